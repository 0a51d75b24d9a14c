package com.adobe.versioncue.nativecomm;

import com.adobe.versioncue.nativecomm.msg.INCExternalizable;
import com.adobe.versioncue.nativecomm.msg.NCMap;
import com.adobe.versioncue.nativecomm.msg.NCType;

import java.nio.ByteBuffer;

/**
 * One call to a native service: the call name and a map of named parameters.
 */
public interface IRequest {

	/**
	 * Told of the progress messages that the native side sends while a call runs.
	 */
	public interface IListener {
		public void progressChanged(IRequest request, String taskname, double progress);
	}

	public INativeService processPool();

	public INativeService service();

	public String call();

	public NCMap params();

	public IRequest params(NCMap params);

	/**
	 * Milliseconds to wait for the answer; 0 waits for ever.
	 */
	public int timeout();

	public IRequest timeout(int timeout);

	public IListener listener();

	public IRequest listener(IListener listener);

	public IResult execute() throws NativeCommException;

	public IRequest put(String name, boolean value);

	public IRequest put(String name, ByteBuffer value);

	public IRequest put(String name, double value);

	public IRequest put(String name, INCExternalizable value);

	public IRequest put(String name, int value);

	public IRequest put(String name, long value);

	public IRequest put(String name, NCType value);

	public IRequest put(String name, String value);

}
