/*
 * Shared base for the collection controller calls; it stores the function right name and
 * localization key each call registers with. It offers helpers that resolve asset identities, find
 * or create modifiable and alternate collections under a project's "collections" or "alternates"
 * child, and add assets to them. Failures are raised as CollectionException with numbered error
 * statuses whose messages are localized through localize. addAssetsToCollection is the common path
 * for both creating and extending a collection: it enforces that every asset shares the
 * collection's project and that the collection holds at least two assets.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.collection.CollectionControllerPlugin;
import com.adobe.versioncue.controller.collection.api.CollectionException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.internal.collection.CollectionController;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.collections.CollectionFactory;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.asset.collections.ICollectionRootContainer;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWork;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 *  Abstract base class for all collection controller calls.
 */
public abstract class CollectionControllerCall<P extends IControllerParameter> extends AbstractControllerCall<P> {

	/**
	 * Name of the function right a subclass registers with; it stays null when the one-argument
	 * constructor is used.
	 */
	private String functionRight;
	private String functionNameLocId;
	
	/**
	 * Leaves functionRight and functionNameLocId null, so their getters return null for subclasses
	 * built this way.
	 */
	protected CollectionControllerCall(
		boolean isReadOnly)
	{
		super(CollectionControllerPlugin.getInstance(), isReadOnly);
	}

	/* package */ CollectionControllerCall(
		String functionRightName,
		String functionNameLocId,
		boolean readonly)
	{
		super(CollectionControllerPlugin.getInstance(), readonly);
		assert functionRightName != null : "functionRightName != null";
		assert functionNameLocId != null : "functionNameLocId != null";		
		this.functionRight = functionRightName;
		this.functionNameLocId = functionNameLocId;				
	}

	protected String getFunctionNameLocId() {
		return functionNameLocId;
	}
	
	protected String getFunctionRight() {
		return functionRight;
	}	
	
	protected IAssetController getAssetCtl()
	{
		ControllerCore core = ControllerCore.getInstance();
		IAssetController ac = core.getController(IAssetController.class);
		return ac;
	}
	
	/**
	 * Builds an ERROR status under the collection controller plugin id. Its message is localize
	 * applied to messageKey and the arguments, which may be null.
	 */
	protected IStatus createErrorStatus(
		int id,
		String messageKey,
		Object[] MessageArguments)
	{
		return new Status("com.adobe.versioncue.controller.collection",
						  IStatus.ERROR,
						  id,
						  localize(messageKey, MessageArguments) );
	}
	
	/**
	 * Returns the one alternate collection shared by the given assets, or null if none of them has
	 * one. Assets without a collection are skipped. For example, A in C1 and B in none gives C1,
	 * while A in C1 and B in C2 throws error 1710.
	 */
	protected IAlternateCollection getCurrentAlternateCollection(
				IAssetIdentity[] assets)
					throws CollectionException, ModelException
	{
		assert assets != null : "assets != null";
		IAlternateCollection col = null;
		for (int i = 0; i < assets.length; i++) {
			IAsset asset = IdentityResolver.resolve(assets[i]);
			IAlternateCollection col2 = CollectionController.findAlternateCollection(asset);
			if (col2 != null)
				if (col == null || col.equals(col2))
					col = col2;
				else
					throw new CollectionException(
						createErrorStatus(1710,
						"com.adobe.versioncue.controller.collection.different_collections_error", null));
		}

		return col;
	}
	
	/**
	 * Creates the collection inside the project's "alternates" child under the current user's
	 * name. It then renames it to its id, so two alternates made by the same user do not keep the
	 * same name.
	 */
	protected IAlternateCollection  createAlternateCollection(
											IProject proj) throws ModelException {
		assert proj != null : "project != null";
		
		IUser user = Context.currentContext().getUser();
				
		ICollectionRootContainer colroot =
			(ICollectionRootContainer)proj.getChildByName("alternates");
		
		IAlternateCollection col = 
			(IAlternateCollection)colroot.newCollection(IAlternateCollection.class,
														user.getName(), user);
		// after create we have an uid for the collection
		// we use this for name too
		col.setName(col.getId().toString());
		return col;
	}
	
