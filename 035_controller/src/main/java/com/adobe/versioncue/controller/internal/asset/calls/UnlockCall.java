/*
 * Releases a user's lock on an asset as one controller call. The asset is resolved from the
 * parameter's identity and normalized, then write permission and the project function right are
 * checked. For a versionable asset with a working copy, an unsaved copy is discarded and a saved
 * one is committed as a changelist with a content-saved event. After that the asset is unlocked,
 * its lock object is deleted through the unit of work, and an unlocked event is fired.
 * preCondition validates the parameter, postCondition checks any non-null result, and createEvent
 * builds the matching UnlockEvent.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.UnlockParameter;
import com.adobe.versioncue.controller.asset.events.UnlockEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The Unlock Call represents the "assetUnlock" call. It is used to
 * release the lock on an asset.
 */
public class UnlockCall extends AssetControllerCall<UnlockParameter> {

    /**
     * Total work units for the monitor; the body reports no intermediate work, so progress goes
     * from begin straight to done.
     */
    private static final int DEFAULT_PROGRESS_VALUE = 1000;

    /**
     * Initializes the Unlock Call.
     */
    public UnlockCall() {
        // Passes the plugin instance, a flag, the call name and the localization key of the
        // function name to the base call.
        super(
                AssetControllerPlugin.getInstance(),
                false,
                "assetUnlock", //$NON-NLS-1$
                "com.adobe.versioncue.controller.asset.fktname_unlock" ); //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    protected Object executeItem(
        final IProgressMonitor monitor,
        final UnlockParameter parameter ) throws VersionCueException {

        IAsset asset = IdentityResolver.resolve( parameter.getAssetIdentity() );
        LockToken lockToken = parameter.getLockToken();
        
        // One comment serves both the changelist commit and the unlock itself.
        String checkinComment = parameter.getCheckinComment();
        
        // All later checks and the unlock act on the object returned here, not on the resolved
        // one.
        asset = (IAsset)WrapManager.getInstance().normalizeObject( asset );

        monitor.beginTask(
            localize( "com.adobe.versioncue.controller.asset.unlockasset" ), //$NON-NLS-1$
            DEFAULT_PROGRESS_VALUE );

        // The finally block ends the monitor even when a check throws.
        try {
            // Cancellation is checked once, before anything is changed.
            checkOperationCanceled( monitor );

            // Access check:
            checkAssetAccess( asset, new Permission[] { Permission.WRITE } );

            // Project function right check:
            checkProjectFunctionRight( asset.getProject() );

            IUser currentUser = getContextUser();

            // Is there a changelist to commit?
            if( asset instanceof IVersionableAsset ) {
                IVersionableAsset vAsset = (IVersionableAsset)asset;                
                // With no working copy, only the lock is released.
                if( vAsset.hasWorkingCopy() ) {
                    IVersion workingCopy = vAsset.getWorkingCopy();
                    // A null content identifier marks a working copy that was created but never
                    // saved, so it is dropped instead of committed.
                    if( workingCopy.getContentIdentifier() == null ) {
                        // create object case: working copy was created but not saved                        
                        vAsset.removeWorkingCopy();
                        // The copy is first detached from the asset, then deleted in the unit of
                        // work.
                        getUnitOfWork().deleteObject( workingCopy );
                    }
                    else {
                        // commit the working copy changes
                        ChangelistFactory.create(
                            checkinComment,
                            currentUser,
                            new IVersion[] { workingCopy } );
                        
                        // modify content case
                        AssetChangeSource.fireContentSaved(
                            "com.adobe.versioncue.controller.asset", //$NON-NLS-1$
                            getFunctionNameLocId(),
                            workingCopy );
                    }
                }
            }
            
            // unlock hands back the released lock, which is then deleted so it does not persist.
            ILock lock = asset.unlock( currentUser, lockToken, checkinComment );
            
            getUnitOfWork().deleteObject( lock );

            AssetChangeSource.fireAssetUnlocked(
                "com.adobe.versioncue.controller.asset", //$NON-NLS-1$
                getFunctionNameLocId(),
                asset );

            // A phantom asset yields null, which postCondition accepts.
            if( !asset.isPhantom() ) {
                return asset;
            }
        }
        finally {
            monitor.done();
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    protected void preCondition( final UnlockParameter parameter )
        throws IllegalArgumentException {
        CallContract.checkNotNull( parameter, "Parameter" ); //$NON-NLS-1$
        // Validation runs only after the null check, so it is never called on a null parameter.
        parameter.validate();
    }

    /**
     * {@inheritDoc}
     */
    protected void postCondition( final Object result )
        throws IllegalArgumentException {
        // Null results are allowed, matching the phantom case of executeItem.
        if( result != null ) {
            CallContract.checkInstanceOf( result, IAssetIdentity.class );
        }
    }

    /**
     * {@inheritDoc}
     */
    protected Event createEvent( final UnlockParameter parameter ) {
        // The event carries the same call name as the constructor, along with the parameter.
        return new UnlockEvent(
            "assetUnlock", //$NON-NLS-1$
            parameter );
    }
}
