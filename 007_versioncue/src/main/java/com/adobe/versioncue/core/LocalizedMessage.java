package com.adobe.versioncue.core;

/**
 * Localized message base class for core. This class shall be used to handle
 * error related messages in core and core.server.
 */
public class LocalizedMessage extends AbstractLocalizedMessage {

	/**
	 * Retrieves the core plug-in for this VCPlugin
	 * 
	 * @see com.adobe.versioncue.core.AbstractLocalizedMessage#getVCPlugin()
	 */
	@Override
	public VCPlugin getVCPlugin() {
		// Return core bundle
		return Core.getInstance();
	}	
}
