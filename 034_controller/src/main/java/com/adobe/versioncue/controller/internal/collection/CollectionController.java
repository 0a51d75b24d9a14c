package com.adobe.versioncue.controller.internal.collection;

import com.adobe.versioncue.controller.collection.CollectionControllerPlugin;
import com.adobe.versioncue.controller.collection.api.CollectionException;
import com.adobe.versioncue.controller.collection.api.ICollectionController;
import com.adobe.versioncue.controller.collection.api.parameter.AddCollectionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.DeleteCollectionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.FindCollectionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.GetAlternatesParameter;
import com.adobe.versioncue.controller.collection.api.parameter.GetPreferredAlternateParameter;
import com.adobe.versioncue.controller.collection.api.parameter.MakeAlternatesFromVersionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.MakeAlternatesParameter;
import com.adobe.versioncue.controller.collection.api.parameter.MakeCollectionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.RemoveAlternatesParameter;
import com.adobe.versioncue.controller.collection.api.parameter.RemoveCollectionParameter;
import com.adobe.versioncue.controller.collection.api.parameter.SetPreferredAlternateParameter;
import com.adobe.versioncue.controller.collection.messages.IMessageCodes;
import com.adobe.versioncue.controller.internal.collection.calls.AddCollectionItemCall;
import com.adobe.versioncue.controller.internal.collection.calls.DeleteCollectionCall;
import com.adobe.versioncue.controller.internal.collection.calls.FindCollectionCall;
import com.adobe.versioncue.controller.internal.collection.calls.GetAlternatesCall;
import com.adobe.versioncue.controller.internal.collection.calls.GetPreferredAlternateCall;
import com.adobe.versioncue.controller.internal.collection.calls.MakeAlternateFromVersionCall;
import com.adobe.versioncue.controller.internal.collection.calls.MakeAlternatesCall;
import com.adobe.versioncue.controller.internal.collection.calls.MakeCollectionCall;
import com.adobe.versioncue.controller.internal.collection.calls.RemoveAlternatesCall;
import com.adobe.versioncue.controller.internal.collection.calls.RemoveCollectionItemCall;
import com.adobe.versioncue.controller.internal.collection.calls.SetPreferredAlternateCall;
import com.adobe.versioncue.core.CompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.collections.CollectionFactory;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.asset.collections.ICollection;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeListener;
import com.adobe.versioncue.model.asset.events.IAssetDeleteEvent;
import com.adobe.versioncue.model.asset.events.IAssetDeleteNonPermanentEvent;
import com.adobe.versioncue.model.asset.events.IAssetMetadataChangeEvent;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.asset.events.IParentChangeEvent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.UnitOfWork;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The Controller for alternate and other collections.
 */
public class CollectionController implements ICollectionController, IAssetChangeListener
{
    /**
     * Returns the collection with the given collection path.
     * 
     * @param monitor
     *            progress monitor
     * @param findCollectionParameter
     *            the collection find parameter object
     * 
     * @return the collection (null if it does not exist)
     * 
     * @throws CollectionException
     */
    public ICollection findCollection(IProgressMonitor monitor, FindCollectionParameter findCollectionParameter)
            throws CollectionException
    {
        try
        {
            // A new call object is built on every invocation, so no call instance is shared
            // between requests.
            FindCollectionCall call = new FindCollectionCall();
            // Casting a null result is allowed, so a missing collection comes back as null, as the
            // Javadoc states.
            return (ICollection)call.execute(monitor, findCollectionParameter);
        }
        catch (VersionCueException e)
        {
            // handleException returns the converted exception instead of throwing it, so the throw
            // here is required. Only VersionCueException is caught; runtime exceptions from the
            // call pass through unconverted.
            throw handleException(e);
        }
    }

