package com.adobe.versioncue.soap.imexport.component;

import com.adobe.versioncue.core.VCPlugin;

public class ImExportManagerPlugin extends VCPlugin {

	public static final String ID = "com.adobe.versioncue.soap.imexport";

	/** The shared instance. */
	private static ImExportManagerPlugin instance;

	/** The default constructor. */
	public ImExportManagerPlugin() {
		super();
		// Each construction overwrites the shared instance, and getInstance returns null until the
		// first one is built.
		instance = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static ImExportManagerPlugin getInstance() {
		return instance;
	}

}
