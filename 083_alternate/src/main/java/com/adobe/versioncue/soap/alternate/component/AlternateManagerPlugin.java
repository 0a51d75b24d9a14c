/*
 * Plugin holder whose constructor stores itself in a static field; getInstance returns null before
 * construction and the latest instance after.
 */
package com.adobe.versioncue.soap.alternate.component;

import com.adobe.versioncue.core.VCPlugin;

public class AlternateManagerPlugin extends VCPlugin{

	private static AlternateManagerPlugin instance;
	public static final String ID = "com.adobe.versioncue.soap.alternate";
	
	public AlternateManagerPlugin(){
		instance = this;
	}
	
	public static AlternateManagerPlugin getInstance(){
		return instance;
	}
}
