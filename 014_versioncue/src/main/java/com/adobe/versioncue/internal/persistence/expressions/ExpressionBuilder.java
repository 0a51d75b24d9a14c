/*
 * Acts as the root of an expression tree for one persistent class and records the table aliases a
 * query needs. The root table is always alias "a0", and each distinct relation mapping reached
 * through get is given the next alias, "a1", "a2" and so on. getClassName and getFromClause expose
 * the root and the collected aliases, so a query should read them only after every relation lookup
 * has been made. As a root it cannot render a where clause itself.
 */
package com.adobe.versioncue.internal.persistence.expressions;

import com.adobe.versioncue.internal.persistence.ClassDescriptor;
import com.adobe.versioncue.internal.persistence.MappingDescriptor;
import com.adobe.versioncue.internal.persistence.MetadataManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// ===========================================================================

/**
 * Builder for building expressions based on the input parameters.
 */
public class ExpressionBuilder extends Expression {
	
	// =========================================================================
	
	public ExpressionBuilder() {
		super(null);
		// The super constructor cannot be given this, so the builder points at itself afterwards,
		// and expressions created from it share the same alias map.
		setBuilder(this);
		classDescriptor = null;
		className = null;
	}
	
	public ExpressionBuilder(final Class typeClass) {
		super(null);
		setBuilder(this);
		
		final String fullClassName = typeClass.getName();
		// The package is stripped before the metadata lookup. For example, "x.y.BHFoo" becomes
		// "BHFoo".
		className =
			fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
		classDescriptor =
			MetadataManager.getInstance().getClassDescriptor(className);
		
		// The root alias is stored as "a0." by setAlias.
		setAlias("a0");
	}
	
	// =========================================================================
	
	public String getClassName() {
		assert className != null : "className != null";
		// For example, class "BHFileTransferExecution" with alias "a0." gives
		// "BHFileTransferExecution=a0".
		return className + '=' + getAlias().substring(0,
			getAlias().length() - 1);
	}
	
	public String getFromClause() {
		assert className != null : "className != null";
		final StringBuffer result = new StringBuffer();
		
		result.append(MetadataManager.getInstance()
			.getClassDescriptor(className).getTableName());
		result.append(' ');
		result.append(getAlias().substring(0, getAlias().length() - 1));
		
		// Each relation alias adds ", <table> aN", for example "tableA a0, tableB a1". The entries
		// come from a HashMap, so their order is not fixed.
		final Iterator it = aliasMap.entrySet().iterator();
		while (it.hasNext()) {
			final Map.Entry entry = (Map.Entry) it.next();
			result.append(", ");
			
			final MappingDescriptor mappingDescriptor =
				(MappingDescriptor) entry.getKey();
			final String tableName =
				mappingDescriptor.getRelatedClass().getTableName();
			result.append(tableName);
			result.append(' ');
			result.append(entry.getValue());
		}
		
		return result.toString();
	}
	
	public Expression get(final Expression lhs, final String name) {
		assert classDescriptor != null : "classDescriptor != null";
		return get(classDescriptor, lhs, name);
	}
		
	public Expression get(final ClassDescriptor classDescriptor,
		final Expression lhs, final String name) {
		assert classDescriptor != null : "classDescriptor != null";
		final MappingDescriptor mapping = classDescriptor.getMapping(name);
		if (mapping != null) {
			final String aliasRhs = getAliasForMapping(mapping);
			
			return new RelationExpression(this, lhs.getAlias(), aliasRhs,
				classDescriptor, mapping.getRelations());
		} else {
			// A name with no mapping on the descriptor throws IllegalStateException.
			throw new IllegalStateException();
		}
	}
	
	public Expression getField(final Expression lhs, final String fieldName) {
		assert fieldName != null : "fieldName != null";
		// The field is prefixed with the left side's alias, so getField on the root renders as
		// "a0.<field>".
		return new FieldExpression(this, lhs.getAlias(), fieldName);
	}
	
	public String getWhereClause() {
		// The root itself is never a predicate, so only its derived expressions can be rendered.
		throw new UnsupportedOperationException();
	}
	
	// =========================================================================
	
	private String getAliasForMapping(final MappingDescriptor mapping) {
		String result = (String) aliasMap.get(mapping);
		if (result == null) {
			// Aliases are numbered from the map size, so the first mapping gets "a1" and the
			// second "a2". A mapping seen again reuses its alias, which keeps each join table in
			// the from clause once.
			result = "a" + (aliasMap.size() + 1);
			aliasMap.put(mapping, result);
		}
		return result;
	}
	
	// =========================================================================

	private final ClassDescriptor classDescriptor;
	private final String className;
	private Map aliasMap = new HashMap();
}
