/*
 * Supplies an encoding filter that ignores the file, mime type and proposed encoding and always
 * answers with the one URI encoding given at construction.
 */
package com.adobe.versioncue.refparser.nativeparser;

import com.adobe.versioncue.core.utils.uri.URIEncoding;

public final class FixedEncodingFilter implements IEncodingFilter {
    private final URIEncoding fixedEncoding;

    public FixedEncodingFilter(URIEncoding fixedEncoding) {
        // The null check runs only when assertions are enabled.
        assert (fixedEncoding != null) : "fixedEncoding != null";
        this.fixedEncoding = fixedEncoding;
    }
    
    public URIEncoding filterEncoding(String file, String mimetype, URIEncoding encoding) {
        return this.fixedEncoding;
    }

    @Override
    public String toString() {
        return "[" + this.getClass().getName() + " encoding: " + this.fixedEncoding + "]";
    }
}
