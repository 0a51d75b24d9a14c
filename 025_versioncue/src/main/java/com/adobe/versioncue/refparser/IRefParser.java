/*
 * Contract for a parser that reports the MIME types it handles. Given string content, a base URI
 * and a charset, it collects references into the supplied links container; it can also update
 * references in an XML file or change their URI encoding, each taking a path map and returning a
 * status.
 */
package com.adobe.versioncue.refparser;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;

import java.util.Map;

public interface IRefParser
{
    public String[]                 getSupportedMimeTypes();

    public IStatus                  parseRefs(IParserLinks links, String stringContent, URI baseURI, String mimeType, URIEncoding charset);

    public IStatus                  updateRefs(String xmlFile, URI baseURI, String mimeType, URIEncoding baseEncoding, Map<String, String> pathMap);

    public IStatus                  changeURIEncoding(String xmlFile, URI baseURI, String mimeType, URIEncoding baseEncoding, URIEncoding newEncoding, Map<String, String> pathMap);

}