    /**
     * Creates a new collection with the given collection path. The collection path must be directly located below the
     * project, i.e., its parent must be the project of this collection.
     * 
     * @param monitor
     *            progress monitor
     * @param makeCollectionParameter
     *            the parameter for the call
     * 
     * @return the new collection
     * 
     * @throws CollectionException
     */
    public ICollection makeCollection(IProgressMonitor monitor, MakeCollectionParameter makeCollectionParameter)
            throws CollectionException
    {
        try
        {
            MakeCollectionCall call = new MakeCollectionCall();
            // The result of execute is only an Object, so the cast fixes the declared return type.
            // A result of any other type fails here with ClassCastException.
            return (ICollection)call.execute(monitor, makeCollectionParameter);
        }
        catch (VersionCueException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Deletes collection collectionPath from the database.
     * 
     * @param monitor
     *            progress monitor
     * @param deleteCollectionParameter
     *            object to hold parameters
     * 
     * @throws CollectionException
     */
    public void deleteCollection(IProgressMonitor monitor, DeleteCollectionParameter deleteCollectionParameter)
            throws CollectionException
    {
        try
        {
            DeleteCollectionCall call = new DeleteCollectionCall();
            // Any result of execute is discarded; this operation reports only by throwing.
            call.execute(monitor, deleteCollectionParameter);
        }
        catch (VersionCueException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Adds items to an existing collection in the database. The assets to be added to the collection must all have an
     * active version. The assets also must all belong to the same project, which must be the same as the parent of the
     * assets in the given collection.
     * 
     * @param monitor
     *            progress monitor
     * @param addCollectionParameter
     *            object to hold parameters for the call
     * 
     * @throws CollectionException
     */
    public void addCollectionItem(IProgressMonitor monitor, AddCollectionParameter addCollectionParameter)
            throws CollectionException
    {
        try
        {
            AddCollectionItemCall call = new AddCollectionItemCall();
            call.execute(monitor, addCollectionParameter);
        }
        catch (VersionCueException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Removes items from an existing collection in the database. If the collection is an alternate group, then it will
     * be deleted if less than 3 will remain (or the last in the collection is being removed).
     * 
     * @param monitor
     *            progress monitor
     * @param collectionParameter
     *            object to hold parameters for the call
     * 
     * @throws CollectionException
     */
    public void removeCollectionItem(IProgressMonitor monitor, RemoveCollectionParameter collectionParameter)
            throws CollectionException
    {
        try
        {
            RemoveCollectionItemCall call = new RemoveCollectionItemCall();
            // Whether the collection itself is deleted is decided inside the call object, not in
            // this method.
            call.execute(monitor, collectionParameter);
        }
        catch (VersionCueException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Makes alternates. i.e. creates an alternate collection from the given assets. The alternate assets can be
     * specified by their asset paths. In this case the alternate group also has alias names (same order as the assets)
     * for each asset which are probably also used as names for the assets in the group. If less than two alternates are
     * given, the function just performs a system check if the name of the alternates (which usually are filenames)
     * conform to the rules of VersionCue (allowed characters etc).
     * 
     * @param monitor
     *            progress monitor
     * @param makeAlternatesParameter
     *            object to hold parameters for the call
     * 
     * @return the new collection
     * 
     * @throws CollectionException
     */
    public IAlternateCollection makeAlternates(IProgressMonitor monitor,
            MakeAlternatesParameter makeAlternatesParameter) throws CollectionException
    {
        try
        {
            MakeAlternatesCall call = new MakeAlternatesCall();
            return (IAlternateCollection)call.execute(monitor, makeAlternatesParameter);
        }
        catch (VersionCueException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Makes alternates from an existing version. If this version is not already part of an alternate collection, then
     * the fistVersionAlternateName parameter is ignored, if it is specified.
     * 
     * @param monitor
     *            progress monitor
     * @param makeAlternatesFromVersionParameter
     *            object to hold parameters for the call
     * 
     * @return the new collection
     * 
     * @throws CollectionException
     */
    public IAlternateCollection makeAlternateFromVersion(IProgressMonitor monitor,
            MakeAlternatesFromVersionParameter makeAlternatesFromVersionParameter) throws CollectionException
    {
        try
        {
            MakeAlternateFromVersionCall call = new MakeAlternateFromVersionCall();
            return (IAlternateCollection)call.execute(monitor, makeAlternatesFromVersionParameter);
        }
        catch (VersionCueException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Removes an alternate from the group. If less than two are remaining in this group after this asset is removed,
     * then the whole collection is deleted.
     * 
     * @param monitor
     *            progress monitor
     * @param parameter
     *            object to hold parameters for the call
     * 
     * @return the alternate collection, but only if it still exists. Otherwise null.
     * 
     * @throws CollectionException
     */
    public IAlternateCollection removeAlternates(IProgressMonitor monitor, RemoveAlternatesParameter parameter)
            throws CollectionException
    {
        try
        {
            RemoveAlternatesCall call = new RemoveAlternatesCall();
            // A null result passes through the cast unchanged and means the alternate collection
            // no longer exists.
            return (IAlternateCollection)call.execute(monitor, parameter);
        }
        catch (VersionCueException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Lists the alternates to the given alternate asset. This call then returns all the assets in the collection along
     * with their alias names.
     * 
     * @param monitor
     *            progress monitor
     * @param getAlternatesParameter
     *            object to hold parameters for the call
     * 
     * @return the collection with his contents
     * 
     * @throws CollectionException
     */
    public IAlternateCollection getAlternates(IProgressMonitor monitor, GetAlternatesParameter getAlternatesParameter)
            throws CollectionException
    {
        try
        {
            GetAlternatesCall call = new GetAlternatesCall();
            return (IAlternateCollection)call.execute(monitor, getAlternatesParameter);
        }
        catch (VersionCueException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Sets the given alternate as the preferred alternate in the alternate collection where it belongs to.
     * 
     * @param monitor
     *            progress monitor
     * @param setPreferredAlternateParameter
     *            object to hold parameters for the call
     * 
     * @return the alternate group
     * 
     * @throws CollectionException
     */
    public IAlternateCollection setPreferredAlternate(IProgressMonitor monitor,
            SetPreferredAlternateParameter setPreferredAlternateParameter) throws CollectionException
    {
        try
        {
            SetPreferredAlternateCall call = new SetPreferredAlternateCall();
            return (IAlternateCollection)call.execute(monitor, setPreferredAlternateParameter);
        }
        catch (VersionCueException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Gets the preferrd alternate of the alternate collection of the given alternate.
     * 
     * @param monitor
     *            progress monitor
     * @param getPreferredAlternateParameter
     *            object to hold parameters for the call
     * 
     * @return the preferred alternate asset if one has been set, null otherwise
     * 
     * @throws CollectionException
     */
    public IAsset getPreferredAlternate(IProgressMonitor monitor,
            GetPreferredAlternateParameter getPreferredAlternateParameter) throws CollectionException
    {
        try
        {
            GetPreferredAlternateCall call = new GetPreferredAlternateCall();
            // Null passes through when no preferred alternate has been set.
            return (IAsset)call.execute(monitor, getPreferredAlternateParameter);
        }
        catch (VersionCueException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Find the alternate collection the given asset belongs to.
     * 
     * @param asset
     *            a version asset
     * 
     * @return the alternate collection or null if the asset is not part of a collection
     * 
     * @throws ModelException
     *             if an error occurs while finding the collection
     */
    public static IAlternateCollection findAlternateCollection(IAsset asset) throws ModelException
    {
        // This is a plain delegate. The listener below and any outside caller use the same lookup.
        return CollectionFactory.findAlternateCollection(asset);
    }

    /**
     * Remove the given asset from the given collection. If the collection holds less than 3 assets it is deleted
     * instead.
     * 
     * @param collection
     *            the collection
     * @param asset
     *            the collection member to remove
     * 
     * @return the alternate collection, only if it still exists. Otherwise null.
     * 
     * @throws ModelException
     *             if an error occurs removing the given asset
     * @throws PersistenceException
     *             if an error occurs while removing the collection
     */
    public static IAlternateCollection removeAlternate(IAlternateCollection collection, IAsset asset)
            throws ModelException, PersistenceException
    {
        // These asserts run only when assertions are enabled; otherwise nothing checks
        // modifiability here.
        assert collection.isModifiable() : "collection.isModifiable()";
        assert asset.isModifiable() : "asset.isModifiable()";

        // The count includes the asset being removed. With 2 members, removing one would leave 1,
        // so the whole group is deleted. With 3 members, 2 remain and the group is kept.
        IAsset[] colAssets = collection.assets();

        // if the alternate collection is now quite empty, just delete the entire
        // collection
        if (colAssets.length < 3)
        {
            // Every member is touched, not only the removed asset, because all of them lose their
            // group.
            for (int i = 0; i < colAssets.length; i++)
            {
                CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
                // The delete path sets flag 1 on each member, which the change path in
                // assetChanged does not. It also sets flags 5 and 2, as assetChanged does.
                cacheFlagManager.touch(colAssets[i], ICacheFlags.ASSET_BASIC);
                cacheFlagManager.touch(colAssets[i], ICacheFlags.ASSET_ALTERNATES);
                cacheFlagManager.touch(colAssets[i].getParent(), ICacheFlags.ASSET_CONTENT);
            }
            // The asset is not removed on its own in this branch; deleting the whole collection
            // through the current unit of work covers it.
            IUnitOfWork uow = UnitOfWork.currentUnitOfWork();
            uow.deleteObject(collection);
            // Callers must not keep using the old collection reference after a null return.
            return null;
        }
        else
        {
            // This branch is reached only with 3 or more members, so at least 2 remain afterwards.
            collection.remove(asset);
            return collection;
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @precondition event.getSource().isModifiable()
     */
    public void assetChanged(Context context, IAssetChangeEvent event) throws VersionCueException
    {
        // The assert runs only with assertions enabled; the event source is later modified through
        // removeAlternate.
        assert (event.getSource().isModifiable()) : "event.getSource().isModifiable()";

        IModelObject modelObject = event.getSource();
        IAsset asset;
        // Alternate groups hold assets, so a version event is mapped to its owning asset before
        // the lookup.
        if (modelObject instanceof IVersion)
        {
            asset = ((IVersion)modelObject).getAsset();
        }
        else
        {
            // Any source that is neither an IVersion nor an IAsset fails this cast with
            // ClassCastException.
            asset = (IAsset)modelObject;
        }

        // now check if this asset is part of an alternate group
        IAlternateCollection collection = findAlternateCollection(asset);

        // Assets outside any alternate group need no handling.
        if (collection != null)
        {
            // Only the event types listed in getSupportedEventTypes reach here. Move, content-save
            // and metadata events refresh cache flags, while both permanent and non-permanent
            // deletes remove the asset from its group. The result of removeAlternate is not used,
            // so a deleted group is not reported to the caller.
            if (event instanceof IParentChangeEvent || event instanceof IContentSaveEvent
                    || event instanceof IAssetMetadataChangeEvent)
            {
                // touch the alternate group if this is an asset move, content
                // save or metadata change, so that cached views of its members
                // get updated.
                IAsset[] assets = collection.assets();
                for (int i = 0; i < assets.length; i++)
                {
                    CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
                    cacheFlagManager.touch(assets[i], ICacheFlags.ASSET_ALTERNATES);
                    // Members and their parents are flagged individually because the members can
                    // sit under different parents.
                    cacheFlagManager.touch(assets[i].getParent(), ICacheFlags.ASSET_CONTENT);
                }
            }
            else if (event instanceof IAssetDeleteEvent || event instanceof IAssetDeleteNonPermanentEvent)
            {
                // if the event is a deletion, then remove the asset
                // from the alternate collection
                removeAlternate(collection, asset);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public Class[] getSupportedEventTypes()
    {
        // This list must stay in step with the instanceof tests in assetChanged. A type added here
        // without a matching branch is delivered and then ignored, and a branch without a listed
        // type is never reached.
        return new Class[] { IAssetDeleteEvent.class, IAssetDeleteNonPermanentEvent.class, IParentChangeEvent.class,
                IContentSaveEvent.class, IAssetMetadataChangeEvent.class };
    }

    /**
     * Converts a {@link java.lang.Throwable} to a {@link CollectionException}.
     * 
     * @param t
     *            The exception to convert.
     * 
     * @return Returns the exception, or a converted exception. If t was a {@link CollectionException}, it is simply
     *         cast and returned. If t was a {@link java.lang.reflect.InvocationTargetException
     *         InvocationTargetException}, t's cause is passed to {@link #handleException(Throwable)} again. If t was a
     *         {@link com.adobe.versioncue.core.VersionCueException}, its status is added to a newly created
     *         {@link com.adobe.versioncue.core.CompositeStatus} object and a new {@link CollectionException} object is
     *         returned. In all other cases, a new {@link com.adobe.versioncue.core.Status} object with severity 4 and
     *         error code IMessageCodes.SystemError.CODE is wrapped in a new {@link CollectionException}, and t is
     *         stored in the status.
     * 
     * @precondition t != null
     * @postcondition $result != null
     */
    CollectionException handleException(Throwable t)
    {
        // An InvocationTargetException with a null cause makes the recursive call below hit this
        // assert.
        assert t != null : "t != null";
        if (t instanceof CollectionException)
        {
            // An exception that is already a CollectionException is returned as is, so it is never
            // wrapped twice.
            return (CollectionException)t;
        }
        else if (t instanceof InvocationTargetException)
        {
            // The wrapper is unwrapped recursively, so nested invocation wrappers resolve to the
            // innermost cause.
            return handleException(((InvocationTargetException)t).getCause());
        }
        else if (t instanceof VersionCueException)
        {
            // This needs both the plugin singleton and a current context; a null from either
            // throws NullPointerException here instead of returning.
            String msg = CollectionControllerPlugin.getInstance().getLocMessage(
                    Context.currentContext().getLocale(), IMessageCodes.SystemError.LOC_ID);
            CompositeStatus status = new CompositeStatus(CollectionControllerPlugin.ID, IMessageCodes.SystemError.CODE,
                    msg);
            // The original status is kept as a child, so its detail stays available beneath the
            // generic system-error message.
            status.add(((VersionCueException)t).getStatus());
            return new CollectionException(status);
        }
        else
        {
            String msg = CollectionControllerPlugin.getInstance().getLocMessage(
                    Context.currentContext().getLocale(), IMessageCodes.SystemError.LOC_ID);
            // Severity 4 and SystemError.CODE are fixed for every unknown Throwable, and the
            // Throwable itself is stored in the status for later inspection.
            Status status = new Status(CollectionControllerPlugin.ID, IStatus.ERROR,
                    IMessageCodes.SystemError.CODE, msg, t);
            return new CollectionException(status);
        }
    }
}
