/*
 * Carries the outcome of a plugin admin action: a success flag, an optional message and an
 * optional settings map, all fixed at construction. Each shorter constructor delegates to the full
 * one and leaves what it omits null.
 */
package com.adobe.versioncue.ui.admin.api;

import java.util.Map;

/**
 * result from an plugin admin action
 */
public class PluginAdminActionResult {
/** Status**/
private final boolean success;
/** Message **/
private final String message;

/**settings**/
private final Map settings;

public PluginAdminActionResult(boolean success) {
	this(success, null, null);
}

public PluginAdminActionResult(boolean success, String message) {
	this(success, message, null);
}

public PluginAdminActionResult(boolean success, Map settings) {
	this(success, null, settings);
}

public PluginAdminActionResult(boolean success, String message, Map settings) {
	this.success = success;
	this.message = message;
	this.settings = settings;
}

/**
 * Null when the result was built without a message.
 */
public String getMessage() {
	return message;
}
public boolean isSuccess() {
	return success;
}


/**
 * Null unless built with a map; returns the same map object that was passed in.
 */
public Map getSettings() {
	return settings;
}

	
}
