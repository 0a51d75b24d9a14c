/*
 * Model wrapper for a generic item reference, which adds nothing to AssetRef except refusing to be
 * copied.
 */
package com.adobe.versioncue.model.internal.asset.generic;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.generic.IGenericItemRef;
import com.adobe.versioncue.model.internal.asset.AssetRef;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

public final class GenericRef extends AssetRef implements IGenericItemRef
{

    public GenericRef(PDO pdo)
    {
        super(pdo);
    }

    /*
     * References cannot be copied.
     */
    public IAsset copy(IProgressMonitor pm, String newName,
                       IAssetContainer newParent, IUser newOwner, IAssetCopyHook hook)
        throws ModelException
    {
        // Every call throws the unchecked UnsupportedOperationException rather than a
        // ModelException, so a caller that catches only ModelException will not intercept it.
        throw new UnsupportedOperationException(
                                                "GenericRef may not by copied.");
    }
}
