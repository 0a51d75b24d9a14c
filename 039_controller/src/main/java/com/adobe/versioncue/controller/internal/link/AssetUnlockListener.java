/*
 * When an unlocked asset turns out to be a phantom, asks the shared link controller to collapse
 * the phantom hierarchy around it. Unlocks of other assets cause no action. The constructor
 * fetches the controller from the plugin once, and the event source is resolved to its stored
 * asset before the check.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetUnlockEvent;
import com.adobe.versioncue.model.context.Context;

public final class AssetUnlockListener extends AssetChangeListener {

	private final LinkController linkController;
	
	public AssetUnlockListener() {
		this.linkController = LinkControllerPlugin.getLinkController();
	}

	/**
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#assetChanged(com.adobe.versioncue.model.context.Context, com.adobe.versioncue.model.asset.events.IAssetChangeEvent)
	 */
	public void assetChanged(Context context, IAssetChangeEvent event) throws VersionCueException {
		assert context != null : "context != null";
		assert event != null : "event != null";
		
		IAsset asset = this.safeGetAsset( (IAsset) event.getSource());
		// Only phantoms lead to collapsing; a real asset needs no link change on unlock.
		if (asset.isPhantom()) {
			this.linkController.collapsePhantomHierarchy(asset);
		}
	}

	/**
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#getSupportedEventTypes()
	 */
	public Class[] getSupportedEventTypes() {
		return new Class[] {IAssetUnlockEvent.class};
	}

}
