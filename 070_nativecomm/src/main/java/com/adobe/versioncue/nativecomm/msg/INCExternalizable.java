package com.adobe.versioncue.nativecomm.msg;

/**
 * An object that can be sent to a native service as a message value.
 */
public interface INCExternalizable {

	public NCType externalize();

}
