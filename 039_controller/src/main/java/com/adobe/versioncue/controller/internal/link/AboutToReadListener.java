/*
 * Reacts to an event fired before a version is read by refreshing the links of that version's
 * asset. The constructor fetches the shared link controller from the plugin once. assetChanged
 * casts the event and passes it to handleAboutToRead, which resolves the version to its stored
 * form and asks the controller to update the asset's links.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.events.IAboutToReadEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.context.Context;

public final class AboutToReadListener extends AssetChangeListener {

	private final LinkController linkController;
	
	public AboutToReadListener() {
		linkController = LinkControllerPlugin.getLinkController();
	}

	/**
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#assetChanged(com.adobe.versioncue.model.context.Context, com.adobe.versioncue.model.asset.events.IAssetChangeEvent)
	 */
	public void assetChanged(Context context, IAssetChangeEvent event) throws VersionCueException {
		assert event != null : "event != null";
		
		// The cast relies on getSupportedEventTypes declaring IAboutToReadEvent as the only type
		// this listener receives.
		this.handleAboutToRead((IAboutToReadEvent) event);
	}

	/**
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#getSupportedEventTypes()
	 */
	public Class[] getSupportedEventTypes() {
		return new Class[] {IAboutToReadEvent.class};
	}
	
	private void handleAboutToRead(IAboutToReadEvent event) throws VersionCueException {
		assert event != null : "event != null";
		
		// safeGetAssetVersion returns an internal version as it is and replaces any other version
		// with the stored one found by example.
		IVersion version = this.safeGetAssetVersion((IVersion) event.getSource());
		// Only the asset is identified here; null and 0 are passed as the other two arguments of
		// updateLink.
		this.linkController.updateLink(version.getAsset(), null, 0);
	}
}
