package com.adobe.versioncue.nativecomm.io;

import com.adobe.versioncue.nativecomm.NativeCommException;

/**
 * Opens connections to the native helpers of one service.
 */
public interface IConnectionFactory {

	public IConnection createConnection() throws NativeCommException;

	/**
	 * Ends whatever the factory started (helper processes).
	 */
	public void dispose();

}
