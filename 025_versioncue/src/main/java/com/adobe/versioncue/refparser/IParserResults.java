package com.adobe.versioncue.refparser;

/**
 * The links that all parsers found in one file.
 */
public interface IParserResults
{
    public IParserLink[]            getParserLinks();
    public boolean                  isReadOnly();
}
