/*
 * Orders model objects so that an asset sorts before a version; other pairs compare by key, which
 * is the version id for versions and the plain id otherwise.
 */
package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;

import java.util.Comparator;

public class CacheFlagComparator implements Comparator<IModelObject>
{
	public CacheFlagComparator()
	{}

	public int compare(IModelObject mo1, IModelObject mo2)
	{
		if (mo1 == mo2)
			return 0;
		try
		{
			if (mo1 instanceof IVersion && mo2 instanceof IAsset)
				return 1;
			if (mo1 instanceof IAsset && mo2 instanceof IVersion)
				return -1;
			return getKey(mo1).compareTo(getKey(mo2));
		}
		catch (ModelException e)
		{
			// compare cannot declare ModelException, so it is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	private Integer getKey(IModelObject o) throws ModelException
	{
		Integer id;
		if (o instanceof IVersion)
			id = ((IVersion) o).getVersionId();
		else
			id = o.getId();
		// A null id counts as 0, so two id-less objects compare equal.
		id = id != null ? id : new Integer(0);
		return id;
	}
}
