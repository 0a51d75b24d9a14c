package com.adobe.versioncue.nativecomm.io;

import com.adobe.versioncue.nativecomm.NativeCommException;
import com.adobe.versioncue.nativecomm.msg.INCExternalizable;
import com.adobe.versioncue.nativecomm.msg.NCType;

/**
 * One message channel to a native helper. A request is written and its answers are read between
 * beginTransaction and endTransaction.
 */
public interface IConnection {

	/**
	 * @throws NativeCommException if the connection was disposed
	 */
	public void beginTransaction() throws NativeCommException;

	public void endTransaction();

	/**
	 * @param timeout milliseconds, 0 for no limit
	 */
	public void write(INCExternalizable message, int timeout) throws NativeCommException;

	/**
	 * @param timeout milliseconds, 0 for no limit
	 */
	public NCType read(int timeout) throws NativeCommException;

	/**
	 * False once the connection was disposed (also when it served its maximum of requests).
	 */
	public boolean isValid();

	public void dispose();

}
