package com.adobe.versioncue.model.performance;

/**
 * Section names passed as filter flags to IAssetViewFactory.create to choose which sections are
 * fetched.
 */
public interface IAssetViewSections
{
    /** Identification section */
    public static final String IDENTIFICATION = "identification";
	
    /** Basic section */
    public static final String BASIC = "basic";
	
    /** Thumbnail section */
    public static final String THUMBNAIL = "thumbnail";
	
    /** Metadata section */
    public static final String METADATA = "metadata";
	
    /** Version metadata section */
    public static final String VERSION_METADATA = "versionmetadata";
	
    /** XMP section */
    public static final String XMP = "xmp";

    /** Content section */
    public static final String CONTENT = "content";

    /** Collection section */
    public static final String COLLECTION = "collection";
    
    /** Icon section */
    public static final String ICON = "icon";

}
