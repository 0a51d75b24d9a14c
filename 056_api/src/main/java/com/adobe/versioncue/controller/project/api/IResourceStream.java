/*
 * A project resource readable as a named, typed data stream with a MIME type; nested interfaces
 * hold script type and function constants.
 */
package com.adobe.versioncue.controller.project.api;

import java.io.IOException;
import java.io.InputStream;

public interface IResourceStream extends IResource {
	String getName();
	
	String getType();
	
	InputStream getData() throws IOException;
	
	String getMimeType();
	
	public interface IScriptType{
		public static final String MENU = "functionscriptsMenu";
		public interface IFunction {
			public static final String SAVE_VERSION = "functionscriptsSave";
		}
	}
}
