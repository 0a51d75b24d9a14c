package com.adobe.versioncue.model.content;

import com.adobe.versioncue.core.OperationCanceledException;

import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The IContentHandler interface exposes the basic functions that must be supported by an object acting as a content
 * handler for the domain object model: retrieving, storing, removing and adopting content.
 */
public interface IContentHandler {

    /**
     * Retrieves the content for the given content identifier and access mode.
     * 
     * @param pm
     *            the progress monitor
     * @param contentId
     *            the content identifier
     * @param accessMode
     *            the access mode
     * @return the content for the given content identifier
     * @throws OperationCanceledException
     *             if the operation was canceled before completion
     * @throws ContentStoreException
     *             if an exception occurs trying to retrieve the content
     */
    IContent retrieveContent(IProgressMonitor pm, ContentIdentifier contentId, AccessMode accessMode)
            throws ContentStoreException, OperationCanceledException;

    /**
     * Stores the content represented by a stream for the given adapter.
     * 
     * @param pm
     *            the progress monitor
     * @param adapter
     *            the IContentAdapter to store the data for
     * @param data
     *            the stream containing the content
     * @param length
     *            the length of the data in bytes
     * @throws OperationCanceledException
     *             if the operation was canceled before completion
     * @throws ContentStoreException
     *             if an exception occurs trying to store the data
     */
    void storeContent(IProgressMonitor pm, IContentAdapter adapter, InputStream data, long length)
            throws ContentStoreException, OperationCanceledException;

    /**
     * Removes the content for the given content identifier.
     * 
     * @param pm
     *            the progress monitor
     * @param contentId
     *            the content identifier
     * @throws OperationCanceledException
     *             if the operation was canceled before completion
     * @throws ContentStoreException
     *             if an exception occurs trying to remove the content
     */
    void removeContent(IProgressMonitor pm, ContentIdentifier contentId) throws ContentStoreException,
            OperationCanceledException;

    /**
     * Adopts an orphaned content identifier for a given content adapter.
     * 
     * @param pm
     *            the progress monitor
     * @param contentId
     *            the orphaned content identifier
     * @param adapter
     *            the content adapter for which to adopt the identifier
     * @return whether the content identifier was successfully adopted or not
     * @throws OperationCanceledException
     *             if the operation was canceled before completion
     * @throws ContentStoreException
     *             if an exception occurs trying to adopt the content
     */
    boolean adopt(IProgressMonitor pm, ContentIdentifier contentId, IContentAdapter adapter)
            throws ContentStoreException, OperationCanceledException;
}
