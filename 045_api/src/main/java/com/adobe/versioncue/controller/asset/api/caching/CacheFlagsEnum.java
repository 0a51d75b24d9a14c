/*
 * Names the counters kept per cache entry, each tied to a fixed identifier from 1 to 17 that
 * equals its declaration position plus one.
 */
package com.adobe.versioncue.controller.asset.api.caching;

/**
 * List of cache flags.
 * 
 *
 */
public enum CacheFlagsEnum {

	BASIC(1), 
	BASIC2(2),
	CONTENT(3),
	PROPERTIES(4), 
	PROPERTIES2(5),
	VERSIONS(6),
	VERSIONS2(7),
	ALTERNATES(8),
	VERSION_PROPERTIES(9),
	VERSION_THUMBNAIL(10),
	VERSION_XMP(11),
	CHILD_BASIC(12),
	CHILD_PROPERTIES(13),
	CHILD_VERSIONS(14),
	NEW_ASSET(15),
	DELETE_ASSET(16),
	DELETE_ASSET_PERMANENT(17);
	
	CacheFlagsEnum(int uid){
		this.uid = uid;
	}
	
	private int uid;

	public int getUniqueIdentity(){
		return uid;
	}
	
}
