/*
 * Immutable holder for the file, MIME type and extension that the scanner interfaces take as
 * input. The extension is either given by the caller or derived from the file name.
 */
package com.adobe.versioncue.metadata.scanner;

import com.adobe.versioncue.model.asset.MimeType;

import java.io.File;

public final class XMPFileSpec implements IXMPFileSpec
{
    private final File file;

    private final MimeType mimetype;

    private final String extension;

    /**
     * Derives the extension from the file name; a null file fails inside extensionFromFile, before
     * the main constructor runs.
     */
    public XMPFileSpec(File file, MimeType mimetype)
    {
        this(file, mimetype, extensionFromFile(file));
    }

    public XMPFileSpec(File file, MimeType mimetype, String extension)
    {
        // The file and MIME type are required, but the extension may be null, for example when the
        // name has no dot.
        if (file == null)
        {
            throw new IllegalArgumentException("file MUST NOT be null.");
        }
        if (mimetype == null)
        {
            throw new IllegalArgumentException("mimetype MUST NOT be null.");
        }

        this.file = file;
        this.mimetype = mimetype;
        this.extension = extension;
    }
    
    public File getFile()
    {
        return this.file;
    }

    public MimeType getMimetype()
    {
        return this.mimetype;
    }

    public String getExtension()
    {
        return this.extension;
    }
    
    public String toString()
    {
        return (this.file.toString() + " - " + this.mimetype + " - " + this.extension);
    }
    
    /**
     * Returns the text after the last dot of the file name, or null when the name has no dot.
     */
    private static String extensionFromFile(File file)
    {
        String ext = null;
        
        if (file == null)
        {
            throw new IllegalArgumentException("file MUST NOT be null.");
        }
        String name = file.getName();
        // Examples: "photo.tar.gz" gives "gz", ".profile" gives "profile", "name." gives an empty
        // string, and "README" gives null.
        int pos = name.lastIndexOf('.');
        if (pos >= 0) 
        {
            ext = name.substring(pos + 1, name.length());
        }
        
        return ext;
    }
}
