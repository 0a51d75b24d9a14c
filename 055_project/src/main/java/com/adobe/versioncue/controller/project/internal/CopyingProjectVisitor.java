package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.collections.ICollection;
import com.adobe.versioncue.persistence.CopyingAssetVisitor;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Copies a model.asset tree to a new parent container.
 * 
 * Collections are NOT copied at this point (they will be handled later).
 */
public class CopyingProjectVisitor extends CopyingAssetVisitor {
	private static final String OUTGOING_LINK_SNAPSHOT = "outgoingLinksSnapshot";

	/**
	 * The collections which were not copied.
	 */
	private Set collections; // = null

	/**
	 * The name of the changeList the assets are added to.
	 */
	private String changeListName;

	/**
	 * changeList which contains all copied assets.
	 */
	private IChangelist changeList; // = null

	/**
	 * Visitor for storing an asset (with all its children) below the specified
	 * parent container.
	 */
	public CopyingProjectVisitor(String newName, IAsset source,
			IAssetContainer destination, IUser owner, String changeListName)
			throws ModelException {
		super(newName, source, destination, owner);

		assert changeListName != null : "changeListName != null";

		this.changeListName = changeListName;
	}

	protected IAssetCopyHook createAssetCopyHook(final Map copyMap) {
		return new IAssetCopyHook() {

			// Drops version properties whose name ends in the outgoing-link snapshot suffix. If
			// reading the name fails, the property is logged and not copied.
			public boolean shouldCopy(IModelObjectProperty property) {
				try {
					return !(property instanceof IVersionProperty)
							|| !property.getName().endsWith(
									OUTGOING_LINK_SNAPSHOT);
				} catch (ModelException e) {
					ILog log = ProjectPlugin.getInstance().getLog();
					log.error(this,
							"Caught ModelException in CopyingProjectVisitor.createAssetCopyHook",
							e);
				}
				return false;
			}

			public IAsset getCopy(IAsset source) {
				return (IAsset) copyMap.get(source);
			}
		};
	}

	/**
	 * Puts the working copy of each copied versionable asset into a single changelist, created on
	 * the first such asset.
	 */
	protected void copiedAsset(IAsset asset) throws ModelException {
		super.copiedAsset(asset);

		if (asset instanceof IVersionableAsset) {
			IVersion wc = ((IVersionableAsset) asset).getWorkingCopy();

			if (changeList == null) {
				changeList = ChangelistFactory.create(changeListName, getOwner(),
				                                     new IVersion[] { wc });
			} else {
				changeList.add(wc);
			}
		}
	}

	/*
	 * Called before the model.asset is copied.
	 * 
	 * Collections are NOT copied, but will be handled later.
	 */
	protected boolean shouldCopy(IAsset asset) throws InvocationTargetException {
		// Collections are collected as asset objects, in a set created on first use, and are never
		// copied by this visitor.
		if (asset instanceof ICollection) {
			if (collections == null)
				collections = new HashSet();

			collections.add(asset);
			return false;
		}
		return super.shouldCopy(asset);
	}

	/**
	 * Returns null rather than an empty array when no collection was visited.
	 */
	protected ICollection[] getCollections() {
		if (collections == null)
			return null;
		return (ICollection[]) collections
				.toArray(new ICollection[collections.size()]);
	}
}
