/*
 * Content retrieved from the store, readable as a stream or a file, and released through release.
 */
package com.adobe.versioncue.model.content;

import java.io.File;
import java.io.InputStream;

public interface IContent {
	public InputStream getInputStream() throws ContentStoreException;
	
	public void release();		
	
	public File getFile() throws ContentStoreException;
}
