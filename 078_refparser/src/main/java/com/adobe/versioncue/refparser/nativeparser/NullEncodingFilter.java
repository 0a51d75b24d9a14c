/*
 * A pass-through encoding filter: one shared instance hands back the given encoding unchanged and
 * ignores the file and mime type.
 */
package com.adobe.versioncue.refparser.nativeparser;

import com.adobe.versioncue.core.utils.uri.URIEncoding;

public final class NullEncodingFilter implements IEncodingFilter {
    public static final NullEncodingFilter INSTANCE = new NullEncodingFilter();
    
    private NullEncodingFilter() {}
    
    public URIEncoding filterEncoding(String file, String mimetype, URIEncoding encoding) {
        return encoding;
    }
}
