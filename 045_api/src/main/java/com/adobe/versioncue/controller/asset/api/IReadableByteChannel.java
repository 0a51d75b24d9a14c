/*
 * Extends ReadableByteChannel with a position(long) method that can throw IOException;
 * RetrieveContentResult hands one out.
 */
package com.adobe.versioncue.controller.asset.api;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;

public interface IReadableByteChannel extends ReadableByteChannel {
	void position(long pos) throws IOException;
}
