package com.adobe.versioncue.core.io.internal;

import com.adobe.versioncue.core.io.IIOFileConnectionOptions;
import com.adobe.versioncue.core.io.IOConnectionOptions;

/**
 * Implementation class for file connection options.
 * 
 */
public class IOFileConnectionOptions extends IOConnectionOptions implements IIOFileConnectionOptions
{
    public IOFileConnectionOptions() 
    {
        super();
    }

    /**
     * Convert the stream containing this object into a String.
     */
    public String streamToString()
    {
        // There are no file-specific options, so the serialized form is empty and initFromString
        // ignores its input.
        return "";
    }

    /** 
     * Initialize the object by parsing the options string.
     */
    public void initFromString(String optionsStr)
    {
    }
}
