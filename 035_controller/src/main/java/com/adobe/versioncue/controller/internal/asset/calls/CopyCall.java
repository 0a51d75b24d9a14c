/*
 * Copies an asset into a destination container under a new name. executeItem resolves and
 * normalizes both ends, then runs the shared CopyMoveAssetCall checks through verifyAssetsForCopy.
 * A CopyingAssetVisitor then walks the source. Afterwards the visitor's copy map goes to the
 * content-save events of the current event transaction. Any working copies are recorded in a
 * changelist, whose comment comes from getCustomComment or a localized default. Finally an
 * asset-dirty event is fired and the copy is returned. Failures inside the visit arrive as
 * InvocationTargetException and leave as VersionCueException, and postCondition requires the
 * result to be an IAsset.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.CopyParameter;
import com.adobe.versioncue.controller.asset.events.CopyEvent;
import com.adobe.versioncue.controller.core.CustomParameterEntry;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.asset.events.EventTransaction;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.persistence.CopyingAssetVisitor;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call to copy a version controlled asset to a new asset at the destination of
 * a given folder.
 */
public class CopyCall extends CopyMoveAssetCall<CopyParameter>
{
    /**
     * Total units: 8,000,000 go to the visitor's sub monitor and 2,000,000 are reported after the
     * events are updated.
     */
    private static final int DEFAULT_PROGRESS_VALUE = 10000000;

    public CopyCall()
    {
        super(AssetControllerPlugin.getInstance(),
              false,
              "assetCopy",
              "com.adobe.versioncue.controller.asset.fktname_copy");
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    protected void preCondition(final CopyParameter parameter) throws IllegalArgumentException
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
        CallContract.checkInstanceOf(result, IAsset.class);
    }
    
    /**
     * Copies the given version controlled asset to the new asset at
     * the destination of a given folder.
     *
     * @param monitor The progress monitor to check for cancel.
     * @param parameter
     * @return The copy of the source asset with the new name
     *
     * @throws VersionCueException if some error occurred
     */
    @SuppressWarnings("unchecked")
    protected Object executeItem(final IProgressMonitor monitor, final CopyParameter parameter) throws VersionCueException
    {
        // All parameter values and the owner are read before the monitor starts, so a failed
        // resolve leaves the monitor unstarted.
        final IAsset sourceAsset = IdentityResolver.resolve(parameter.getSourceAssetIdentity());
        final IAssetContainer destAsset = IdentityResolver.resolveContainer(parameter.getDestinationAssetIdentity());
        final String newDestName = parameter.getNewDestinationName();
        final LockToken[] sourceLockIdent = parameter.getSourceLockTokens();
        final LockToken[] destLockIdent = parameter.getDestinationLockTokens();
        final boolean overwrite = parameter.isOverwrite();
        
        // The current user becomes the owner handed to the visitor and to the changelist.
        final IUser owner = Context.currentContext().getUser();
        
        // These assertions are evaluated only when assertions are enabled in the JVM.
        assert sourceAsset != null : "source != null"; //$NON-NLS-1$
        assert !sourceAsset.isDeleted() : "source should not be deleted"; //$NON-NLS-1$
        assert destAsset != null : "destination != null"; //$NON-NLS-1$
        assert newDestName != null : "newDestName != null"; //$NON-NLS-1$

        monitor.beginTask(localize("com.adobe.versioncue.controller.asset.copy"), DEFAULT_PROGRESS_VALUE); //$NON-NLS-1$

        try
        {
            // Verify model objects are consistent
            final IAsset source = (IAsset)WrapManager.getInstance().normalizeObject(sourceAsset);
            // The checks and the visitor all work on these normalized objects, including the
            // reference comparison in verifyCopyMoveItself.
            final IAssetContainer destination = (IAssetContainer)WrapManager.getInstance().normalizeObject(destAsset);
            
            // Any failed check throws here, before anything is copied.
            verifyAssetsForCopy(source, sourceLockIdent, destination, destLockIdent, newDestName, overwrite);

            IAsset copy = null;
            try 
            {
                // Built through the protected factory method, so a subclass can return its own
                // CopyingAssetVisitor.
                final CopyingAssetVisitor assetVisitor = createCopyingAssetVisitor(newDestName, source, destination, owner);
                source.accept(
                        ProgressMonitorFactory.createSubMonitor(monitor, 8*1000*1000),
                        assetVisitor,
                        true);
                
                Map copyMap = assetVisitor.getCopyMap();
                // Reads the events gathered so far by the current EventTransaction; only
                // IContentSaveEvent instances among them are changed.
                IAssetChangeEvent[] events = EventTransaction.getCurrent().getEvents();
                // need to pass transformation map to savecontent events
                for (int i = 0; i < events.length; i++) {
                    if (events[i] instanceof IContentSaveEvent) 
                    {
                        IContentSaveEvent saveEvent = (IContentSaveEvent) events[i];
                        saveEvent.setTransformationMap(copyMap);
                    }
                }

                monitor.worked(2*1000*1000);

                final IVersion[] workingCopies = assetVisitor.getWorkingCopies();
                // A changelist is created only when the visitor produced working copies; the
                // localized default comment is used only when getCustomComment returns null.
                if (workingCopies.length > 0) 
                {
                    String comment = getCustomComment(parameter);
                    if (comment == null) 
                    {
                        comment = localize("com.adobe.versioncue.controller.asset.create_with_copy");
                    }
                    ChangelistFactory.create(comment, owner, workingCopies);
                }
                // fire asset dirty event to update provider
                copy = assetVisitor.getCopy();
                // The copy is reported dirty under this call's component name and function name
                // localization id.
                AssetChangeSource.fireAssetDirty(getComponentName(), getFunctionNameLocId(), copy);
            }
            catch (InvocationTargetException e)
            {
                // A VersionCueException target is rethrown unchanged. Any other cause is wrapped
                // in an AssetControllerException with an ERROR status of code 4, carrying the
                // cause and its message and the source as payload.
                Throwable t = e.getTargetException();
                if (t instanceof VersionCueException)
                {
                    throw (VersionCueException)t;
                }
                Status status = new Status("com.adobe.versioncue.controller.asset", //$NON-NLS-1$
                        IStatus.ERROR,
                        4,
                        t.getMessage(), t);
                status.setPayload(source);
                
                throw new AssetControllerException(status);
            }

            return copy;
        }
        finally 
        {
            monitor.done();
        }
    }

