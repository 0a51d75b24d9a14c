/*
 * Turns the traversal of an object's fields and array elements into calls on the ITraceVisitor
 * given to the constructor. Null values become visitNull. Primitives, enums and types for which
 * the tracer has a converter become visitValue with a string. Any other object is bracketed by
 * visitPush and visitPop around a recursive tracer.doTrace call, so the visitor sees nesting
 * depth. Arrays are bracketed by enterArray and leaveArray, and each element goes to the protected
 * handleObject with its index. Primitive arrays are boxed element by element first.
 */
package com.adobe.versioncue.utils.objectvisitor;

import com.adobe.versioncue.utils.objectvisitor.typeconverter.ITypeToStringConverter;

import java.lang.reflect.Field;

/**
 * Default implementation to map fields and array elements to the corresponding
 * Visitor callbacks.
 */
public class DefaultVisitableObjectHandler implements IVisitableObjectHandler {
	
	private ITraceVisitor visitor;
	
	/**
	 * Constructor accepting a callback.
	 * 
	 * @param visitor
	 *          Callback
	 */
	public DefaultVisitableObjectHandler(ITraceVisitor visitor) {
		assert visitor != null;
		this.visitor = visitor;
	}

	public void startVisit(Object object, String label) {
		visitor.startVisit(object, label);
	}

	public void handleNonAnnotatedObject(VisitableObject tracer, Field field, Object value, String label) {
		assert value != null;
		visitor.visitValue(tracer, field, value.toString(), label, ITraceVisitor.NO_ARRAY);
	}

	public void handleObject(VisitableObject tracer, Field field, Object value, String label) {
		if (value == null) {
			// A null value is passed with a null type, which keeps the assertion below that value
			// and type are both null or both non-null.
			handleObject(tracer, field, null, null, label, ITraceVisitor.NO_ARRAY);
		} else {
			// The runtime class, not the field's declared type, drives the converter lookup and
			// the branch taken below.
			handleObject(tracer, field, value, value.getClass(), label, ITraceVisitor.NO_ARRAY);
		}
	}
	
	protected void handleObject(VisitableObject tracer, Field field, Object value, Class<?> valueType, String label, int arrayIndex) {
		
		assert field != null;
		assert value == null && valueType == null || value != null && valueType != null;
		assert label != null;		

	  if (value == null) {
      visitor.visitNull(tracer, field, label, arrayIndex);
		} else {
			// The converter is fetched before the branch but is used only when the type is neither
			// primitive nor an enum. A primitive type arrives here only from handlePrimitiveArray,
			// which passes the component type (such as int.class). Values from the public
			// handleObject carry their boxed class instead, so an Integer field takes the
			// converter or recursion path.
			ITypeToStringConverter converter = tracer.getConverter(valueType);
			
			// primitive types, enums or having a converter
			if ((valueType.isPrimitive() || valueType.isEnum())) {
			  visitor.visitValue(tracer, field, value.toString(), label, arrayIndex);

			} else if (converter != null) {
				String valueString = converter.convert(value);
			  visitor.visitValue(tracer, field, valueString, label, arrayIndex);
			

			} else {
			  // The push must come before and the pop after the recursive doTrace, so the
			  // visitor's level matches the nesting.
			  pushLevel(tracer, value, label, arrayIndex);
			  // recursive call
			  tracer.doTrace(value, label);
        popLevel(tracer, value, label, arrayIndex);
			}
			
		}
	}

	public void handleArray(VisitableObject tracer, Field field, Object[] array, String label) {
	  
		assert tracer != null;
		assert field != null;
		assert array != null;
		assert label != null;		
		assert array.getClass().isArray() : "result.getClass().isArray()";
		assert !array.getClass().getComponentType().isPrimitive() : "isPrimitive()";
		
		enterArray(tracer, array, label);

		// Elements are passed with the array's component type, not their own class, so converter
		// lookup for an element of a String[] uses String.
		Class<?> arrayElementType = array.getClass().getComponentType();

		for (int i = 0; i < array.length; i++) {
			handleObject(tracer, field, array[i], arrayElementType, label, i);
		}

		leaveArray(tracer, array, label);
	}

