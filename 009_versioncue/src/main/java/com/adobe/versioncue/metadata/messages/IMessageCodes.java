package com.adobe.versioncue.metadata.messages;

/**
 * an interface that lists all message codes for the com.adobe.versioncue.metadata plugin.
 *
 */
public interface IMessageCodes 
{
    /**
     * Every LOC_ID begins with this prefix, for example
     * "com.adobe.versioncue.metadata.illegal_xmp_path".
     */
    static final String PREFIX = "com.adobe.versioncue.metadata.";
    
    interface IllegalXMPPath
    {
        static final String LOC_ID = PREFIX + "illegal_xmp_path";
        static final int CODE = 99;
    }
}
