/*
 * Creates a new file next to the file of a given version, fills it with that version's content,
 * mime type and sticky properties, checks it in, and groups the new file with the source file in
 * an alternate collection. executeItem runs the permission, membership and lock checks first.
 * createNewFileFromVersion then builds the copy and checks it in, using createFile to obtain the
 * file. Last, the source's existing alternate collection is reused, or a new one is created in the
 * project. The whole call runs under one progress task of 10000 units.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.collection.CollectionControllerPlugin;
import com.adobe.versioncue.controller.collection.api.CollectionException;
import com.adobe.versioncue.controller.collection.api.parameter.MakeAlternatesFromVersionParameter;
import com.adobe.versioncue.controller.collection.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.collection.CollectionController;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.lock.LockHandler;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import java.io.IOException;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

public class MakeAlternateFromVersionCall extends
		CollectionControllerCall<MakeAlternatesFromVersionParameter>
{
	public MakeAlternateFromVersionCall()
	{
		super("makeAlternateFromVersion",
				"com.adobe.versioncue.controller.collection.fktname_makeAlternateFromVersion",
				false);
	}

	/**
	 * Rejects a null parameter, then lets the parameter validate its own fields; either failure
	 * surfaces as IllegalArgumentException.
	 */
	protected void preCondition(final MakeAlternatesFromVersionParameter parameter)
			throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	protected void postCondition(final Object result)
			throws IllegalArgumentException
	{
		CallContract.checkInstanceOf(result, IAlternateCollection.class);

	}

	/**
	 * The target is the parent container of the version's asset, so the copy always lands beside
	 * its source. The optional collection from the parameter only feeds the membership check. The
	 * collection that receives the assets is looked up afresh from the source asset.
	 */
	protected Object executeItem(final IProgressMonitor monitor,
			final MakeAlternatesFromVersionParameter item)
			throws VersionCueException
	{
		IVersionIdentity vi = item.getVersionIdentity();
		String docName = item.getDocumentName();
		monitor.beginTask(null, 10000);

		try
		{
			IVersion srcAv = IdentityResolver.resolve(vi);
			IAssetContainer target = srcAv.getAsset().getParent();

			IAlternateCollection col = null;

			checkProjectFunctionRight(srcAv.getAsset().getProject());
			IAlternateCollection alternateCollection = null;
			if (item.getAlternateCollection() != null)
			{
				alternateCollection = (IAlternateCollection) (IdentityResolver
						.resolve(item.getAlternateCollection()));
			}
			// With no collection given this does nothing, because of the override below.
			checkAssetPartOfCollection(alternateCollection, srcAv.getAsset());

			// The source only needs READ, while the container that will receive the new file needs
			// WRITE and must carry no conflicting lock.
			checkAssetAccess(srcAv.getAsset(), new Permission[]
			{ Permission.READ });
			checkAssetAccess(target, new Permission[]
			{ Permission.WRITE });
			checkLockConflict(target);

			// The sub-monitor is given all 10000 units of the task begun above.
			IAsset newAsset = createNewFileFromVersion(ProgressMonitorFactory
					.createSubMonitor(monitor, 10000), srcAv, docName,
					target, Context.currentContext().getUser());

			IAsset srcAsset = srcAv.getAsset();

			// If the source already belongs to an alternate collection, the new file joins that
			// one; otherwise a fresh alternate collection is created in the source's project.
			col = CollectionController.findAlternateCollection(srcAsset);
			if (col == null)
			{
				col = createAlternateCollection(srcAsset.getProject());
			}

			// Now add the new and the old document to the collection.
			col = (IAlternateCollection) addAssetsToCollection(monitor,
					col, new IAsset[]
					{ srcAsset, newAsset });
			return col;
		}
		finally
		{
			monitor.done();
		}
	}

	@Override
	protected void checkAssetPartOfCollection(final IModifiableCollection col,
			final IAsset asset) throws CollectionException, ModelException
	{
		// This is different from the base class. We want the base
		// class behaviour only when the collection is defined.
		if (col != null)
		{
			super.checkAssetPartOfCollection(col, asset);
		}
	}

	/**
	 * Queries conflicts for the asset itself only (DEPTH_SELF) while presenting no lock tokens.
	 * When several conflicts come back, only the owner of the first one returned is named in the
	 * LockConflictError, together with the asset name.
	 */
	protected void checkLockConflict(final IAsset asset)
			throws ModelException, CollectionException
	{
		assert asset != null : "asset != null";

		LockHandler lh = LockHandler.getInstance();
		Collection conflicts = lh.getConflicts(asset, new LockToken[] {},
				ILock.DEPTH_SELF);

		if (conflicts.size() > 0)
		{
			ILock currLock = ((ILock) conflicts.iterator().next());
			throw new CollectionException(createErrorStatus(
					IMessageCodes.LockConflictError.CODE,
					"com.adobe.versioncue.controller.collection.lock_conflict_error",
					new Object[]
					{ asset.getName(), currLock.getOwner().getName() }));
		}
	}

	/**
	 * Works in an order that must be kept: create or reuse the file, open a working copy and set
	 * its mime type, copy the content and sticky properties into it, then create a changelist from
	 * it. The changelist is built from the working copy as it stands at that point, so everything
	 * has to be copied before it.
	 */
	protected IFile createNewFileFromVersion(final IProgressMonitor monitor,
			final IVersion av, final String newName,
			final IAssetContainer destination, final IUser user)
			throws CollectionException, ModelException,
			OperationCanceledException
	{
		// The source asset must be a non-deleted IFile; these checks only run when the JVM has
		// assertions enabled.
		assert newName != null : "newName != null";
		assert destination != null : "destination != null";
		assert user != null : "owner != null";
		assert av.getAsset() instanceof IFile : "av.getAsset() instanceof IFile";
		assert av.getAsset().isDeleted() == false : "!av.getAsset().isDeleted()";

		// Of the 10000 units, 4000 go to content duplication and 4000 are reported after the asset
		// properties; done() in the finally block closes out the remaining 2000.
		monitor.beginTask(null, 10000);

		try
		{
			IFile newAsset = createFile(destination, newName, user);
			// come up with our new document and set the correct mimetype.
			IVersion wc = newAsset.createWorkingCopy();
			wc.setMimeType(av.getMimeType());

			// The creation event fires as soon as the file exists, before any content is copied;
			// the dirty event follows only after the changelist is created.
			AssetChangeSource
					.fireAssetCreated(
							"com.adobe.versioncue.controller.collection",
							"makeAlternateFromVersion", newAsset);

			// init working copy with contents from source document.
			try
			{
				wc.duplicateContent(ProgressMonitorFactory
						.createSubMonitor(monitor, 4000), av);
			}
			catch (IOException e)
			{
				// The IOException only reaches the log; callers get a generic SystemError status
				// with no message arguments.
				CollectionControllerPlugin.getInstance().getLog().error(
						this, "Error duplicating content for "
								+ newName, e);
				throw new CollectionException(
						createErrorStatus(
								IMessageCodes.SystemError.CODE,
								"com.adobe.versioncue.controller.collection.system_error",
								null));
			}

			// Now copy the "sticky" asset properties
			IAssetProperty[] assetProperties = av.getAsset()
					.getPersistentProperties();
			// Only properties flagged sticky carry over. Asset-level ones are set on the new
			// asset, and version-level ones on the working copy below.
			for (int i = 0; i < assetProperties.length; i++)
			{
				IAssetProperty property = assetProperties[i];
				if (property.isSticky())
				{
					wc.getAsset().setPersistentProperty(
							property.getCategory(), property.getName(),
							property.getValue());
				}
			}

			monitor.worked(4000);
			// And now the "sticky" version properties
			IVersionProperty[] versionProperties = av
					.getVersionPersistentProperties();
			for (int i = 0; i < versionProperties.length; i++)
			{
				IVersionProperty property = versionProperties[i];
				if (property.isSticky())
				{
					wc.setVersionPersistentProperty(property
							.getCategory(), property.getName(),
							property.getValue());
				}
			}

			// finally create change list from the working copy
			ChangelistFactory.create(localize("com.adobe.versioncue.controller.collection.checkin_comment_locId"), user, new IVersion[]
			{ wc });

			AssetChangeSource
					.fireAssetDirty(getComponentName(),
							getFunctionNameLocId(), newAsset);

			return newAsset;
		}
		finally
		{
			monitor.done();
		}
	}

	/**
	 * Create a new file with the given name in the given target. If a
	 * phantom with that name exists and is unlocked or locked by the given
	 * user, it is reused instead.
	 */
	protected IFile createFile(final IAssetContainer target,
			final String name, final IUser user)
			throws CollectionException, ModelException
	{
		// No child, or a deleted child, leads to a brand-new file. A live phantom that is unlocked
		// or locked by this user is returned as it is. Any other live child, including a phantom
		// locked by someone else, raises AssetExistsError naming the file and the container.
		IAsset asset = target.getChildByName(name);
		if (asset != null && !asset.isDeleted())
		{
			if (asset.isPhantom())
			{
				// check if it is unlocked or locked by the same user - in
				// that case we just return the phantom
				if (asset.getLock() == null
						|| asset.getLock().getOwner().equals(user))
				{
					return (IFile) asset;
				}
			}

			// the name exists and it is not a phantom or it is locked by
			// a different user
			throw new CollectionException(
					createErrorStatus(
							IMessageCodes.AssetExistsError.CODE,
							"com.adobe.versioncue.controller.collection.asset_exists_error",
							new Object[]
							{ name, target.getName() }));
		}
		else
		{
			// The cast requires the target to be an IFileContainer; any other container type fails
			// here with a ClassCastException.
			return ((IFileContainer) target).newFile(name, user);
		}
	}

}
