package com.adobe.versioncue.utils.objectvisitor;

import java.lang.reflect.Field;

/**
 * Walks Object graphs and creates textual rendition of Objects and their gathered
 * contents. Use the annotation {@link ParameterTrace} to mark a field as an Object
 * representation.
 * 
 * This class acts as a Visitor to visit Object graphs.
 */
public class StringObjectVisitor implements ITraceVisitor {
	
	/**
	 * Interface for the creation of a String based representation for an object
	 * graph. Extracted to support some marker types, too.
	 * 
	 * Lifecycle:
	 * 
	 * <pre>
	 *   write(&quot;tra&quot;);write(&quot;la&quot;);newLine();newLine(); write(&quot;tra&quot;);newLine();
	 * </pre>
	 */
	public static interface ILineWriter {
		public void write(String s);
		public void newLine();
	}

	/**
	 * Type format definition for output.
	 */
	public enum TypeFormat {
		SUPPRESS, QUALIFIED_SHORT, QUALIFIED_FULL
	}

	/** 
	 * Processing level.
	 */
	private int indent = 0;
	
	private static final String IDENT_STRING = "    ";
	private static final String DELIM = "=";
	private static final String NULL_STR = "null";
	
	private TypeFormat typeFormat = TypeFormat.QUALIFIED_SHORT;

	private ILineWriter lineWriter;
	
	/** Flatten primitive arrays directly to a single line. Default is <code>true</code>. */
	private boolean flattenPrimitiveArrays = true;
	/**
	 * True only while a flattened primitive array is open. Its elements are then written on one
	 * line, and leaveArray ends that line.
	 */
	private boolean insideArray = false;

	/**
	 * Create a Visitor writing the String representation of the
	 * Object graph to standard output.
	 */
	public StringObjectVisitor() {
		lineWriter = new SystemOutLineWriter();
	}

	/**
	 * Create a Visitor
	 * to be used with the provided ILineWriter to create a String
	 * representation of the Object graph.
	 */
	public StringObjectVisitor(ILineWriter lineWriter) {
		this.lineWriter = lineWriter;
	}

	/**
	 * Change type format.
	 */
	public void setTypeFormat(TypeFormat typeFormat) {
		this.typeFormat = typeFormat;
	}
	
	public void startVisit(Object object, String label) {
		StringBuilder builder = new StringBuilder();
		builder.append(label);
		// The object must be non-null. The label comes before the type here, so a String root
		// labelled x prints "x(String) ". The indent rises to 1 so all fields print below the root
		// line.
		appendTypeName(builder, object.getClass(), "");
		lineWriter.write(builder.toString());
		lineWriter.newLine();
		indent++;
	}

	public void visitNull(VisitableObject tracer, Field field, String label, int arrayIndex) {

		StringBuilder builder = new StringBuilder();
		appendIndent(builder, indent);
		
		// Array elements print just "null". A null String field named name prints "(String)
		// name=null" in the short format.
		if (arrayIndex == NO_ARRAY) {
			appendTypeName(builder, field.getType(), "");
			builder.append(label);
			builder.append(DELIM);
		} 
		builder.append(NULL_STR);
		lineWriter.write(builder.toString());
		lineWriter.newLine();
	}

	public void visitValue(VisitableObject tracer, Field field, String value, String label, int arrayIndex) {
		
		assert value != null;
		
		StringBuilder builder = new StringBuilder();
		
		if (arrayIndex == NO_ARRAY) {
			appendIndent(builder, indent);
			builder.append(label);
			builder.append(DELIM);
			builder.append(value);
			lineWriter.write(builder.toString());
			lineWriter.newLine();
		} else if (insideArray) {
			// we append an separator if not first element
			if (arrayIndex == 0) {
				appendIndent(builder, indent);
			} else {
				builder.append(", ");
			}
			builder.append(value);
			// the writing is supposed to be completed by the newLine()
			lineWriter.write(builder.toString());
		} else {
			// Elements of object arrays each get a line of their own.
			appendIndent(builder, indent);
			builder.append(value);
			lineWriter.write(builder.toString());
			lineWriter.newLine();
		}
	}

	public void visitPush(VisitableObject tracer, Object container, String label, int arrayIndex) {
		StringBuilder builder = new StringBuilder();
		appendIndent(builder, indent);
		// Non-array objects get an empty suffix. An array reached through an Object-typed element
		// still shows its length.
		String str = createArrayIndexString(container);
		appendTypeName(builder, container.getClass(), str);
		builder.append(label);
		lineWriter.write(builder.toString());
		lineWriter.newLine();
		indent++;	
	}

	public void visitPop(VisitableObject tracer, Object container, String label, int arrayIndex) {
		// Leaving a level writes nothing, it only restores the indent.
		indent--;	
	}


	public void enterArray(VisitableObject tracer, Object array, String label) {

    if (flattenPrimitiveArrays && array.getClass().getComponentType().isPrimitive()) {
      insideArray = true;
    }
		
		StringBuilder builder = new StringBuilder();
		appendIndent(builder, indent);
		String str = createArrayIndexString(array);
		appendTypeName(builder, array.getClass(), str);
		builder.append(label);
		lineWriter.write(builder.toString());
		lineWriter.newLine();
		// Elements print one level deeper than the array header.
		indent++;
	}

	public void leaveArray(VisitableObject tracer, Object array, String label) {
	  
    // Ends the line built from flattened elements. An empty primitive array leaves an empty line
    // here.
    if (insideArray) {
      lineWriter.newLine();
      insideArray = false;
    }
	  	   
    indent--;
	}
	
	
	private void appendIndent(StringBuilder builder, int indent) {
		// Counts down the parameter copy, leaving the field unchanged. Each level adds four
		// spaces, so level 2 gives 8.
		while (indent > 0) {
			indent--;
			builder.append(IDENT_STRING);
		}
	}

	private void appendTypeName(StringBuilder builder, Class<?> clazz, String indexStr) {
		switch (typeFormat) {
		case QUALIFIED_FULL:
		{
			builder.append('(');
			String name = clazz.isArray() 
					? clazz.getComponentType().getName() + indexStr
					: clazz.getName();
			builder.append(name);
			builder.append(") ");
			break;
		}
		case QUALIFIED_SHORT: {
			builder.append('(');
			String name = clazz.isArray() 
					? clazz.getComponentType().getName() + indexStr
					: clazz.getName();
			// For example, "java.util.Date" becomes "Date" and "String[3]" keeps its suffix.
			// Primitive names such as "int" contain no dot and stay whole.
			int ix = name.lastIndexOf('.');
			if (ix >= 0) {
				builder.append(name.substring(ix+1));
			} else {
				builder.append(name);
			}
			builder.append(") ");
			break;
		}
		// Writes nothing, not even the parentheses, so lines start directly with the label.
		case SUPPRESS:
		default:
			break;
		}		
	}
	
	/**
	 * Example results: new String[3] gives "[3]", any primitive array gives "[]" without a length,
	 * and a non-array gives "".
	 */
	private String createArrayIndexString(Object object) {
		Class<?> clazz = object.getClass();
		String indexStr = "";
		if (clazz.getComponentType() != null) {
			if (clazz.getComponentType().isPrimitive()) {
				indexStr = "[]";
			} else {
				indexStr = "[" + ((Object[])object).length + "]";
			}
		}
		return indexStr;
	}

	
	
}
