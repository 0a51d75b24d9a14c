/*
 * Plain SoapObject2 holder for four values: an overwrite flag, a new name, an array of lock
 * strings and an asset. It has one getter and setter per field and no validation.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCopyMoveReqParams2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;

public class SCopyMoveReqParams2 extends SoapObject2 implements ISCopyMoveReqParams2
{
	private boolean overwrite;
	public boolean getOverwrite()
	{
		return overwrite;
	}
	public void setOverwrite(boolean newOverwrite)
	{
		overwrite = newOverwrite;
	}
	private String newname;
	public String getNewname()
	{
		return newname;
	}
	public void setNewname(String newNewname)
	{
		newname = newNewname;
	}
	/**
	 * setLocks stores the caller's array itself and getLocks returns that same array, so changes
	 * to it after the call show through.
	 */
	private String[] locks;
	public String[] getLocks()
	{
		return locks;
	}
	public void setLocks(String[] newLocks)
	{
		locks = newLocks;
	}
	private ISAsset2 asset;
	public ISAsset2 getAsset()
	{
		return asset;
	}
	public void setAsset(ISAsset2 newAsset)
	{
		asset = newAsset;
	}
}
