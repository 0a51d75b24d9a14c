/*
 * When one asset replaces another, moves the links that pointed at the replaced asset onto the
 * replacement. The event source is the new asset, and getDestination returns the replaced one. If
 * the replaced asset is real, its incoming links are retargeted and marked adopted. If it is a
 * phantom, MergeHierarchiesVisitor walks the phantom's subtree. It folds each phantom into a
 * matching child of the replacement or moves it under the replacement, and the phantom root is
 * deleted afterwards. Adopted URI links are later fixed by AbstractFixLinksVisitor even when its
 * predicate rejects their source.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.controller.link.LinkException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.DefaultPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetReplacedEvent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.IURILink;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public final class AssetReplacedListener extends AssetChangeListener {

	private static final DefaultPredicate DEFAULT_PREDICATE = new DefaultPredicate();
	
	private final LinkController controller;
	
	public AssetReplacedListener() {
		this.controller = LinkControllerPlugin.getLinkController();
	}
	
	/**
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#assetChanged(com.adobe.versioncue.model.context.Context, com.adobe.versioncue.model.asset.events.IAssetChangeEvent)
	 */
	public void assetChanged(Context context, IAssetChangeEvent event) throws VersionCueException {
		assert context != null : "context != null";
		assert event != null : "event != null";
		this.handleAssetReplaced((IAssetReplacedEvent) event);		
	}

	/**
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#getSupportedEventTypes()
	 */
	public Class[] getSupportedEventTypes() {
		return new Class[] {IAssetReplacedEvent.class};
	}

	private void handleAssetReplaced(IAssetReplacedEvent event) throws VersionCueException {
		assert event != null : "event != null";
		
		IAsset source = this.safeGetAsset((IAsset) event.getSource());
		IAsset destination = this.safeGetAsset(event.getDestination());

		// A real destination is handled by retargeting only its own incoming links; its children
		// are not walked.
		if (!destination.isPhantom()) {
			ILink[] links = controller.internalGetIncomingLinks(destination, DEFAULT_PREDICATE);
			for (int i = 0; i < links.length; ++i) {
				links[i].setDestination(source);
				// Marking a URI link adopted makes AbstractFixLinksVisitor process it whatever its
				// predicate says.
				if (links[i] instanceof IURILink) {
					((IURILink)links[i]).setAdopted(true);
				}
			}
		} else {
			// In this case, the two hierarchies may overlap, so we crawl
			// the two hierarchies and merge them where they overlap.
			try {
				// The map starts with the phantom root mapped to the source. The visitor adds
				// container pairs as it descends, so each child finds its counterpart under a
				// parent that is already mapped.
				Map assetMap = new HashMap();
				assetMap.put(destination, source);
				destination.accept(ProgressMonitorFactory.getNullProgressMonitor(),
						new MergeHierarchiesVisitor(assetMap),
						true);
			} catch (InvocationTargetException e) {
				// The visitor wraps model and link failures in InvocationTargetException;
				// LinkController.handleException converts them back into an exception this method
				// may throw.
				throw LinkController.handleException(e);
			}
			// The phantom root is deleted only after the walk, because the visitor uses it as a
			// map key and as a parent. By then its incoming links have been moved to the source.
			this.getUnitOfWork().deleteObject(destination);
		}
	}
	
	/**
	 * Maps each phantom to its counterpart on the replacement side. Trace: the phantom root P maps
	 * to the source S. For the child P/a, the map has no entry, but P maps to S, and
	 * S.getChildByName("a") finds S/a. P/a's incoming links then move to S/a, and if S/a is a
	 * container, P/a is mapped to S/a so that its own children can be matched. If S has no child
	 * "b", P/b is moved under S with its links and children.
	 */
	private final class MergeHierarchiesVisitor implements IAssetVisitor {

		private final Map assetMap;
		
		public MergeHierarchiesVisitor(Map theAssetMap) {
			this.assetMap = theAssetMap;
		}
		
		/**
		 * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAssetContainer(
		 *          org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAssetContainer)
		 */
		public boolean visitAssetContainer(IProgressMonitor monitor, IAssetContainer container)
			throws InvocationTargetException
		{
			// Containers are handled like other assets. The walk descends only into containers
			// that were mapped to a counterpart container. An unmatched container was moved whole
			// under its new parent, so its children move with it and are not visited.
			this.visitAsset(monitor, container);
			return assetMap.containsKey(container);
		}

		/**
		 * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAsset(
		 *          org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAsset)
		 */
		public void visitAsset(IProgressMonitor monitor, IAsset asset)
			throws InvocationTargetException
		{
			monitor.beginTask(null, 1000);
			try {
				// Only the root and the containers matched so far have entries in the map.
				IAsset source = (IAsset) assetMap.get(asset);
				if (source != null) {
					ILink[] links = controller.internalGetIncomingLinks(asset, DEFAULT_PREDICATE);
					for (int i = 0; i < links.length; ++i) {
						links[i].setDestination(source);
						if (links[i] instanceof IURILink) {
							((IURILink)links[i]).setAdopted(true);
						}
					}
				} else {
					IAssetContainer parent = asset.getParent();
					// The parent must already be mapped. This holds because the walk descends only
					// into containers that are in the map.
					parent = (IAssetContainer) assetMap.get(parent);
					source = parent.getChildByName(asset.getName());
					if (source == null) {
						// With no counterpart, the phantom moves under the replacement parent and
						// keeps its links and children.
						asset.setParent(parent);
					} else {
						ILink[] links = controller.internalGetIncomingLinks(asset, DEFAULT_PREDICATE);
						for (int i = 0; i < links.length; ++i) {
							links[i].setDestination(source);
							if (links[i] instanceof IURILink) {
								((IURILink)links[i]).setAdopted(true);
							}
						}

						// A phantom matched to a non-container gets no map entry, so its children
						// are not visited.
						if (source.isContainer()) {
							assetMap.put(asset, source);
						}
					}
				}
			} catch (ModelException e) {
				throw new InvocationTargetException(e);
			} catch (LinkException e) {
				throw new InvocationTargetException(e);
			} finally {
				// done runs in finally so that each beginTask is closed even when an exception is
				// being wrapped.
				monitor.done();
			}			
		}

		/**
		 * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAssetContainerFinished(
		 *          org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAssetContainer)
		 */
		public void visitAssetContainerFinished(IProgressMonitor monitor, IAssetContainer container)
		{
		}
	}
}
