/*
 * Checked exception declared by the IO handler methods; its only constructor sets the fixed
 * message "Operation canceled".
 */
package com.adobe.versioncue.core.io;

public class IOOperationCanceledException extends Exception
{
	private static final long serialVersionUID = -6651164015627384279L;


	public IOOperationCanceledException() {
		
		super("Operation canceled");
	}
}