    /**
     * Extracts the comment string that should be used for the changelist
     * from the controller call parameter. If no comment parameter is
     * found in the parameter <code>null<code> is returned. 
     * 
     * 
     * @param parameter
     * @return
     */
    private String getCustomComment(final CopyParameter parameter)
    {
        // For the workgroup creator id, the loop does not stop at the first match, so the last
        // entry keyed comment wins, and its data is cast to String; with no such entry, or a null
        // entry array, null is returned.
        String comment = null;
        
        final ICustomParameter customParameter = parameter.getCustomParameter();
        if (customParameter == null)
        {
            return null;
        }
        if ("ns.adobe.com/workgroup".equals(customParameter.getCreatorId())) //$NON-NLS-1$
        {
            
            final CustomParameterEntry entries[] = customParameter.getEntries();
            if (entries != null)
            {
                for (final CustomParameterEntry entry : entries)
                {
                    if ("comment".equals(entry.getKey())) //$NON-NLS-1$
                    {
                        comment = (String)entry.getData();
                    }
                }
            }
        }
        else
        {
            // no well known way to retrieve custom parameter. Do a "toString" of it.
            StringBuffer buff = new StringBuffer();
            // Example: entries a=1 and b=2 give the text a = 1, b = 2; with no entries the result
            // is empty but not null, so the default comment is not applied.
            final CustomParameterEntry entries[] = customParameter.getEntries();
            for (int i = 0; entries != null && i < entries.length; i++)
            {
                if (i > 0)
                {
                    buff.append(", "); //$NON-NLS-1$
                }
                buff.append(entries[i].getKey());
                buff.append(" = "); //$NON-NLS-1$
                buff.append(entries[i].getData());
            }
            comment = buff.toString();
        }
            
        return comment;
    }

    /**
     * Protected hook; executeItem uses the visitor it returns both to walk the source and to read
     * the copy map, the working copies and the resulting copy.
     */
    protected CopyingAssetVisitor createCopyingAssetVisitor(final String newDestName, final IAsset source,
            final IAssetContainer destination, final IUser owner) throws ModelException
    {
        return new CopyingAssetVisitor(newDestName, source, destination, owner);
    }

    /*
     * Verify the source and the destination for copy
     */
    private void verifyAssetsForCopy(final IAsset source, final LockToken[] sourceLockident,
            final IAssetContainer destination, final LockToken[] destLockident, final String newDestName,
            final boolean overwrite) throws VersionCueException 
    {
        // Access checks come first: READ on the source, WRITE on the destination, then the
        // function right on the source project.
        checkAssetAccess(source, new Permission[] {Permission.READ});
        checkAssetAccess(destination, new Permission[] {Permission.WRITE});
        checkProjectFunctionRight(source.getProject());
        
        // The structural checks run in this order and the first failure throws. With overwrite
        // off, an existing target that is neither phantom nor deleted is already refused by
        // verifyOverwriteAsset, before verifyCopyMoveItself or verifyCopyFolderToFile see it.
        verifyFolderHierarchy(source, destination);
        verifyLockConflicts(source, sourceLockident, destination, destLockident, newDestName);
        verifyOverwriteAsset(source, destination, newDestName, overwrite);
        verifyCopyMoveItself(source, destination, newDestName);
        verifyCopyFolderToFile(source, destination, newDestName, overwrite);
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractCall#createEvent(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    protected Event createEvent(final CopyParameter parameter)
    {
        // The event name matches the function right string passed to the constructor.
        return new CopyEvent("assetCopy", parameter); //$NON-NLS-1$
    }
}
