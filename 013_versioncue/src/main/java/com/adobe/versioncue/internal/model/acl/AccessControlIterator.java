/*
 * Yields an asset's access control list, then the list of each ancestor for as long as the list
 * just returned inherits from its parent. The chain stops after a list that does not inherit or
 * that belongs to a ProjectRoot; an asset without a parent continues with the asset found by id 0.
 * Each next call returns the prefetched list and fetches the following one, so a lookup failure
 * surfaces there.
 */
package com.adobe.versioncue.internal.model.acl;

import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.internal.asset.ProjectRoot;

import java.util.Iterator;

public class AccessControlIterator implements Iterator<AccessControlList>
{
    private IAsset currentAsset;
    private AccessControlList currentAcl;

    public AccessControlIterator(IAsset asset) throws ModelException
    {
        assert (asset != null) : "asset != null";

        currentAsset = asset;
        fetchAcl();
    }

    public boolean hasNext()
    {
        return (currentAsset != null && currentAcl != null);
    }

    public AccessControlList next()
    {
        try
        {
            AccessControlList result = currentAcl;

            if (currentAcl.isInheritsFromParent() && !(currentAsset instanceof ProjectRoot))
            {
                currentAsset = currentAsset.getParent();

                if (currentAsset == null)
                {
                    // no parent: continue with the asset of id 0
                    currentAsset = AssetFactory.findById(0);
                }

                fetchAcl();
            }
            else
            {
                currentAsset = null;
                currentAcl = null;
            }

            return result;
        }
        catch (ModelException e)
        {
            // Iterator.next cannot declare ModelException, so it is rethrown unchecked with its
            // status.
            throw new VersionCueRuntimeException(e.getStatus());
        }
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    private void fetchAcl() throws ModelException
    {
        if (currentAsset == null)
        {
            currentAcl = null;
        }
        else
        {
            currentAcl = AccessControlFactory.getAccessControlList(currentAsset);
        }
    }

}
