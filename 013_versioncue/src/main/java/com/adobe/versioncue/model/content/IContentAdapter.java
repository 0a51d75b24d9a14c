/*
 * Receives the identifier and size assigned to stored content and returns the current identifier.
 */
package com.adobe.versioncue.model.content;

public interface IContentAdapter {
	public ContentIdentifier getContentIdentifier() throws ContentStoreException;
	
	public void setContentIdentifier(ContentIdentifier ci)  throws ContentStoreException;

	public void setContentSize(long size)  throws ContentStoreException;
}
