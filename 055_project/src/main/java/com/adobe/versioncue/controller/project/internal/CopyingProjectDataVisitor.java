/*
 * Copies a project's assets into a project copy in resumable batches, excluding collections and
 * adding each copied versionable asset's working copy to one changelist. The visit methods skip
 * assets whose ids are already in the shared state's finished set, and performCopy does the copy
 * while recording source-to-copy ids. A copy state object holds the finished ids, the copied-id
 * map, the collection ids and the threshold, and can be handed back to a new visitor. Once the
 * per-instance copy count passes the threshold, CopyThresholdReached is thrown so the caller can
 * stop and later resume from the committed state.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.collections.ICollection;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.CopyingAssetVisitor;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class CopyingProjectDataVisitor extends CopyingAssetVisitor {
	private static final String OUTGOING_LINK_SNAPSHOT = "outgoingLinksSnapshot";

	private String changeListName;

	/**
	 * Created on the first copied versionable asset and extended by every later one.
	 */
	private IChangelist changeList; // = null

	/**
	 * Maps source container objects to their copies. It starts with only the project, and a parent
	 * found by id lookup in performCopy is added here.
	 */
	private Map copiedMap;

	private ICopyProjectDataState copyProjectState;
	
	private IAssetCopyHook hook;

	private static final int DEFAULT_PROGRESS = 10000;
	/**
	 * Counts copies made by this visitor instance only and is not restored from the state, so the
	 * threshold limits each run, not the whole copy.
	 */
	private int curNumberOfCopies = 0;

	/**
	 * Visitor for storing an asset (with all its children) below the specified
	 * parent container.
	 */
	public CopyingProjectDataVisitor(String newName, IProject project, IProject projectCopy, IUser owner,
			String changeListName, Object copyState, int copyThreshold) throws ModelException {
		super(newName, project, projectCopy, owner);
		
		assert changeListName != null : "changeListName != null";
		assert projectCopy != null : "projectCopy != null";

		this.changeListName = changeListName;

		// A non-null copyState from an earlier run is reused so the copy resumes; otherwise a
		// fresh state with the given threshold is created.
		copyProjectState = (copyState == null) ? new CopyProjectState(
				copyThreshold) : (ICopyProjectDataState) copyState;

		copiedMap = new HashMap();

		copiedMap.put(project, projectCopy);

		((CopyProjectState) copyProjectState).initFromCommited();

		// Seeds the id map so top-level assets find the project copy as their parent by id.
		copyProjectState.getCopiedIDMap().put(project.getId(), projectCopy.getId());

	}
	
	public boolean visitAssetContainer(IProgressMonitor monitor,
			IAssetContainer container) throws InvocationTargetException,
			OperationCanceledException {
		monitor.beginTask(null, DEFAULT_PROGRESS);
		try {
			// A container already marked finished is skipped and false is returned without
			// copying.
			if (copyProjectState.getFinishedAssets().contains(container.getId())) {
				return false;
			}
			return performCopy(ProgressMonitorFactory.createSubMonitor(monitor,
					DEFAULT_PROGRESS), container);
		} catch(ModelException e) {
			throw new InvocationTargetException(e);
		} finally {
			monitor.done();
		}
	}
	
	public void visitAssetContainerFinished(IProgressMonitor monitor,
			IAssetContainer container) throws InvocationTargetException {
		monitor.beginTask(null, 1000);
		try {
			// Containers are marked finished only in this callback, not in visitAssetContainer.
			copyProjectState.getFinishedAssets().add(container.getId());
		} catch(ModelException e) {
			throw new InvocationTargetException(e);
		} finally {
			monitor.done();
		}
	}
	
	public void visitAsset(IProgressMonitor monitor, IAsset asset)
			throws InvocationTargetException, OperationCanceledException {
		monitor.beginTask(null, DEFAULT_PROGRESS);
		try {
			if (copyProjectState.getFinishedAssets().contains(asset.getId())) {
				return;
			}
			performCopy(ProgressMonitorFactory.createSubMonitor(monitor,
					DEFAULT_PROGRESS), asset);
			// A leaf asset is marked finished right after performCopy; if performCopy throws, the
			// id is not added.
			copyProjectState.getFinishedAssets().add(asset.getId());
		} catch(ModelException e) {
			throw new InvocationTargetException(e);
		} finally {
			monitor.done();
		}
	}

	/**
	 * Called for the asset to be copied.
	 * 
	 * @throws CopyThresholdReached
	 *             if the maximum number of items copied by the visitor is
	 *             reached.
	 */
	protected boolean performCopy(IProgressMonitor monitor, IAsset asset)
			throws InvocationTargetException, OperationCanceledException {

		monitor.beginTask(null, DEFAULT_PROGRESS);

		try {
			if (!shouldCopy(asset))
				return false;

			Map copiedIDMap = copyProjectState.getCopiedIDMap();

			// An asset already in the id map, for example one copied before a resume, is not
			// copied again, is not counted, and still returns true.
			if (copiedIDMap.get(asset.getId()) == null) {
				String msg = ProjectPlugin
						.getInstance()
						.getLocMessage(
								Context.currentContext().getLocale(),
								"com.adobe.versioncue.controller.project.progress_copyfile",
								new Object[] { asset.getName() });
				monitor.setTaskName(msg);

				IAssetContainer copyParent = (IAssetContainer) copiedMap.get(asset.getParent());

				// After a resume, copiedMap holds only the project, so the parent copy is found
				// through its id in copiedIDMap and then cached here.
				if (copyParent == null) {
					// parent copy not known (e.g. when resuming), so look it up
					// through the copiedIDMap
					int copyParentId = ((Integer) copiedIDMap.get(asset
							.getParent().getId())).intValue();
					copyParent = (IAssetContainer) AssetFactory.findById(copyParentId);

					copiedMap.put(asset.getParent(), copyParent);
				}

				assert copyParent != null : "copyParent != null";

				// ... copy asset into its new parent
				IAsset copy = asset.copy(ProgressMonitorFactory.createSubMonitor(monitor, DEFAULT_PROGRESS), asset.getName(),
						copyParent, getOwner(), hook);

				// copy ACL
				AccessControlFactory.copy(asset, copy);

				// Recording the id lets this asset's children find their parent copy and keeps a
				// resumed run from copying it twice.
				copiedIDMap.put(asset.getId(), copy.getId());

				copiedAsset(copy);

				curNumberOfCopies++;
			}
		} catch (ModelException e) {
			throw new InvocationTargetException(e);
		} finally {
			monitor.done();
		}
		
		// Checked after the finally block, so the monitor is done first. With threshold 100, the
		// 101st copy makes the count 101 and throws, after that copy was already recorded.
		if (curNumberOfCopies > copyProjectState.getCopyThreshold()) {
			throw new CopyThresholdReached();
		}
		return true;

	}

	/**
	 * Keeps the hook in a field so performCopy passes it to asset.copy; until this runs the field
	 * is null.
	 */
	protected IAssetCopyHook createAssetCopyHook(final Map copyMap) {
		hook = new IAssetCopyHook() {

			public boolean shouldCopy(IModelObjectProperty property) {
				try {
					// Copies every property except version properties whose name ends with the
					// outgoing-link snapshot suffix.
					return !(property instanceof IVersionProperty)
							|| !property.getName().endsWith(
									OUTGOING_LINK_SNAPSHOT);
				} catch (ModelException e) {
					ILog log = ProjectPlugin.getInstance().getLog();
					log.error(this,
							"Caught ModelException in CopyingProjectVisitor.createAssetCopyHook",
							e);
				}
				// Reached only when reading the name fails; that property is then not copied.
				return false;
			}

			public IAsset getCopy(IAsset source) {
				return (IAsset) copyMap.get(source);
			}
		};
		return hook;
	}

	protected void copiedAsset(IAsset asset) throws ModelException {
		super.copiedAsset(asset);

		if (asset instanceof IVersionableAsset) {
			IVersion wc = ((IVersionableAsset) asset).getWorkingCopy();

			// The first working copy creates the changelist under changeListName, and later ones
			// are added to it.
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
	 * Collections are not copied; their ids are recorded in the copy state
	 * for later treatment.
	 */
	protected boolean shouldCopy(IAsset asset) throws InvocationTargetException {
		// Collections are not copied; only their ids go into the state's collection set, and false
		// is returned.
		if (asset instanceof ICollection) {
			Set collectionIDs = copyProjectState.getCollectionIDSet();
			try {
				collectionIDs.add(asset.getId());
			} catch (ModelException e) {
				throw new InvocationTargetException(e);
			}
			return false;
		}
		return super.shouldCopy(asset);
	}

	public ICopyProjectDataState getProjectCopyState() {
		return copyProjectState;
	}

	// shared between pause/resume in the event we have to rerun the cmd
	public interface ICopyProjectDataState extends ProjectController.ICopyProjectState {
		Set getCollectionIDSet();
		
	    Map getCopiedIDMap();

	    Set getFinishedAssets();
	    
	    int getCopyThreshold();
	}

	class CopyProjectState implements ICopyProjectDataState {
		private int copyThreshold;

		private Map copiedIDMap;
		private Set collectionIDSet;
		private Set finishedAssetsMap;

		private Map committedCopiedIDMap;
		private Set committedCollectionIDSet;
		private Set committedFinishedAssetsMap;

		public CopyProjectState(int copyThreshold) {
			super();
			this.copyThreshold = copyThreshold;

			copiedIDMap = new HashMap();
			finishedAssetsMap = new HashSet();
			collectionIDSet = new HashSet();

			committedCopiedIDMap = new HashMap();
			committedCollectionIDSet = new HashSet();
			committedFinishedAssetsMap = new HashSet();
		}

		void initFromCommited() {
			copiedIDMap = new HashMap(committedCopiedIDMap);
			collectionIDSet = new HashSet(committedCollectionIDSet);
			finishedAssetsMap = new HashSet(committedFinishedAssetsMap);
		}

		public Set getCollectionIDSet() {
			return collectionIDSet;
		}

		public Map getCopiedIDMap() {
			return copiedIDMap;
		}

		public Set getFinishedAssets() {
			return finishedAssetsMap;
		}

        public int getCopyThreshold(){
            return copyThreshold;
        }

		/**
		 * Shares the working objects rather than copying them; the next initFromCommited makes
		 * fresh copies of them.
		 */
		public void commit() {
			committedCopiedIDMap = copiedIDMap;
			committedCollectionIDSet = collectionIDSet;
			committedFinishedAssetsMap = finishedAssetsMap;
		}
	}

	class CopyThresholdReached extends RuntimeException {

	}
}
