/*
 * Collects integer HTTP status codes as interface constants, mixing standard codes with WebDAV
 * extensions such as 102, 207, 422, 423, 424 and 507; implementing the interface makes them usable
 * without qualification.
 */
package com.adobe.versioncue.webdav;

public interface IHttpErrorCodes {

	public final static int SC_OK = 200;

	public final static int SC_CREATED = 201;
	
	public final static int SC_NO_CONTENT = 204;

	public final static int SC_PROCESSING = 102;

	/**
	 * 207 signals a multi-status reply whose per-resource results are carried in the XML body.
	 */
	public final static int SC_MULTISTATUS = 207;

	public final static int SC_BAD_REQUEST = 400;
	
	public final static int SC_UNAUTHORIZED = 401;
	
	public final static int SC_PRECONDITION_FAILED = 412;	

	public final static int SC_FORBIDDEN = 403;
	
	public final static int SC_NOT_FOUND = 404;
	
	public final static int SC_UNPROCESSABLE_ENTITY = 422;
	
	public final static int SC_RESOURCE_LOCKED = 423;
	
	public final static int SC_CONFLICT = 409;

	public final static int SC_FAILED_DEPENDENCY = 424;

	public final static int SC_INTERNAL_SERVER_ERROR = 500;

	public final static int SC_NOT_IMPLEMENTED = 501;

	public final static int SC_INSUFFICIENT_STORAGE = 507;


	
}
