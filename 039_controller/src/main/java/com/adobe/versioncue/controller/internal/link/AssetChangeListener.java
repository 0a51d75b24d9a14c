/*
 * Base class for the link listeners. It provides helpers that map an event's asset or version to
 * its stored counterpart and that reach the current unit of work. Internal objects are returned as
 * they are, other objects are looked up with AssetFactory.findByExample, and a null input yields
 * null.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.events.IAssetChangeListener;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWork;

abstract class AssetChangeListener implements IAssetChangeListener {

	/** 
	 * Default constructor.
	 */
	public AssetChangeListener() {
	}
	
	IAsset safeGetAsset(IAsset asset) throws ModelException {
		if (asset == null) {
			return null;
		}
		
		IAsset result;
		if (asset.isInternal()) {
			result = asset;
		}
		else {
			result = AssetFactory.findByExample(asset);
		}
		
		return result;
	}
	
	IVersion safeGetAssetVersion(IVersion version) throws ModelException {
		if (version == null) {
			return null;
		}
		
		IVersion result;
		if (version.isInternal()) {
			result = version;
		}
		else {
			result = AssetFactory.findByExample(version);
		}
		
		return result;
	}
	
	/**
	 * Subclasses use this unit of work to delete link objects within the current unit of work.
	 */
	IUnitOfWork getUnitOfWork() {
		return UnitOfWork.currentUnitOfWork();
	}
}