	/**
	 * Adds every asset in order, with a total progress of assets.length * 1000; three assets give
	 * 3000. Cancellation is checked before each asset. An asset from another project throws 1705
	 * after earlier assets were already added. pm.done runs even on failure.
	 */
	protected IModifiableCollection addAssetsToCollection(
		IProgressMonitor pm,
		IModifiableCollection collection,
		IAssetIdentity assets[])
		throws CollectionException, ModelException, OperationCanceledException
	{
		assert collection != null : "collection != null";
		assert assets != null : "assets != null";
		assert assets.length > 0 : "assets.length > 0";
		
		IProject proj = collection.getProject();
		assert proj != null : "project != null";

		// Assumes that every asset takes the same amount of work.
		pm.beginTask(null, assets.length * 1000);
		try {
			for (int i = 0; i < assets.length; ++i)  {

				checkOperationCanceled(pm);
				
				IAsset asset = IdentityResolver.resolve(assets[i]);
				pm.worked(1000);
				pm.setTaskName(localize("com.adobe.versioncue.controller.collection.progress_add_collection_item", asset.getName()));
				
				// All assets must belong to the same project as the collection.
				if (proj.equals(asset.getProject()) == false)
					throw new CollectionException(
						createErrorStatus(1705,
							"com.adobe.versioncue.controller.collection.different_project_error", null));
						
				collection.add(asset);

			}
		
		} finally {
			pm.done();
		}

		// A collection left with fewer than two assets is deleted in the current unit of work and
		// error 1731 is raised. The URI is read before deletion so the message can still name it;
		// for example, a new collection given one asset ends here.
		if (collection.assets().length < 2) {
			URI colUri = collection.getURI();
			IUnitOfWork uow = UnitOfWork.currentUnitOfWork();
			uow.deleteObject(collection);
			throw new CollectionException(
				createErrorStatus(1731,
					"com.adobe.versioncue.controller.collection.collection_create_error",
							new Object[] { colUri }));
		}

		return collection;
	}
	
	protected IModifiableCollection findModifiableCollection(
		IProject proj,
		String name) throws ModelException
	{
		assert proj != null : "project != null";
		assert name != null : "name != null";
		URI uri;
		StringBuffer uriBuf = new StringBuffer();
		uriBuf.append("collections").append(":///").append(
			proj.getName()).append('/').append(name);
		try {
			uri = URI.newInstance(uriBuf.toString(), "UTF8");
		} 
		catch (UnsupportedEncodingException e) {
			uri = URI.newInstance(uriBuf.toString());
		}
		
		IModifiableCollection col = 
			(IModifiableCollection)AssetFactory.findByURI(uri);
		return col;
	}

	/**
	 * Requires a non-empty name and at least two assets. The project comes from the first asset.
	 * An existing collection with the same name in that project throws 1725. Otherwise the
	 * collection is created under the project's "collections" child and filled through
	 * addAssetsToCollection.
	 */
	protected IModifiableCollection createModifiableCollection(
										String name,
										IAssetIdentity[] assets)
										throws CollectionException, ModelException, OperationCanceledException { 
		assert name != null : "name != null";
		assert name.length() > 0 : "name.length() > 0";
		assert assets != null : "assets != null";
		assert assets.length > 1 : "assets.length > 1";
		
		// Get Project which contains all assets
		IAsset asset = IdentityResolver.resolve(assets[0]);
		IProject proj = asset.getProject();

		IModifiableCollection col = findModifiableCollection(proj, name);
		if (col != null)
			throw new CollectionException(
				createErrorStatus(1725,
				"com.adobe.versioncue.controller.collection.collection_exists_error",
				new Object[] {name, proj.getName() } ));
		
		IUser user = Context.currentContext().getUser();
				
		ICollectionRootContainer colroot =
			(ICollectionRootContainer)proj.getChildByName("collections");
		
		col = 
			(IModifiableCollection)colroot.newCollection(IModifiableCollection.class,
					                                     name, user);
		// A null progress monitor is used, so no progress is reported. The project and
		// minimum-size checks in addAssetsToCollection still apply and can delete the new
		// collection.
		return addAssetsToCollection(ProgressMonitorFactory.getNullProgressMonitor(), col, assets);
	}
	
	/**
	 * Membership is tested with List.contains, so it depends on IAsset equality. An asset missing
	 * from the collection throws 1735 with the asset's name.
	 */
	protected void checkAssetPartOfCollection(
		IModifiableCollection col,
		IAsset asset)
		throws CollectionException, ModelException
	{
		List colasset = Arrays.asList(col.assets());
		if (colasset.contains(asset) == false)
			throw new CollectionException(
				createErrorStatus(1735,
					"com.adobe.versioncue.controller.collection.asset_not_part_of_collection",
					new Object[] { asset.getName() } ));
	}

	/**
	 * Looks the collection up through CollectionFactory, while getCurrentAlternateCollection uses
	 * CollectionController.findAlternateCollection.
	 */
	protected IAlternateCollection findAlterateCollection(
		IAsset asset) throws ModelException {
		return CollectionFactory.findAlternateCollection(asset);
	}

};
