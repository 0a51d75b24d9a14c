/*
 * Holds, in final fields, a version identity, an InputStream for its content and an int type whose
 * values this class does not define. IAssetController.getContent returns arrays of it.
 */
package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.io.InputStream;

public class GetContentResult {

	private final int type;
	private final IVersionIdentity identity;
	private final InputStream stream;
	
	public GetContentResult(final int type, final IVersionIdentity identity, final InputStream stream ) {
		this.type = type;
		this.identity = identity;
		this.stream = stream;
	}
	
	public IVersionIdentity getVersionIdentity() {
		return identity;
	}
	public InputStream getStream() {
		return stream;
	}

	public int getType() {
		return type;
	}
	
}
