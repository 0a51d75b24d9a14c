/*
 * Represents a reference to another file item; all behaviour apart from copying is inherited from
 * AssetRef. Copying is refused for every reference, whatever the arguments.
 */
package com.adobe.versioncue.model.internal.asset.files;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IFileItemRef;
import com.adobe.versioncue.model.internal.asset.AssetRef;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implementation of a FileItemRef object.
 * Work mostly done in AssetRef.
 */
public final class FileItemRef extends AssetRef implements IFileItemRef
{
    /**
     * Constructor.
     */
    public FileItemRef(PDO pdo)
    {
        super(pdo);
    }

    public IAsset copy(IProgressMonitor p, String name, IAssetContainer dest, IUser user, IAssetCopyHook hook)
                                                   throws ModelException
    {
        // Throws for every call, before any argument is checked, so callers that copy whole trees
        // must handle references separately.
        throw new UnsupportedOperationException("FileItemRefs may not by copied.");
    }
}
