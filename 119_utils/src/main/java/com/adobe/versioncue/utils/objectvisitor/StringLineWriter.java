package com.adobe.versioncue.utils.objectvisitor;

/**
 * Accumulate the created Lines and provide a String representation.
 * 
 * <pre>
 *          StringLineWriter stringLineWriter = new StringLineWriter();
 *          StringObjectVisitor sov = new StringObjectVisitor(stringLineWriter);
 *          String s = stringLineWriter.toString();
 * </pre>
 * 
 * To start collecting content again, create a new StringLineWriter.
 */
public class StringLineWriter implements StringObjectVisitor.ILineWriter {
	
	/**
	 * Read once when the class loads, so output uses "\r\n" on Windows and "\n" on Unix-like
	 * systems.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/**
	 * Content only grows. toString() returns everything written so far and can be called
	 * repeatedly.
	 */
	private StringBuilder builder = new StringBuilder();

	public void write(String s) {
		builder.append(s);
	}

	public void newLine() {
		builder.append(LINE_SEPARATOR);
	}

	/**
	 * Retrieve all produced content as a string.
	 */
	@Override
	public String toString() {
		return builder.toString();
	}

}
