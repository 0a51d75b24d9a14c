/*
 * Front end that works on MimeType objects rather than strings, with hasParserFor letting a caller
 * check support first. Unlike IRefParser, parseRefs returns an IParserResults instead of filling a
 * supplied container, and all three operations may throw RefParserException.
 */
package com.adobe.versioncue.refparser;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.model.asset.MimeType;

import java.util.Map;

public interface IRefParserController
{

    public boolean hasParserFor(MimeType mimeType);

    public IParserResults parseRefs(String stringContent, URI baseURI, MimeType mimeType, URIEncoding charset) throws RefParserException;

    public IStatus updateRefs(String xmlFile, URI baseURI, MimeType mimeType, URIEncoding baseEncoding, Map<String, String> pathMap)
            throws RefParserException;

    public IStatus changeURIEncoding(String xmlFile, URI baseURI, MimeType mimeType, URIEncoding oldEncoding, URIEncoding newEncoding,
            Map<String, String> pathMap) throws RefParserException;

}
