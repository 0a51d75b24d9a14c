/*
 * Base for the query predicate tree. Each node keeps the builder that created it and an alias
 * prefix, and subclasses render themselves with getWhereClause. The comparison and logical methods
 * never change the receiver: each one wraps a plain value in a ValueExpression and returns a new
 * BinaryExpression with the receiver on the left. Field and relation lookups are passed to the
 * builder, so they get the builder's alias bookkeeping.
 */
package com.adobe.versioncue.internal.persistence.expressions;

import com.adobe.versioncue.model.internal.ConversionManager;

/**
 * An Expression is any instance that can be used as a part of
 * a predicate in database queries.
 */
public abstract class Expression {
	
	// =========================================================================
	
	public Expression(final ExpressionBuilder theBuilder) {
		// Without an alias, setAlias stores "", so the rendered fragment has no prefix.
		this(theBuilder, "");
	}
	
	public Expression(
		final ExpressionBuilder theBuilder, final String alias) {
		super();
		builder = theBuilder;
		// The alias is stored in normalised form with a trailing dot, ready to be prefixed to a
		// column name.
		setAlias(alias);
	}
	
	// =========================================================================
	
	public void setBuilder(final ExpressionBuilder theBuilder) {
		builder = theBuilder;
	}
	
	public ExpressionBuilder getBuilder() {
		return builder;
	}
	
	/**
	 * Relation and field lookups go through the shared builder, so aliases for joined tables are
	 * assigned in one place.
	 */
	public Expression get(final String name) {
		return builder.get(this, name);
	}
	
	public Expression getField(final String fieldName) {
		return builder.getField(this, fieldName);
	}
	
	public void setAlias(final String theAlias) {
		// For example, "a0" becomes "a0.", "a0." stays as it is, and null or "" become "", so
		// callers can join alias and column without checking.
		if (theAlias != null && theAlias.length() > 0) {
			if (theAlias.endsWith(".")) {
				alias = theAlias;
			} else {
				alias = theAlias + '.';
			}
		} else {
			alias = "";
		}
	}
	
	public String getAlias() {
		return alias;
	}
	
	public Expression equal(final int i) {
		return equal(new Integer(i));
	}
	
	/**
	 * Booleans are compared in their stored short form from ConversionManager, not as Java true or
	 * false.
	 */
	public Expression equal(final boolean i) {
		final short shortValue = ConversionManager.getInstance()
			.booleanValueToShortValue(i);
		return equal(new Short(shortValue));
	}
	
	public Expression equal(final Object object) {
		// Any object, including a String, becomes a ValueExpression, which quotes strings and
		// writes other values with toString.
		return equal(new ValueExpression(builder, object));
	}
	
	public Expression equal(final Expression expression) {
		return binaryExpression(ExpressionType.EQUAL, expression);
	}
	
	public Expression or(final Expression expression) {
		return binaryExpression(ExpressionType.OR, expression);
	}
	
	public Expression and(final Expression expression) {
		return binaryExpression(ExpressionType.AND, expression);
	}
	
	public Expression greaterThan(final int i) {
		return greaterThan(new Integer(i));
	}
	
	public Expression greaterThan(final Object object) {
		return greaterThan(new ValueExpression(builder, object));
	}
	
	public Expression greaterThan(final Expression expression) {
		return binaryExpression(ExpressionType.GREATER_THAN, expression);
	}
	
	public Expression greaterThanEqual(final int i) {
		return greaterThanEqual(new Integer(i));
	}
	
	public Expression greaterThanEqual(final Object object) {
		return greaterThanEqual(new ValueExpression(builder, object));
	}
	
	public Expression greaterThanEqual(final Expression expression) {
		return binaryExpression(ExpressionType.GREATER_THAN_EQUAL, expression);
	}
	
	public Expression lessThan(final int i) {
		return lessThan(new Integer(i));
	}
	
	public Expression lessThan(final Object object) {
		return lessThan(new ValueExpression(builder, object));
	}
	
	public Expression lessThan(final Expression expression) {
		return binaryExpression(ExpressionType.LESS_THAN, expression);
	}
	
	public Expression lessThanEqual(final int i) {
		return lessThanEqual(new Integer(i));
	}
	
	public Expression lessThanEqual(final Object object) {
		return lessThanEqual(new ValueExpression(builder, object));
	}
	
	public Expression lessThanEqual(final Expression expression) {
		return binaryExpression(ExpressionType.LESS_THAN_EQUAL, expression);
	}
	
	public Expression like(final Object object) {
		return like(new ValueExpression(builder, object));
	}

	public Expression like(final Expression expression) {
		return binaryExpression(ExpressionType.LIKE, expression);
	}
	
	public Expression rlike(final Object object) {
		return rlike(new ValueExpression(builder, object));
	}

	public Expression rlike(final Expression expression) {
		return binaryExpression(ExpressionType.RLIKE, expression);
	}
	
	public Expression notEqual(final int i) {
		return notEqual(new Integer(i));
	}
	
	public Expression notEqual(final Object object) {
		return notEqual(new ValueExpression(builder, object));
	}
	
	public Expression notEqual(final Expression expression) {
		return binaryExpression(ExpressionType.NOT_EQUAL, expression);
	}
	
	/**
	 * The int array is boxed into an Integer array so that ValueExpression renders it as a
	 * parenthesised list. For example, {3, 5} gives "(3,5)", and an empty array gives "()".
	 */
	public Expression in(final int[] ids) {
		final Integer[] tempIds = new Integer[ids.length];
		for (int i = 0; i < ids.length; i++) {
			tempIds[i] = new Integer(ids[i]);
		}
		
		return binaryExpression(ExpressionType.IN, new ValueExpression(builder,
			tempIds));
	}
	
	public Expression binaryExpression(final ExpressionType type,
		final Expression rhs) {
		// The receiver is always the left operand, and the result shares the receiver's builder.
		return new BinaryExpression(builder, type, this, rhs);
	}
	
	// =========================================================================
	
	public abstract String getWhereClause();
	
	// =========================================================================
	
	private ExpressionBuilder builder;

	/**
	 * Either "" or a prefix that ends in a dot, as enforced by setAlias.
	 */
	private String alias;
}
