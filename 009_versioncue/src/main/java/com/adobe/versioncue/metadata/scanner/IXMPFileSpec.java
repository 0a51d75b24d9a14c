/*
 * Describes a file to scan for XMP metadata: the file itself, its MIME type and its extension.
 */
package com.adobe.versioncue.metadata.scanner;

import com.adobe.versioncue.model.asset.MimeType;

import java.io.File;

public interface IXMPFileSpec 
{
    File getFile();
    
    MimeType getMimetype();
    
    String getExtension();
}
