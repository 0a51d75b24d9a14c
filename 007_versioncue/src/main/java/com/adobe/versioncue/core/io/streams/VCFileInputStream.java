package com.adobe.versioncue.core.io.streams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A {@link FileInputStream} that is an {@link IFileInputStream}: its size is the length of the
 * file, and its channel can be used to read blocks in any order.
 */
public class VCFileInputStream extends FileInputStream implements IFileInputStream
{
    public VCFileInputStream(File file) throws FileNotFoundException
    {
        super(file);
    }

    public VCFileInputStream(String name) throws FileNotFoundException
    {
        super(name);
    }

    /**
     * @see com.adobe.versioncue.core.io.streams.IInputStreamSize#size()
     */
    public long size() throws IOException
    {
        return getChannel().size();
    }
}
