/*
 * Serializable version 2.0 collection: an SAsset2 that also stores an array of member assets. The
 * setter keeps the array reference as given, and the array is null until set.
 */
package com.adobe.versioncue.soap.collection.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.collection.isobject.version2.ISCollection2;

public class SCollection2 extends SAsset2 implements ISCollection2
{
	private ISAsset2[] assets;
	
	public ISAsset2[] getAssets()
	{
		return this.assets;
	}
		
	public void setAssets(ISAsset2[] newAssets)
	{
		this.assets = newAssets;
	}
}
