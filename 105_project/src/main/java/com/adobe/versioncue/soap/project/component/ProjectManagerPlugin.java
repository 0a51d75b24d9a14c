package com.adobe.versioncue.soap.project.component;

import com.adobe.versioncue.core.VCPlugin;

/**
 * Plugin of the project SOAP component; the last created instance is kept as singleton.
 */
public class ProjectManagerPlugin extends VCPlugin {

	public static final String ID = "com.adobe.versioncue.soap.project";
	private static ProjectManagerPlugin instance;

	public ProjectManagerPlugin() {
		// Each construction replaces the singleton, so getInstance returns null until a plugin has
		// been created.
		instance = this;
	}

	public static ProjectManagerPlugin getInstance() {
		return instance;
	}
}
