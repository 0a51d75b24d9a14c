/*
 * Gathers string constants for the WebDAV layer: the servlet mount point, URL encoding settings, a
 * query parameter name, DAV: XML element names, header names and content types, grouped in nested
 * static classes so callers write names such as WebDavConstants.Header.ETAG.
 */
package com.adobe.versioncue.webdav;

import com.adobe.versioncue.core.utils.uri.Path;

public class WebDavConstants {

	public static final String WEBDAV_SERVLET_REGISTRATION_URL = "/webdav/";
	
	/**
	 * Built from the URL string during class initialisation, so the Path and the string always
	 * name the same mount point.
	 */
	public static final Path WEBDAV_SERVLET_REGISTRATION_PATH = Path.newInstance(WEBDAV_SERVLET_REGISTRATION_URL);
	
	public static final String HTTP_PROTOCOL = "http";
	
	/**
	 * Charset name passed as a string; Java accepts UTF8 as an alias of UTF-8.
	 */
	public static final String URL_ENCODING = "UTF8";
	
	public static final boolean URL_ESCAPING = true;

	public static class Paramater{
		public static final String REVISION_NUMBER = "rev";
	}
	
	public static class WebDAV {

		/**
		 * URI scheme prefix that lock tokens carry before their unique identifier.
		 */
		public static final String OPAQUELOCKTOKEN = "opaquelocktoken:";

		/**
		 * Namespace URI for the element names in this class; WEBDAV_ALIAS is a short prefix for
		 * it, giving names like D:prop.
		 */
		public static final String WEBDAV_NAMESPACE = "DAV:";
		
		public static final String WEBDAV_ALIAS = "D";
		
		public static final String ACTIVELOCK = "activelock";
				
		public static final String DEPTH = "depth";
		
		public static final String DEPTH_0 = "0";
		
		public static final String DEPTH_1 = "1";
		
		/**
		 * Depth uses Infinity while the timeout value below uses Infinite; the two spellings are
		 * not interchangeable.
		 */
		public static final String DEPTH_INFINITY = "Infinity";	
		
		public static final String	OWNER = "owner";

		public static final String HREF = "href";
		
		public static final String LOCKTOKEN = "locktoken";
		
		public static final String TIMEOUT = "timeout";
		
		public static final String INFINITE = "Infinite";
	
		public static final String LOCKDISCOVERY = "lockdiscovery";
		
		public static final String LOCKSCOPE = "lockscope";
			
		public static final String LOCKSCOPE_SHARED = "shared";
		
		public static final String LOCKSCOPE_EXCLUSIVE = "exclusive";		
		
		public static final String LOCKTYPE = "locktype";
				
		public static final String LOCKTYPE_WRITE = "write";	
		
		public static final String RESPONSEDESCRIPTION = "responsedescription";
						
		public static final String PROP = "prop";
		
		public static final String PROPSTAT = "propstat";
		
		public static final String STATUS = "status";
		
		public static final String RESPONSE = "response";
		
		public static final String SOURCE = "source";
		
		public static final String LINK = "link";

		public static final String LINK_SRC = "src";
		
		public static final String LINK_DST = "dst";
		
		public static final String SUPPORTEDLOCK = "supportedlock";
		
		public static final String PROPFIND = "propfind";

		public static final String ALLPROP = "allprop";

		public static final String PROPNAME = "propname";
		
		public static final String LOCKENTRY = "lockentry";
		
		public static final String PROPERTYUPDATE = "propertyupdate";
		
		public static final String SET = "set";

		public static final String REMOVE = "remove";

		public static final String RESOURCETYPE = "resourcetype";

		public static final String MULTISTATUS = "multistatus"; 

	}
	
	/**
	 * Header names are kept in lower case; HTTP header names are case-insensitive, so matches
	 * against these need lower-cased or case-insensitive keys.
	 */
	public static class Header {
		public static final String LOCKTOKEN = "lock-token";
		public static final String CONTENT_LENGTH = "content-length";
		public static final String CONTENT_TYPE = "content-type";
		public static final String LAST_MODIFIED = "last-modified";
		public static final String LOCATION = "location";
		public static final String ETAG = "etag";
		public static final String ACCEPT_LANGUAGE = "accept-language";
		public static final String AUTHORIZATION = "authorization";
		public static final String AUTHENTICATE = "www-authenticate";
		/**
		 * Authentication scheme names found inside the authorization and www-authenticate values,
		 * not header names.
		 */
		public static final String AUTHTYPE_BASIC = "basic";
		public static final String AUTHTYPE_DIGEST = "digest";
	}
	
	public static class ContentType{
		/**
		 * Carries the charset parameter with a quoted value, so an exact string comparison against
		 * a bare text/xml fails.
		 */
		public static final String TEXT_XML = "text/xml; charset=\"utf-8\"";
	

		public static final String TEXT_HTML = "text/html";
	}
		
}
