package com.adobe.versioncue.nativecomm;

import com.adobe.versioncue.nativecomm.msg.NCMap;

/**
 * The answer to one request: the map that the native service sent with its result message.
 */
public interface IResult {

	public NCMap results();

}
