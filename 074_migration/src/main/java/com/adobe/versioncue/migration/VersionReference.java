/*
 * Holds one version's id, content-store reference and content size, and opens that version's
 * content by resolving the reference through the model plugin's shared content store. A cancelled
 * retrieval becomes an IOException, while a content store failure yields null.
 */
package com.adobe.versioncue.migration;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;

import java.io.IOException;
import java.io.InputStream;

class VersionReference  {

	private final int id;
	private final String reference;
	private final long contentSize;
		
	public VersionReference( final int id, final String reference, final long contentSize ) {
		this.id = id;
		this.reference = reference;
		this.contentSize = contentSize;
	}
	
	/**
	 * Returns an InputStream to read the content of the version reference.
	 * @return an InputStream or null if the content is not available
	 * @throws IOException if retrieving the content was canceled
	 */
	public InputStream getContent() throws IOException {
		// The content starts as null so that the finally block releases only content that was
		// actually retrieved.
		IContent content = null;
		try {
			ContentStore store = ModelPlugin.getInstance().getContentStore(); 
			content = store.retrieveContent( null, ContentIdentifier.valueOf( reference ) );
			return content.getInputStream();
		} catch( final OperationCanceledException cancelled ) {
			throw newIOException( "Cannot get content for " + reference, cancelled ); //$NON-NLS-1$
		} catch( final ContentStoreException missing ) {
			// Every ContentStoreException, not only a missing item, is reported as null content,
			// so callers must check for null.
			return null;
		} finally {
			if( content != null ) {
				content.release();
			}
		}
	}
	
	/**
	 * Uses initCause so the original cancellation stays reachable through getCause.
	 */
	private IOException newIOException( final String message, final Exception e ) {
		IOException result = new IOException( message );
		result.initCause( e );
		return result;
	}
	
	public int getId() {
		return id;
	}
	
	public long getContentSize() {
		return contentSize;
	}

	public String getReference() {
		return reference;
	}
	
	@Override
	public String toString() {
		// Produces "id / reference / size", e.g. "7 / abc / 1024" for id 7, reference "abc" and
		// size 1024.
		StringBuilder result = new StringBuilder();
		result.append( id ).append( " / " ); //$NON-NLS-1$
		result.append( reference ).append( " / " ); //$NON-NLS-1$
		result.append( contentSize );
		return result.toString();
	}
}
