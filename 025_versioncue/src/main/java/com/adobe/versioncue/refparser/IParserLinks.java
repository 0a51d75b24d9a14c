package com.adobe.versioncue.refparser;

import com.adobe.versioncue.core.utils.uri.URI;

import java.io.UnsupportedEncodingException;

/**
 * Where a parser puts the links it finds in a file. The controller hands the same instance to
 * every parser of the file.
 */
public interface IParserLinks
{
    public void                     addParserLink(URI uri, String linkText, int type, byte[] rawData) throws UnsupportedEncodingException;
    /**
     * The parser found that the file cannot be written, so its links cannot be updated.
     */
    public void                     setReadOnly();
}
