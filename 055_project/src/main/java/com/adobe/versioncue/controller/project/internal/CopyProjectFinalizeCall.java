/*
 * Last step of a project copy: recreates the source's collections under the copied parents and
 * then turns the copy on. It reads the copy state that the data step left in the shared parameter,
 * namely the set of source collection ids and a map from source asset ids to copy ids.
 * copyCollections walks the collection ids and finds each copied parent through the map. It copies
 * each collection with a hook that resolves referenced assets to their copies through the same
 * map. Only after that does the call set the Finder properties, enable the copy and touch its
 * cache flags.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.project.api.MacOSFinderProperties;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.internal.persistence.CacheFlagManager;
import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.collections.ICollection;
import com.adobe.versioncue.model.identities.section.ISection;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.WrapManager;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The <code>CopyProjectFinalizeCall</code> is the last step of the copy call.
 * This step copies all collections and enables the project copy.
 *  
 */
class CopyProjectFinalizeCall extends ProjectControllerCall<CopyProjectDataCall.ICopyProjectDataParams>
{
    CopyProjectFinalizeCall()
    {
        super("projectCopyFinalize", "com.adobe.versioncue.controller.project.fktname_copy", false);
    }

    protected void preCondition(CopyProjectDataCall.ICopyProjectDataParams prm) throws IllegalArgumentException
    {
        CallContract.checkNotNull(prm, "Parameter");
        CallContract.checkNotNull(prm.getProject(), "Project");
        CallContract.checkNotNull(prm.getProjectCopy(), "Project Copy");
        // The state exists only after at least one data run, so this call must follow
        // CopyProjectDataCall.
        CallContract.checkNotNull(prm.getCopyProjectState(), "Copy Project State");
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        // CopyCall ignores the result, so the call is required to return null.
        CallContract.checkTrue(result == null, "Result should be null");
    }

    protected Object executeItem(IProgressMonitor monitor, CopyProjectDataCall.ICopyProjectDataParams param)
            throws AccessControlException, ModelException, VersionCueException
    {
        IProject project = param.getProject();
        IProject projectCopy = param.getProjectCopy();
        // The cast requires the state to be the one CopyingProjectDataVisitor produced, which
        // holds the collection id set and the copied id map.
        CopyingProjectDataVisitor.ICopyProjectDataState copyProjectState = (CopyingProjectDataVisitor.ICopyProjectDataState) param
                .getCopyProjectState();

        monitor.beginTask(null, 10000);

        monitor.setTaskName(localize("com.adobe.versioncue.controller.project.progress_copyproject", project.getName()));
        try
        {
            // Wrap the objects
            project = (IProject) WrapManager.getInstance().normalizeObject(project);
            projectCopy = (IProject) WrapManager.getInstance().normalizeObject(projectCopy);

            checkOperationCanceled(monitor);

            // The user creating all copies
            IUser user = getContextUser();
            user = (IUser) WrapManager.getInstance().normalizeObject(user);

            // Copy the collection structure
            copyCollections(ProgressMonitorFactory.createSubMonitor(monitor, 10000),
                    user, copyProjectState.getCollectionIDSet(), copyProjectState.getCopiedIDMap());
            // Set the Finder properties of the project copy
            MacOSFinderProperties.setFinderProperties(projectCopy);

            // The prepare step left the copy disabled; enabling it only now keeps it unusable
            // until the collections and Finder properties are in place.
            projectCopy.setEnabled(true);
            checkOperationCanceled(monitor);

            // Touch the cache
            CacheFlagManager.getInstance().touch(projectCopy, ISection.NEW_ASSET);
            CacheFlagManager.getInstance().touch(projectCopy, ICacheFlags.ASSET_BASIC2);
        }
        finally
        {
            monitor.done();
        }

        return null;
    }

    protected void copyCollections(IProgressMonitor monitor, IUser user, Set collecionIdSet, final Map copyIDMap)
            throws ModelException, OperationCanceledException
    {
        // Each collection gets 1000 work units, 200 for the lookups and 800 for the copy, so three
        // collections give a total of 3000. An empty set begins a task of 0 units and copies
        // nothing.
        monitor.beginTask(null, collecionIdSet.size() * 1000);
        try
        {
            if (collecionIdSet.size() > 0)
            {
                // Walk through all collections
                for (Iterator iter = collecionIdSet.iterator(); iter.hasNext();)
                {
                    // The set holds Integer asset ids of the source project's collections.
                    int id = ((Integer) iter.next()).intValue();
                    // Get the collection from the source
                    ICollection collection = (ICollection) AssetFactory.findById(id);
                    // Get target parent for the collection copy
                    Integer parentId = collection.getParent().getId();
                    // Maps the source parent's id to the id of its copy, so each parent must have
                    // been copied by the data step; the copied collection lands under that copy
                    // rather than under the source parent.
                    parentId = (Integer) copyIDMap.get(parentId);
                    IAssetContainer parent = (IAssetContainer) AssetFactory.findById(parentId);

                    monitor.worked(200);

                    // Copy the collection
                    collection.copy(ProgressMonitorFactory.createSubMonitor(monitor, 800), collection.getName(), parent,
                            user, createCollectionCopyHook(copyIDMap));
                }
            }
        }
        finally
        {
            monitor.done();
        }
    }

    protected IAssetCopyHook createCollectionCopyHook(final Map copyIDMap)
    {
        return new IAssetCopyHook()
        {
            public boolean shouldCopy(IModelObjectProperty property)
            {
                return false;
            }

            public IAsset getCopy(IAsset source)
            {
                // getCopy here declares no checked exceptions, so a ModelException from the lookup
                // is rethrown as a VersionCueRuntimeException carrying the system error status.
                try
                {
                    // Translates a source asset to its copy through the id map, so references
                    // inside a copied collection point at assets of the project copy.
                    Integer cpyId = (Integer) copyIDMap.get(source.getId());
                    IAsset cpy = AssetFactory.findById(cpyId);
                    return cpy;
                }
                catch (ModelException e)
                {
                    // Can't do anything in this case..
                    throw new VersionCueRuntimeException(new Status("com.adobe.versioncue.controller.project",
                            IStatus.ERROR, IMessageCodes.SystemError.CODE, null,
                            localize("com.adobe.versioncue.controller.project.system_error"), e));
                }
            }
        };
    }
}
