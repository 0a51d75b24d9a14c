/*
 * Extends the HTTP status code set with 405 and 415 for WebDAV handlers.
 */
package com.adobe.versioncue.webdav;

public interface IWebDavErrorCodes extends IHttpErrorCodes {
	
	public final static int SC_METHOD_NOT_ALLOWED = 405;
	
	public final static int SC_UNSUPPORTED_MEDIA_TYPE = 415;
}
