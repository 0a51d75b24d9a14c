/*
 * Cancels the lock on one asset and, for a versionable asset, discards its working copy. The call
 * returns a CancelLockResult holding the asset and the previous lock owner, or null as the owner
 * when there was no lock. preCondition validates the parameter. executeItem checks the project
 * function right, WRITE access and lock protection before it changes anything. postCondition
 * requires an ICancelLockResult. The checkLockProtection override also demands CANCEL_LOCK when
 * another user holds the lock. The removed working-copy version and the canceled lock are handed
 * to the unit of work for deletion.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.asset.events.CancelLockEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.asset.CancelLockResult;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This call cancels the lock of an asset.
 * A working copy of the asset is removed as well.
 * The result holds the asset and the owner of the canceled lock.
 */
public class CancelLockCall extends AssetControllerCall<CancelLockParameter> 
{
    /**
     * Passes the plugin, false as the read-only flag, the function right name and the localization
     * key of the function name, in the same order CopyMoveAssetCall forwards them to this
     * superclass constructor; createEvent reuses the same function right string as its event name.
     */
    public CancelLockCall()
    {
        super(AssetControllerPlugin.getInstance(),
              false,
              "assetCancelLock",
              "com.adobe.versioncue.controller.asset.fktname_cancel_lock");
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    protected void preCondition(final CancelLockParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }
    
    
    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractCall#postCondition(java.lang.Object)
     */
    protected void postCondition(final Object result) throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, ICancelLockResult.class);
    }
    
    /**
     * Cancels the lock of an asset and removes its working copy.
     */
    protected Object executeItem(final IProgressMonitor progressMonitor, final CancelLockParameter params) throws VersionCueException
    {
        // The asset is resolved before beginTask, so a failure here leaves the monitor unstarted;
        // everything after beginTask sits inside the try, whose finally closes the monitor.
        final IAsset asset = IdentityResolver.resolve(params.getAssetIdentity());

        progressMonitor.beginTask(localize("com.adobe.versioncue.controller.asset.cancellock"), 1000); //$NON-NLS-1$
        ICancelLockResult ret;
        try
        {
            // All three checks run before any change, so a refused call leaves both the working
            // copy and the lock in place.
            checkProjectFunctionRight(asset.getProject());
            checkAssetAccess(asset, new Permission[] { Permission.WRITE });
            checkLockProtection(asset.getProject(), asset);
            
            if (asset instanceof IVersionableAsset)
            {
                IVersionableAsset va = (IVersionableAsset)asset;
                // The working copy is discarded even when the asset turns out to have no lock, so
                // calling this on an unlocked asset that has a working copy still removes the
                // working copy.
                if (va.hasWorkingCopy())
                {
                    IVersion ver = va.removeWorkingCopy();
                    getUnitOfWork().deleteObject(ver);
                }
            }
            // Half of the 1000 units are reported here; the other 500 are never reported one by
            // one and are closed by done().
            progressMonitor.worked(500);
            if (asset.getLock() == null)
            {
                // there was no lock.
                return new CancelLockResult(asset, null);
            }
            // The owner is read before cancelLock, so the result reports who held the lock that is
            // being removed.
            ret = new CancelLockResult(asset, asset.getLock().getOwner());

            // The lock is canceled with its own identifier, so whichever lock is currently on the
            // asset is removed; the lock object that comes back is then deleted through the unit
            // of work.
            final ILock oldLock = asset.cancelLock(asset.getLock().getIdent());
            getUnitOfWork().deleteObject(oldLock);
            
        }
        finally
        {
            progressMonitor.done();
        }
        
        return ret;
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractCall#createEvent(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    protected Event createEvent(final CancelLockParameter parameter)
    {
        return new CancelLockEvent("assetCancelLock", parameter); //$NON-NLS-1$
    }
    
    /**
     * Override to support "cancel alien locks" privilege.
     * @throws VersionCueException 
     */
    protected void checkLockProtection(final IProject project, final IAsset asset) throws VersionCueException
    {
        // Only Boolean.TRUE turns on the extra check, so a null or FALSE setting adds nothing.
        // With protection on, a lock owned by a user other than the current one also requires
        // CANCEL_LOCK, while the owner, or a caller on an unlocked asset, needs only the WRITE
        // access that executeItem checked. The assertions run only when assertions are enabled.
        assert project != null: "project != null"; //$NON-NLS-1$
        assert asset != null: "asset != null"; //$NON-NLS-1$

        Boolean lockProtection = getLockProtection(project);
        if (Boolean.TRUE.equals(lockProtection))
        {
            final IUser currUser = Context.currentContext().getUser();
            final ILock lock = asset.getLock();
            if (lock != null && !lock.getOwner().equals(currUser))
            {
                checkAssetAccess(asset, new Permission[] { Permission.CANCEL_LOCK });
            }
            
        }
    }

}
