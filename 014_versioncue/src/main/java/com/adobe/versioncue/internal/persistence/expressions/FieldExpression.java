/*
 * Renders a column reference as the alias prefix followed by the field name.
 */
package com.adobe.versioncue.internal.persistence.expressions;

// ===========================================================================

/**
 * An Expression referring to a field by name.
 */
public class FieldExpression extends Expression {
	
	// =========================================================================
	
	public FieldExpression(final ExpressionBuilder builder,
		final String alias, final String theFieldName) {
		super(builder, alias);
		assert theFieldName != null : "theFieldName != null";
		fieldName = theFieldName;
	}
	
	// =========================================================================
	
	public String getWhereClause() {
		// For example, alias "a0." with field "type" gives "a0.type". With an empty alias only the
		// name is written.
		return getAlias() + fieldName;
	}
	
	// =========================================================================
	
	private final String fieldName;
}
