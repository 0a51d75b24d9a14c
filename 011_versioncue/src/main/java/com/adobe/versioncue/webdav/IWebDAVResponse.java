/*
 * Describes a handler's reply: status code, body length, content type, body stream and extra
 * headers.
 */
package com.adobe.versioncue.webdav;

import java.io.InputStream;
import java.util.Map;

public interface IWebDAVResponse {

	public int getHTTPErrorCode();
	
	public long getContentLength();
	
	public String getContentType();
	
	public InputStream getContent();
	
	public Map getHeader();
}
