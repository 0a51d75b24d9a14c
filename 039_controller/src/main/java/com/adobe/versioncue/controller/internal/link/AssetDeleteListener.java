/*
 * When an asset is deleted, removes the links it owns and points the links that refer to it at a
 * phantom placed where it was. handleAssetDelete resolves the stored asset and deletes its
 * outgoing links through the current unit of work. It then retargets the incoming links. Both link
 * queries use one DefaultPredicate, and the constructor fetches the shared link controller once.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.DefaultPredicate;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetDeleteEvent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.persistence.IUnitOfWork;

public final class AssetDeleteListener extends AssetChangeListener {
	
	/**
	 * This single predicate instance is shared by all instances of the listener and passed to both
	 * link queries.
	 */
	private static final DefaultPredicate DEFAULT_PREDICATE = new DefaultPredicate();
	
	private final LinkController linkController;
	
	public AssetDeleteListener() {
		this.linkController = LinkControllerPlugin.getLinkController();
	}

	/**
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#assetChanged(com.adobe.versioncue.model.context.Context, com.adobe.versioncue.model.asset.events.IAssetChangeEvent)
	 */
	public void assetChanged(Context context, IAssetChangeEvent event) throws VersionCueException {
		assert context != null : "context != null";
		assert event != null : "event != null";
		
		this.handleAssetDelete((IAssetDeleteEvent) event);		
	}

	/**
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#getSupportedEventTypes()
	 */
	public Class[] getSupportedEventTypes() {
		return new Class[] {IAssetDeleteEvent.class};
	}

	private void handleAssetDelete(IAssetDeleteEvent event) throws VersionCueException {
		assert event != null : "event != null";

		IAsset asset = this.safeGetAsset((IAsset) event.getSource()); 
		
		// Outgoing links are deleted first. Incoming links are kept and retargeted rather than
		// deleted.
		this.deleteOutgoingLinks(asset);
		this.breakIncomingLinks(asset);
	}
	
	private void deleteOutgoingLinks(IAsset asset) throws VersionCueException {
		assert asset != null : "asset != null";
		
		IUnitOfWork unitOfWork = this.getUnitOfWork();
		ILink[] links = this.linkController.internalGetOutgoingLinks(asset, DEFAULT_PREDICATE);
		unitOfWork.deleteAllObjects(links);
	}
	
	private void breakIncomingLinks(IAsset asset) throws VersionCueException {
		assert asset != null : "asset != null";

		ILink[] links = this.linkController.internalGetIncomingLinks(asset, DEFAULT_PREDICATE);		
		// A phantom is created only when something links to the asset, so deleting an asset that
		// nothing references leaves no phantom behind.
		if (links.length > 0) {
			// The phantom takes the deleted asset's parent and path. For example, if three links
			// point to a deleted file, all three end up on one phantom at that file's path.
			IAsset phantom = this.linkController.createPhantom(asset.getParent(), asset.getURI().getPath());
			for (int i = 0; i < links.length; i++) {
				ILink link = links[i];
				link.setDestination(phantom);				
			}			
		}
	}	
}
