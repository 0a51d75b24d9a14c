package com.adobe.versioncue.internal.persistence.expressions;

import com.adobe.versioncue.internal.persistence.ClassDescriptor;
import com.adobe.versioncue.internal.persistence.MappingDescriptor;
import com.adobe.versioncue.internal.persistence.RelationDescriptor;

// ===========================================================================

/**
 * An Expression describing a join along a relation.
 */
public class RelationExpression extends Expression {
	
	/**
	 * Constructs a side of an relation join.
	 * 
	 * @param theAliasLhs The Alias to the left hand side.
	 * @param theAliasRhs The Alias for this relation.
	 * @param theLhsDescriptor The descriptor for the left hand side.
	 * @param theRelations The relations.
	 */
	public RelationExpression(final ExpressionBuilder theBuilder,
		final String theAliasLhs, final String theAliasRhs,
		final ClassDescriptor theLhsDescriptor,
		final RelationDescriptor[] theRelations) {
		super(theBuilder, theAliasRhs);
		
		aliasLhs = theAliasLhs;
		relations = theRelations;
		
		final MappingDescriptor mapDesc =
			relations[0].getMappingDescriptor();
		// True when the mapping's name differs from its foreign key arc. The left side then holds
		// the primary key and the other side the foreign key.
		lhsIsThis = !mapDesc.getName().equals(mapDesc.getForeignKeyArc());
	}
	
	// =========================================================================
	
	public Expression get(final String name) {
		// Chains the next relation from the class on the other side of this one, remembering this
		// step so its join is emitted first.
		final RelationExpression p = (RelationExpression) getBuilder().get(
			getOtherDescriptor(), this, name);
		
		p.setPreviousRelationExpression(this);
		return p;
	}
	
	public Expression getField(final String fieldName) {
		final StringBuffer fieldExpression = new StringBuffer();
		
		// Join conditions are written from the earliest relation in the chain to this one.
		if (previousExpression != null) {
			previousExpression.buildJoinChain(fieldExpression);
		}
		buildJoin(fieldExpression);
		
		// With one relation, left alias "a0." and this alias "a1.", the result is "a0.<col> =
		// a1.<col> and a1.<field>".
		fieldExpression.append(getAlias() + fieldName);

		Expression result = super.getField(fieldExpression.toString());
		
		// The join conditions and alias are already part of the field
		// string, so clear the alias to keep it from being prefixed again.
		result.setAlias("");
		
		return result;
	}
	
	/**
	 * A relation is only a path to a field, not a predicate.
	 */
	public String getWhereClause() {
		throw new UnsupportedOperationException();
	}

	// =========================================================================
	
	private void setPreviousRelationExpression(final
		RelationExpression thePreviousExpression)
	{
		previousExpression = thePreviousExpression;
	}
		
	private void buildJoinChain(final StringBuffer fieldExpression) {
		if (previousExpression != null) {
			previousExpression.buildJoinChain(fieldExpression);
		}
		buildJoin(fieldExpression);
	}
	
	private void buildJoin(final StringBuffer fieldExpression) {
		// One equality is written per relation column, each followed by " and ", so the field
		// comparison completes the last conjunct.
		for (int i = 0; i < relations.length; i++) {
			fieldExpression.append(aliasLhs + getThisColumnName(i));
			fieldExpression.append(" = ");
			
			fieldExpression.append(getAlias() + getOtherColumnName(i));
			fieldExpression.append(" and ");
		}
	}
	
	private ClassDescriptor getOtherDescriptor() {
		if (lhsIsThis) {
			return relations[0].getForeignKey().getClassDescriptor();
		} else {
			return relations[0].getPrimaryKey().getClassDescriptor();
		}
	}
	
	private String getThisColumnName(final int i) {
		if (!lhsIsThis) {
			return relations[i].getForeignKey().getColumnName();
		} else {
			return relations[i].getPrimaryKey().getColumnName();
		}
	}
	
	private String getOtherColumnName(final int i) {
		if (lhsIsThis) {
			return relations[i].getForeignKey().getColumnName();
		} else {
			return relations[i].getPrimaryKey().getColumnName();
		}
	}

	// =========================================================================

	private RelationDescriptor[] relations;
	private String aliasLhs;
	private boolean lhsIsThis;
	private RelationExpression previousExpression;
}
