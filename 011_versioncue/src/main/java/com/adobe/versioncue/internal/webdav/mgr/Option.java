/*
 * Answers a WebDAV OPTIONS request with headers only, and SC_OK. The headers are an Allow list
 * joined from the methods given to setMethods, DAV compliance classes 1 and 2, an MS-Author-Via
 * value, a text/html content type and the operating-system name from the os.name system property.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

public class Option extends BaseMethod {

	/**
     * Supported methods, set with the setMethods() method.
	 */
	private String[] supportedMethods = new String[]{};
	
	/**
	 * Implements the WebDav "OPTIONS" method
	 * 
	 * @see com.adobe.versioncue.webdav.IWebdavMethod#execute(com.adobe.versioncue.model.context.Context, Path, Path, Map, Map, InputStream)
	 */
	@Override
	public IWebDAVResponse execute(Context context, Path basePath, Path resource, Map header, Map parameter, InputStream data) throws Exception {
	
		Response res = null;
		StringBuffer methods = new StringBuffer();
		// Names are joined with ", " and no trailing separator, so {"GET", "PUT"} gives "GET,
		// PUT". With no methods set, the Allow header is the empty string.
		for (int i=0; i<supportedMethods.length; i++) {
			methods.append(supportedMethods[i]);
			if (i<supportedMethods.length-1) {
				methods.append(", ");
			}
		}
		Map respHeader = new Hashtable();
		respHeader.put("Allow", methods.toString());
		respHeader.put("MS-Author-Via", "DAV");
		respHeader.put("DAV","1,2");	
		respHeader.put("Content-Type", "text/html");
		respHeader.put("X-ServerPlatform", System.getProperty("os.name"));
		
		res = new Response();
		res.setHeader(respHeader);
		res.setHTTPErrorCode(IWebDavErrorCodes.SC_OK);
		return res;
	}

	public String getHttpMethod() {
		return "OPTIONS";
	}

	/**
	 * Sets supported methods. Type of methods is
	 * String array.
	 *
	 */
	public void setMethods(String[] methods) {
		// The caller's array is stored itself, not copied, so later changes to its elements show
		// up in the next OPTIONS replies.
		supportedMethods = methods;
	}
}
