/*
 * Groups string keys for client-side properties into three nested interfaces, one per view. Each
 * key joins a scheme and a property name with '://', so the part before the separator tells which
 * namespace the property is read from, and the keys are plain constants with no behavior of their
 * own.
 */
package com.adobe.versioncue.controller.metadata.api;

public interface IClientPropertyDefinitions
{
    public interface IBridge
    {
        static final String FILENAME = "com.adobe.bridge://name";
         
        static final String DOCUMENT_KIND = "com.adobe.bridge://mimeType";
         
        static final String DATE_CREATED = "com.adobe.bridge://creationDate";
         
        static final String DATE_MODIFIED = "com.adobe.bridge://modificationDate";
         
        static final String FILE_SIZE = "com.adobe.bridge://size";
        
        /**
         * Height, width, label, rating and rotation use the XMP scheme with an 'xmp:'-prefixed
         * name, while the other keys in this group use the bridge scheme.
         */
        static final String HEIGHT = "com.adobe.versioncue.xmp://xmp:Height";
         
        static final String WIDTH = "com.adobe.versioncue.xmp://xmp:Width";
         
        static final String LABEL = "com.adobe.versioncue.xmp://xmp:Label";
         
        static final String RATING = "com.adobe.versioncue.xmp://xmp:Rating";
         
        static final String ROTATION = "com.adobe.versioncue.xmp://xmp:Rotation";
                 
        static final String RESOLUTION = "com.adobe.bridge://resolution";
         
        static final String COLOR_PROFILE = "com.adobe.bridge://colorProfile";
    }

    public interface IBridgeViewAsThumbnail
    {
        static final String LINE_1 = "com.adobe.bridge.view://thumnail1"; 
        static final String LINE_2 = "com.adobe.bridge.view://thumnail2"; 
        static final String LINE_3 = "com.adobe.bridge.view://thumnail3"; 
    }

    /**
     * Keys for the saved-by user and comment of a version.
     */
    public interface IVersionCueOpenSave
    {
        static final String SAVED_BY = "com.adobe.versioncue://versionSavedBy";
        static final String COMMENT = "com.adobe.versioncue://versionComment";
    }
}
