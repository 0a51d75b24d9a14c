/*
 * Parameters for setting a thumbnail: the SThumbnail3 data plus the asset it belongs to.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISSetThumbnailParams3;

/**
 * This class implements ISSetThumbnailParams3, presenting set and get functionality for aspects
 * of <code>SSetThumbnailParams3</code>.
 */
public class SSetThumbnailParams3
     extends SThumbnail3
  implements ISSetThumbnailParams3
{
	
	// -----------------------------------------------------------------------------------------------------------
	// Constructors
	
	public SSetThumbnailParams3()
	{
		super();
	}
	
	
	// -----------------------------------------------------------------------------------------------------------
	// Fields
	
	private ISAsset2		asset		= null;
	
	
	// -----------------------------------------------------------------------------------------------------------
	// Methods implementing	ISSetThumbnailParams3


	public ISAsset2 getAsset()
	{
		return( this.asset );
	}

	public void setAsset( ISAsset2 asset )
	{
		this.asset = asset;
	}

}
