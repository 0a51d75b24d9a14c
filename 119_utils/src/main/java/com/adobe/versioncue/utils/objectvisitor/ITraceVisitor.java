package com.adobe.versioncue.utils.objectvisitor;

import java.lang.reflect.Field;

/**
 * Callback for the Object analyzer to pass the content found to some receiver.
 * 
 * The callback methods are called with the current indentation level based on
 * the number of Enter and Leave operations.
 */
public interface ITraceVisitor {
	
	/**
	 * Marks a value held directly in a field. Real array indices start at 0, so -1 cannot collide
	 * with one.
	 */
	public static final int NO_ARRAY = -1;
	
	/**
	 * Start for the Visitor. Called before first other callback.
	 * 
	 * @param o
	 *           Node for the tracing start.
	 * @param s
	 *           Descriptor for the node.
	 */
	void startVisit(Object o, String s);

	/**
	 * Register a null field on the curent level.
	 * 
	 * @param field
	 *          Field where the null value is stored
	 * @param label
	 *          Label describing the field
	 * @param arrayIndex
	 *          Index within the enclosing array, or {@link #NO_ARRAY}
	 */
	void visitNull(VisitableObject tracer, Field field, String label, int arrayIndex);

	/**
	 * Register as non-null field on the node containing the field.
	 * 
	 * @param field
	 *          Field where the value is stored
	 * @param value
	 *          String representation of a non-null value
	 * @param label
	 *          Label describing the field
	 * @param arrayIndex
	 *          Index within the enclosing array, or {@link #NO_ARRAY}
	 */
	void visitValue(VisitableObject tracer, Field field, String value, String label, int arrayIndex);

	
	/**
	 * Opens a nested level for an object that is traced recursively. DefaultVisitableObjectHandler
	 * follows each push with a visitPop that has the same arguments.
	 */
	void visitPush(VisitableObject tracer, Object value, String label, int arrayIndex);
	void visitPop(VisitableObject tracer, Object value, String label, int arrayIndex);

	
	/**
	 * These two bracket the elements of one array. Each element arrives in between, carrying its
	 * index, as visitValue, visitNull or a nested push.
	 */
	void enterArray(VisitableObject tracer, Object array, String label);
	void leaveArray(VisitableObject tracer, Object array, String label);

}
