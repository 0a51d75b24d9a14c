/*
 * String constants that name the centralized settings services for getting a profile, listing user
 * or all profiles, and storing one.
 */
package com.adobe.versioncue.wire.centralizedsettings.dto;

/**
 * The names of the centralized settings services.
 */
public interface IServiceNames {

	public final static String GET_SETTINGS_PROFILE = "get.settings.profile";
	
	public final static String LIST_USER_PROFILES = "list.user.profiles";
	
	public final static String LIST_ALL_PROFILES = "list.all.profiles";
	
	public final static String STORE_SETTINGS_PROFILE = "store.settings.profile";
	
}
