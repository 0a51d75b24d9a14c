/*
 * A final class bundling a version identity, content size, modification date and an
 * IReadableByteChannel for reading the content. contentSize and modificationDate are not declared
 * final, but with no setters they are assigned only in the constructor. This class does not define
 * the units of either.
 */
package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.model.identities.IVersionIdentity;

public final class RetrieveContentResult {
	private final IVersionIdentity identity;
	private long contentSize;
	private long modificationDate;
	private final IReadableByteChannel readableChannel;
	public RetrieveContentResult(final IVersionIdentity identity,final long contentSize, final long modificationDate, final IReadableByteChannel readableChannel) {
		this.identity = identity;
		this.contentSize = contentSize;
		this.modificationDate = modificationDate;
		this.readableChannel = readableChannel;
	}
	public IVersionIdentity getVersionIdentity() {
		return identity;
	}
	public IReadableByteChannel getReadableByteChannel() {
		return readableChannel;
	}
	public long getContentSize() {
		return contentSize;
	}
	public long getModificationDate() {
		return modificationDate;
	}
	
}
