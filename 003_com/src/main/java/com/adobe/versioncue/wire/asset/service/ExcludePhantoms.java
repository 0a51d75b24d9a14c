/*
 * Predicate that selects assets which are not phantoms; a candidate whose phantom check throws
 * ModelException is rejected.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;

public class ExcludePhantoms implements IPredicate
{
	public boolean select(Object candidate)
	{
		try
		{
			IAsset asset=(IAsset)candidate;  
			return ! asset.isPhantom();
		}
		catch(ModelException e){/*ignore*/}
		return false;
	}
}
