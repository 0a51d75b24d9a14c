/*
 * Contract for one WebDAV request handler: execute receives the pieces of a request and returns a
 * response, and getHttpMethod names the HTTP verb it serves.
 */
package com.adobe.versioncue.webdav;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.context.Context;

import java.io.InputStream;
import java.util.Map;

public interface IWebDAVMethod {

	public IWebDAVResponse execute( final Context context,
												  final Path servletContextPath,
												  final Path resourceRequestPath,
												  final Map headers,
												  final Map parameter,
												  final InputStream requestBody) throws Exception;

	public String getHttpMethod();
}
