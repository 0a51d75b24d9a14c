package com.adobe.versioncue.model.identities.section;

/**
 * <code>ISection</code> contains the defined sections which provides interface
 * services for client programs to evaluate the section information received.
 */
public interface ISection
{
	static public final int BASIC = 1;

	static public final int CONTENT = 2;

	static public final int METADATA = 3;

	static public final int VERSION_XMP = 1;

	static public final int VERSION_THUMBNAIL = 2;

	static public final int VERSION_METADATA = 3;
	
	static public final int NEW_ASSET = 29;
	
	static public final int DELETE_ASSET = 30;
	
	static public final int DELETE_ASSET_PERMANENT = 28;
}
