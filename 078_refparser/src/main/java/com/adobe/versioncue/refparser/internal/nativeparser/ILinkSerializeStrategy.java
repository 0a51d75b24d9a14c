package com.adobe.versioncue.refparser.internal.nativeparser;

import com.adobe.versioncue.core.utils.unicode.IEscaper;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.nativecomm.msg.NCType;

import java.io.UnsupportedEncodingException;

/**
 * Converts link URIs between Java values and native-message values. Each implementation must read
 * back the same NCType subtype it writes.
 */
public interface ILinkSerializeStrategy
    {
    URI decodeLinkURI(NCType link, URIEncoding uriEncoding)
            throws UnsupportedEncodingException;

    byte[] decodeLinkRawBytes(NCType link, URIEncoding uriEncoding)
            throws UnsupportedEncodingException;

    /**
     * Encode a link source for SPI, as an NCType.
     * @param uriObject a URI string or a <code>ByteBuffer</code> of raw link bytes
     * @param uriEncoding converter charset encoding.
     * @param escaper escaper to apply, or <code>null</code>
     * @return NCType encoded link
     * @throws UnsupportedEncodingException if <code>uriEncoding</code> is not supported.
     */
    NCType encodeSourceURI(Object uriObject, String uriEncoding,
            IEscaper escaper)
            throws UnsupportedEncodingException;

    /**
     * uriString and uri describe the same target; an implementation may use either one.
     */
    NCType encodeTargetURI(String uriString, URI uri,
            String uriEncoding, IEscaper escaper)
            throws UnsupportedEncodingException;

    /**
     * Takes a value returned by encodeTargetURI; callers record these bytes as what is written to
     * the file.
     */
    byte[] targetURIRawBytes(NCType targetURI)
            throws UnsupportedEncodingException;
    }
