/*
 * Integer constants in separate groups: asset values 1 to 11, version values 1 to 3, and flag
 * indices for assets and versions starting at 0. Values repeat across groups, so a number has
 * meaning only within its own group.
 */
package com.adobe.versioncue.model.internal;

public interface ICacheFlags {

	public final static int ASSET_BASIC = 1;
	public final static int ASSET_CONTENT = 2;
	/**
	 * HookManagerImpl passes this and VERSION_METADATA as change types.
	 */
	public final static int ASSET_METADATA = 3;
	public final static int ASSET_VERSIONS = 4;
	public final static int ASSET_ALTERNATES = 5;
	public final static int ASSET_BASIC2 = 6;
	public final static int ASSET_PROPERTIES2 = 7;
	public final static int ASSET_VERSIONS2 = 8;
	
	public final static int ASSET_CHILD_BASIC = 9;
	public final static int ASSET_CHILD_PROPERTIES = 10;
	public final static int ASSET_CHILD_VERSIONS = 11;

	public final static int ASSET_FLAG_HAS_DOCUMENTS_FOLDER = 0;

	public final static int VERSION_XMP = 1;
	public final static int VERSION_THUMBNAIL = 2;
	public final static int VERSION_METADATA = 3;

	public final static int VERSION_FLAG_HAS_XMP = 0;
	public final static int VERSION_FLAG_IS_CAMERA_RAW = 1;
	public final static int VERSION_FLAG_HAS_CHECKSUMS = 2;

}
