/*
 * A fixed set of comparison and logical operators for binary expressions. Each constant pairs the
 * SQL text it prints with a position used for ordering. The constructor is private, so only the
 * listed constants exist.
 */
package com.adobe.versioncue.internal.persistence.expressions;

// ===========================================================================

/**
 * Enumeration of the different types expressions.
 */
public final class ExpressionType implements Comparable {
	
	// =========================================================================
	
	private ExpressionType(final String name, final int position) {
		ordinal = position;
		printName = name;
	}
	
	// =========================================================================
	
	public int compareTo(final Object arg) {
		// Ordering follows declaration position, from "and" at 0 to "in" at 10. For example, EQUAL
		// compared with AND gives 2. The argument must be an ExpressionType, otherwise the cast
		// throws.
		return ordinal - ((ExpressionType) arg).ordinal;
	}

	public String toString() {
		return printName;
	}
	
	// =========================================================================
	
	public static final ExpressionType AND = new ExpressionType("and", 0);
	
	public static final ExpressionType OR = new ExpressionType("or", 1);
	
	public static final ExpressionType EQUAL = new ExpressionType("=", 2);
	
	public static final ExpressionType GREATER_THAN =
		new ExpressionType(">", 3);
	
	public static final ExpressionType GREATER_THAN_EQUAL =
		new ExpressionType(">=", 4);
	
	public static final ExpressionType LESS_THAN = new ExpressionType("<", 5);
	
	public static final ExpressionType LESS_THAN_EQUAL =
		new ExpressionType("<=", 6);
	
	public static final ExpressionType LIKE = new ExpressionType("like", 7);
	
	public static final ExpressionType RLIKE = new ExpressionType("rlike", 8);

	public static final ExpressionType NOT_EQUAL =
		new ExpressionType("<>", 9);
	
	/**
	 * The right operand of "in" is expected to render as a parenthesised list, as ValueExpression
	 * does for arrays.
	 */
	public static final ExpressionType IN =
		new ExpressionType("in", 10);
	
	// =========================================================================

	private final String printName;
	private final int ordinal;
}
