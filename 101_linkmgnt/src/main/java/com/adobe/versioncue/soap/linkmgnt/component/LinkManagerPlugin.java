/*
 * Plugin class for the link-management bundle. The constructor stores the new object in a static
 * field that getInstance returns. start runs the superclass start and then registers the
 * LinkContainer adapter factory with the core adapter manager.
 */
package com.adobe.versioncue.soap.linkmgnt.component;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.soap.linkmgnt.helper.LinkContainer;

import org.osgi.framework.BundleContext;

public class LinkManagerPlugin extends VCPlugin {

	public static final String ID = "com.adobe.versioncue.soap.linkmgnt";

	/**
	 * Stays null until the constructor runs; any later construction replaces it.
	 */
	private static LinkManagerPlugin instance;

	public LinkManagerPlugin() {
		instance = this;
	}

	public static LinkManagerPlugin getInstance() {
		return instance;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		
		// addition of adapter factories here.
		Core.getAdapterManager().registerAdapters(
				new LinkContainer.LinkContainerAdapterFactory(), LinkContainer.class);
	}
}
