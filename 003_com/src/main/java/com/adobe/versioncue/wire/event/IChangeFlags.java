package com.adobe.versioncue.wire.event;

/**
 * Bit flags meant to be OR-ed together. Bits 1 and 3-5 are unused, and the asset lifecycle flags
 * sit at 28-30.
 */
public interface IChangeFlags {
	//version flags
	public static final int VERSION_XMP = 1 << 0;
	
	public static final int VERSION_THUMBNAIL = 1 << 2;
	
	/**
	 * Visible basic attribute of an asset are changed, such as parent, name
	 */
	public static final int ASSET_BASIC = 1 << 6; 
	
	/**
	 * Asset rights properties are changed.
	 */
	public static final int ASSET_PROPERTIES = 1 << 7;
	
	/**
	 * CurrentVersionUuid changed on asset i.e. asset has new current version. 
	 */
	public static final int ASSET_VERSIONS = 1 << 8;
	
	public static final int ASSET_CREATED = 1 << 29;
	
	public static final int ASSET_DELETED = 1 << 30;
	
	/**
	 * Lower bit than ASSET_CREATED although declared after it. Bit 31 would make the int negative.
	 */
	public static final int ASSET_PERMANENT_DELETED = 1 << 28;
	
}
