/*
 * Renders a literal operand of a where clause. Strings are quoted, arrays become parenthesised
 * lists, and any other value is written with toString.
 */
package com.adobe.versioncue.internal.persistence.expressions;

// ===========================================================================

/**
 * A Value type of Expression.
 */
public class ValueExpression extends Expression {
	
	public ValueExpression(final ExpressionBuilder builder,
		final Object theValue) {
		super(builder);
		value = theValue;
	}
	
	// =========================================================================
	
	public String getWhereClause() {
		return escapeObject(value);
	}
	
	// =========================================================================

	private String escapeObject(final Object object) {
		// For example, the string "O'Brien" renders as 'O''Brien'.
		if (object instanceof String) {
			return escapeDBString(object.toString());
		}
		else if (object instanceof Object[]) {				
			final Object[] values = (Object[])object;
			final StringBuffer buffer = new StringBuffer();
			buffer.append('(');
			for (int i = 0; i < values.length; i++) {
				// String elements are quoted; other elements are written with toString(); for example,
				// {3, 5} gives "(3,5)".
				buffer.append(values[i] instanceof String ? escapeDBString((String)values[i]) : values[i]);
				if (i < values.length - 1) {
					buffer.append(',');
				}
			}
			buffer.append(')');
			
			return buffer.toString();
		}
		else {
			// Numbers and other non-string values are written unquoted, exactly as their toString
			// returns them.
			return object.toString();
		}
	}

	private String escapeDBString(final String str) {
		StringBuffer dbString = new StringBuffer();
		dbString.append(dbStringQuote);
		char[] bytes = str.toCharArray();
		for (int j = 0; j < bytes.length; j++) {
			dbString.append(bytes[j]);
			// Each single quote is written twice, so a quote inside the text does not close the
			// literal.
			if (bytes[j] == dbStringQuote) {
				dbString.append(bytes[j]);
			}
		}
		dbString.append(dbStringQuote);
		return dbString.toString();
	}
	
	// =========================================================================

	private final Object value;
	private final char dbStringQuote = '\'';
}
