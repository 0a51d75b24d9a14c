/*
 * Collects the old ids of a collection's members in insertion order, skipping nulls, plus an
 * optional default asset id. getOldIds hands out a copy of the list.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.dataobjects;

import java.util.ArrayList;
import java.util.List;

public class CollectionInfo {
	
	private List		items;
	private Integer	defaultAsset;
	
	public CollectionInfo() {
		items = new ArrayList();
		defaultAsset = null;
	}
	
	public void addOldId( Integer id ) {
		if ( id != null ) {
			items.add( id );
		}
	}
	
	public List getOldIds() {
		return new ArrayList( items );
	}

	public Integer getDefaultAssetId() {
		return defaultAsset;
	}

	public void setDefaultAssetId( Integer defaultId ) {
		this.defaultAsset = defaultId;
	}
}
