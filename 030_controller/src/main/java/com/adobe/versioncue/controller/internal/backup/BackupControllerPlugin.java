/*
 * Plugin class whose constructor stores itself in a static field, so getInstance returns null
 * until an instance is constructed and then the most recent one.
 */
package com.adobe.versioncue.controller.internal.backup;

import com.adobe.versioncue.core.VCPlugin;

public class BackupControllerPlugin extends VCPlugin {

	public static final String ID = "com.adobe.versioncue.controller.backup";

	private static BackupControllerPlugin instance;

	public static final BackupControllerPlugin getInstance() {
		return instance;
	}

	public BackupControllerPlugin() {
		instance = this;
	}
}
