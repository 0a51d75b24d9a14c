/*
 * Variant of the save call that releases the asset's lock right after its content is written and
 * always puts the working copy on the changelist.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import org.eclipse.core.runtime.IProgressMonitor;

public class SaveContentDoUnlockCall extends SaveContentCall {
    private static final String EMPTY_MESSAGE = ""; //$NON-NLS-1$

    @Override
    IVersionableAsset saveContent(IProgressMonitor monitor, SaveParameter params, IVersion workingCopy) throws VersionCueException {
        IVersionableAsset asset = workingCopy.getAsset();
        LockToken locktoken;
        // The token is chosen before saving. When lock overwriting is allowed and a lock exists,
        // the existing lock's own identity is used so that unlock matches it; otherwise the
        // client's token is used.
        if (isOverwriteLocks(asset.getProject(), params) && asset.getLock() != null) {
            locktoken = asset.getLock().getIdent();
        } else{
            locktoken = params.getLockToken();
        }
        super.saveContent(monitor, params, workingCopy);
        // unlock
        ILock oldLock = asset.unlock(null, locktoken, EMPTY_MESSAGE);
        // The released lock object is also removed from the unit of work.
        getUnitOfWork().deleteObject(oldLock);
        // add to changelist
        params.getChangelistHandler().addAsset(workingCopy);
        return asset;
    }
}
