/*
 * Wraps a project root record, built from its PDO, as a plain asset whose only added behaviour is
 * refusing to be copied.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

public class ProjectRoot extends Asset
{
    public ProjectRoot(PDO pdo)
    {
        super(pdo);
    }

    /**
     * Throws UnsupportedOperationException whatever the arguments, so callers must never try to
     * copy this root.
     */
    public IAsset copy(IProgressMonitor monitor, String name, IAssetContainer destination, IUser owner, IAssetCopyHook hook) throws ModelException, OperationCanceledException
    {
        throw new UnsupportedOperationException();
    }
}
