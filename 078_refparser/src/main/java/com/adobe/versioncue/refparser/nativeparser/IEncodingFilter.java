/*
 * Lets callers replace the URI encoding chosen for a file and mime type.
 */
package com.adobe.versioncue.refparser.nativeparser;

import com.adobe.versioncue.core.utils.uri.URIEncoding;

public interface IEncodingFilter {    
    URIEncoding filterEncoding(String file, String mimetype, URIEncoding encoding);
}
