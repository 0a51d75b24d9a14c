/*
 * A contract for a string key-value settings store whose reads and writes can throw IOException.
 */
package com.adobe.versioncue.systemintegration;

import java.io.IOException;

public abstract interface IVCGlobalSettings
{
	/**
	 * Predefined keys to pass to set and getString.
	 */
	public final static java.lang.String SERVER_PORT_SETTING = "ServerPort";
	public final static java.lang.String SERVER_GUID_SETTING = "ServerGUID";

	public abstract void set( String key, String value ) throws IOException;
	public abstract String getString( String key ) throws IOException;
}
