package com.adobe.versioncue.svdiscovery;

/**
 * An instance is never registered again after dispose; SVDiscoveryCtl creates a new one instead.
 */
public interface IBroadcaster {
	
	/**
	 * Disposes this broadcaster and unregisters its service.
	 */
	void dispose();
}
