package com.adobe.versioncue.metadata.scanner;

/**
 * One scanned XMP property: its path with and without array indexes, the name of its schema
 * type, its last path step and its value (converted to Date, Boolean or Integer by type, else
 * the string).
 */
public interface IXMPXPath 
{
    String getXPath();
    String getSimpleXPath();
    String getType();
    String getPropertyName();
    Object getValue();
}
