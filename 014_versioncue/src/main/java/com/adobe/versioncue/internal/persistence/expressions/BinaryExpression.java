/*
 * Combines two expressions with an operator into one parenthesised where-clause fragment. Each
 * side is rendered by calling its own getWhereClause, so nested binary expressions render
 * recursively.
 */
package com.adobe.versioncue.internal.persistence.expressions;

// ===========================================================================

/**
 * A BinaryExpression is a type of expression that takes two other
 * expressions to transform into the where clause.
 */
public class BinaryExpression extends Expression {
	
	
	// =========================================================================
	
	public BinaryExpression(final ExpressionBuilder builder,
		final ExpressionType theType, final Expression theLhs,
		final Expression theRhs) {
		super(builder);
		type = theType;
		lhs = theLhs;
		rhs = theRhs;
	}
	
	// =========================================================================

	public String getWhereClause() {
		// For example, a field "a0.type" compared with the value 3 renders as "(a0.type = 3)". An
		// "and" of two such fragments nests them inside another pair of parentheses.
		return '(' + lhs.getWhereClause() + ' ' + type.toString() + ' '
			+ rhs.getWhereClause() + ')';
	}
	
	// =========================================================================

	private final Expression lhs;
	private final ExpressionType type;
	private final Expression rhs;
}
