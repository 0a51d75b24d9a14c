/*
 * Holds a context key name and the two version strings 2.0 and 3.0.
 */
package com.adobe.versioncue.soap.base.component;

public interface IConstants {
	public static final String VERSION_CONTEXT_IDENTIFIER = "version_identifier";
	public static final String VERSION_2 = "2.0";
	public static final String VERSION_3 = "3.0";
}
