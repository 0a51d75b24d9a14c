/*
 * Trims the version history of an asset. For each versionable asset the visitor reaches, it keeps
 * the first limitNo entries of versions() and selects the rest, or only those modified before a
 * given date. It then removes them and adds their count and content size to a shared
 * CleanupVersionsResult. executeItem checks the project function right and WRITE access once for
 * the starting asset, then runs an anonymous AssetVisitorAdapter through accept with a sub monitor
 * that covers the whole task. Checked failures inside the visitor are wrapped in
 * InvocationTargetException, the only exception visitAsset may throw, and are unwrapped again in
 * executeItem.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.ICleanupVersionsResult;
import com.adobe.versioncue.controller.asset.api.parameter.CleanupVersionsParameter;
import com.adobe.versioncue.controller.asset.events.CleanupVersionsEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.AssetVisitorAdapter;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.persistence.PersistenceException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;

public class CleanupVersionsCall extends AssetControllerCall<CleanupVersionsParameter> 
{
    /**
     * Total progress units; the whole amount goes to the visitor's sub monitor, and visitAsset
     * starts its own 10000-unit task on each monitor it receives.
     */
    private static final int DEFAULT_PROGRESS_VALUE = 100000;
    
    public CleanupVersionsCall()
    {
        super(AssetControllerPlugin.getInstance(),
              false,
              "assetCleanupVersions",
              "com.adobe.versioncue.controller.asset.fktname_cleanup_versions");
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    protected void preCondition(final CleanupVersionsParameter parameter) throws IllegalArgumentException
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
        CallContract.checkInstanceOf(result, ICleanupVersionsResult.class);
    }
    
    @SuppressWarnings("unchecked")
    protected Object executeItem(final IProgressMonitor monitor, final CleanupVersionsParameter parameter) throws VersionCueException 
    {
        // These values are read once and captured by the anonymous visitor, so every visited asset
        // uses the same limitNo and date.
        final IAsset  asset           = IdentityResolver.resolve(parameter.getAssetIdentity());
        final int     limitNo         = parameter.getLimitNo();
        final Date    date            = parameter.getDate();

        monitor.beginTask(localize("com.adobe.versioncue.controller.asset.cleanuprevision", asset.getURI().toString()), DEFAULT_PROGRESS_VALUE); //$NON-NLS-1$
        
        try
        {
        	// One result object is shared by every visitAsset invocation, so its counters add up
        	// across all visited assets.
        	final CleanupVersionsResult payload = new CleanupVersionsResult(asset);
            /* check for rights for asset */
        	checkProjectFunctionRight(asset.getProject());
            // Rights are checked for the starting asset only; visitAsset performs no access check
            // of its own.
            checkAssetAccess(asset, new Permission[] { Permission.WRITE });
            
            asset.accept(
                    ProgressMonitorFactory.createSubMonitor(monitor, DEFAULT_PROGRESS_VALUE),
                    new AssetVisitorAdapter() 
                    {

                        // The monitor and asset parameters shadow the outer variables, so inside
                        // this method they refer to the asset being visited and the monitor handed
                        // to it.
                        public void visitAsset(final IProgressMonitor monitor, final IAsset asset) throws InvocationTargetException 
                        {
                            monitor.beginTask(null, 10000);
                            try
                            {
                                // Non-versionable assets return here; the finally block still
                                // closes their monitor.
                                if (!(asset instanceof IVersionableAsset))
                                {
                                    return;
                                }
                                // Cancellation is checked once per versionable asset, before any
                                // version is selected.
                                checkOperationCanceled(monitor);
                                final IVersionableAsset versionedAsset = (IVersionableAsset) asset;
                                final IVersion[] versions = versionedAsset.versions();
                                // Example: with 5 versions and limitNo 2, versionCount is 3, so
                                // the loop visits indices 4, 3 and 2 and keeps 0 and 1; when
                                // limitNo is at or above the number of versions, the value is zero
                                // or negative and nothing is selected.
                                final int versionCount = versions.length - limitNo;
                                /* keep track of versions for deletion */
	                            final List<IVersion> toDelete = new ArrayList<IVersion>(); 
                                for (int i = 0; i < versionCount; i++) 
                                {
                                    // Walks from the end of the array back toward index limitNo.
                                    IVersion version = versions[versions.length - i - 1];
                                    // only delete version before the date
                                    if (date == null || version.getModificationDate().before(date)) {
                                        // checkVersionNotLabeled runs on each version that passes
                                        // the date filter, before it is queued; a
                                        // VersionCueException from it ends this visit through the
                                        // catch below.
                                        checkVersionNotLabeled(version);
                                        toDelete.add(version);
                                    }
                                }
                                
                                monitor.worked(3000);
                                
                                // if there are versions left and the last left version is already deleted then don't delete it too
                                if (versionCount + 1 <= versions.length) 
                                {
                                    if (!toDelete.isEmpty()) 
                                    {
                                        IVersion version = versions[limitNo - 1];
                                        if (version.isDeleted()) 
                                        {
                                            // Drops versions[limitNo] from the list when that
                                            // version passed the date filter.
                                            toDelete.remove(versions[limitNo]);
                                        }
                                    }
                                }
                                
                                monitor.worked(3000);
                                
                                /* remove all versions to be deleted */
                                if (!toDelete.isEmpty())
                                {
                                    final List<IChangelist> changelistsToDelete = new Vector<IChangelist>();
                                   
                                    final IVersion[] versionsToDelete = toDelete
                                            .toArray(new IVersion[toDelete.size()]);

                                    for (int i = 0; i < versionsToDelete.length; i++) 
                                    {
                                        final IVersion assetVersion = versionsToDelete[i];
                                        // Content sizes are summed before removeVersions runs.
                                        payload.incrementFreedFilesystemSpace(assetVersion.getContentSize());
                                    }
                                    
                                    // The asset drops the versions first; then the counter grows
                                    // by the number removed and the version objects are handed to
                                    // the unit of work for deletion.
                                    versionedAsset.removeVersions(versionsToDelete);
                                    payload.incrementRemovedAssetVersionsCount(versionsToDelete.length);
                                    getUnitOfWork().deleteAllObjects(versionsToDelete);
                                    getUnitOfWork().deleteAllObjects(changelistsToDelete.toArray(new IChangelist[] {}));
                                }
                            }
                            catch (PersistenceException e)
                            {
                                // Both checked exception types are wrapped because visitAsset may
                                // only throw InvocationTargetException; executeItem unwraps them
                                // again.
                                throw new InvocationTargetException(e);
                            }
                            catch(VersionCueException e)
                            {
                                throw new InvocationTargetException(e);
                            }
                            finally 
                            {
                                monitor.done();
                            }
                        }
                    });

            
            return payload;
        }
        catch (InvocationTargetException e) 
        {
            // Unwraps the exception the visitor wrapped and rethrows it as a VersionCueException.
            throw (VersionCueException) e.getTargetException();
        }
        finally 
        {
            // Closes the outer monitor whether the visit completed or failed.
            monitor.done();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractCall#createEvent(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    protected Event createEvent(final CleanupVersionsParameter parameter)
    {
        return new CleanupVersionsEvent("assetCleanupVersions", parameter); //$NON-NLS-1$
    }
    
    /**
     * Accumulates the removed version count and freed bytes over the whole visit; getAdapter
     * returns the starting asset for IModelObject.class and null for any other class.
     */
    private static class CleanupVersionsResult implements ICleanupVersionsResult, IAdaptable
    {
        private IAsset asset;
        private int assetVersionCount;
        private long filesystemSpace;
        
        public CleanupVersionsResult(final IAsset theAsset)
        {
            this.asset = theAsset;
        }
        
        public void incrementRemovedAssetVersionsCount(final int increment)
        {
            this.assetVersionCount += increment;
        }
        
        public void incrementFreedFilesystemSpace(final long increment)
        {
            this.filesystemSpace += increment;
        }

        public int getRemovedAssetVersionsCount()
        {
            return assetVersionCount;
        }
        public long getFreedFilesystemSpace()
        {
            return filesystemSpace;
        }
        
        public Object getAdapter(final Class clazz)
        {
            if (clazz == IModelObject.class)
            {
                return asset;
            }
            return null;
        }
    }
}
