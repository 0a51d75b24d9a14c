package com.adobe.versioncue.utils.objectvisitor;

/**
 * Write the created Lines to standard output.
 */
public class SystemOutLineWriter implements StringObjectVisitor.ILineWriter {

	public void write(String s) {
		System.out.print(s);
	}

	/**
	 * Ends the line with the platform separator. write() uses print, so the pieces of a flattened
	 * array share one line.
	 */
	public void newLine() {
		System.out.println("");
	}

}
