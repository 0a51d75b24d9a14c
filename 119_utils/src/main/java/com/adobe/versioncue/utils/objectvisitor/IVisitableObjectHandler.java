package com.adobe.versioncue.utils.objectvisitor;

import java.lang.reflect.Field;

/**
 * Maps fields and array elements to the corresponding Visitor.
 */
public interface IVisitableObjectHandler {
	
	/**
	 * Called before first other callback.
	 * 
	 * @param o
	 *           Node for the tracing start.
	 * @param s
	 *           Descriptor for the node.
	 */
	void startVisit(Object o, String s);
	
	/**
	 * Called for a field value that may be null. DefaultVisitableObjectHandler turns null into
	 * visitNull. Otherwise it chooses printing, conversion or recursion from the value's runtime
	 * class.
	 */
	void handleObject(VisitableObject tracer, Field field, Object value, String label);
	
	/**
   * Found non-annotated object with a printable value.
   * 
   * @param field
   *          Field containing the object.
   * @param value
   *          The object itself.
   * @param label
   *          Label describing the field.
   */
	void handleNonAnnotatedObject(VisitableObject tracer, Field field, Object value, String label);

	/**
	 * Called for each field or array element storing an array object, except arrays of primitive types.
	 * 
	 * @param tracer
	 *        Visitor pre-configured with type conversions.
	 * @param field
	 *        Field containing the object.
	 * @param array
	 *        The object itself.
	 * @param label
	 *          Label describing the node.
	 * @see {@link #handlePrimitiveArray(VisitableObject, Field, Object, String)}
	 */
	void handleArray(VisitableObject tracer, Field field, Object[] array, String label);
	

	/**
	 * Called for each field or array element storing an array object for arrays of primitive types.
	 * 
	 * @param tracer
	 *        Visitor pre-configured with type conversions.
	 * @param field
	 *        Field containing the object.
	 * @param array
	 *        The object itself.
	 * @param label
	 *          Label describing the node.
	 * @see {@link #handleArray(VisitableObject, Field, Object[], String)}
	 */
	void handlePrimitiveArray(VisitableObject tracer, Field field, Object array, String label);
	
	
	/**
	 * Used in pairs around the recursive trace of a nested object, so the visitor returns to the
	 * caller's level. Implementations forward them to visitPush and visitPop.
	 */
	void pushLevel(VisitableObject tracer, Object value, String label, int arrayIndex);
	void popLevel(VisitableObject tracer, Object value, String label, int arrayIndex);
	
	
	/**
	 * Callback called at the begin of an array.
	 * @param array
	 *         The array object to be visited
	 */
	public void enterArray(VisitableObject tracer, Object array, String label);

	/**
	 * Callback called at the end of an array.
	 */
  public void leaveArray(VisitableObject tracer, Object array, String label);
  	
}