	public void handlePrimitiveArray(VisitableObject tracer, Field field, Object array, String label) {

		assert tracer != null;
		assert field != null;
		assert array != null;
		assert label != null;		
		assert array.getClass().isArray() : "result.getClass().isArray()";
		assert array.getClass().getComponentType().isPrimitive() : "isPrimitive()";

		enterArray(tracer, array, label);

		Class<?> arrayElementType = array.getClass().getComponentType();

		// For primitive classes, isAssignableFrom holds only for the same type, so this chain
		// works as an equality test on the component type. For int[] {3, 4}, handleObject receives
		// Integer 3 with index 0 and Integer 4 with index 1, each typed int.class. Both therefore
		// take the primitive branch and reach visitValue as "3" and "4".
		if (arrayElementType.isAssignableFrom(boolean.class)) {
			boolean[] aboolean = (boolean[]) array;
			for (int i = 0; i < aboolean.length; i++) {
				handleObject(tracer, field, Boolean.valueOf(aboolean[i]), arrayElementType, label, i);
			}

		} else if (arrayElementType.isAssignableFrom(char.class)) {
			char[] achar = (char[]) array;
			for (int i = 0; i < achar.length; i++) {
				handleObject(tracer, field, Character.valueOf(achar[i]), arrayElementType, label, i);
			}

		} else if (arrayElementType.isAssignableFrom(byte.class)) {
			byte[] abyte = (byte[]) array;
			for (int i = 0; i < abyte.length; i++) {
				handleObject(tracer, field, Byte.valueOf(abyte[i]), arrayElementType, label, i);
			}

		} else if (arrayElementType.isAssignableFrom(short.class)) {
			short[] ashort = (short[]) array;
			for (int i = 0; i < ashort.length; i++) {
				handleObject(tracer, field, Short.valueOf(ashort[i]), arrayElementType, label, i);
			}

		} else if (arrayElementType.isAssignableFrom(int.class)) {
			int[] aint = (int[]) array;
			for (int i = 0; i < aint.length; i++) {
				handleObject(tracer, field, Integer.valueOf(aint[i]), arrayElementType, label, i);
			}

		} else if (arrayElementType.isAssignableFrom(long.class)) {
			long[] along = (long[]) array;
			for (int i = 0; i < along.length; i++) {
				handleObject(tracer, field, Long.valueOf(along[i]), arrayElementType, label, i);
			}

		} else if (arrayElementType.isAssignableFrom(float.class)) {
			float[] afloat = (float[]) array;
			for (int i = 0; i < afloat.length; i++) {
				handleObject(tracer, field, Float.valueOf(afloat[i]), arrayElementType, label, i);
			}

		} else if (arrayElementType.isAssignableFrom(double.class)) {
			double[] adouble = (double[]) array;
			for (int i = 0; i < adouble.length; i++) {
				handleObject(tracer, field, Double.valueOf(adouble[i]), arrayElementType, label, i);
			}

		}
		// leaveArray is called even for an empty array, so every enterArray has a matching leave.
		leaveArray(tracer, array, label);
	}

	public void pushLevel(VisitableObject tracer, Object value, String label, int arrayIndex) {
		visitor.visitPush(tracer, value, label, arrayIndex);
	}

	public void popLevel(VisitableObject tracer, Object value, String label, int arrayIndex) {
		visitor.visitPop(tracer, value, label, arrayIndex);
	}


	public void enterArray(VisitableObject tracer, Object array, String label) {
		visitor.enterArray(tracer, array, label);
	}

	public void leaveArray(VisitableObject tracer, Object array, String label) {
		visitor.leaveArray(tracer, array, label);
	}
	
}
