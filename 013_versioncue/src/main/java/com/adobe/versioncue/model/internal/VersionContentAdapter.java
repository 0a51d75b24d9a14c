/*
 * Adapts an IVersion to the content-adapter interface so that content-store code can read and
 * update the version's content identifier and size. Each method delegates to the wrapped version
 * and converts any ModelException into a ContentStoreException carrying the same status. As a
 * result, callers handle only the content-store exception type.
 */
package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContentAdapter;

public class VersionContentAdapter implements IContentAdapter
{
    /**
     * Ctor.
     *
     * @param aVersion A version object.
     */
    public VersionContentAdapter(IVersion aVersion)
    {
        this.version = aVersion;
    }

    /**
     * Returns the content identifier of the version.
     *
     * @return the content identifier
     * @throws ContentStoreException if the content identifier cannot be retrieved
     */
    public ContentIdentifier getContentIdentifier() throws ContentStoreException
    {
        try
        {
            return version.getContentIdentifier();
        }
        catch (ModelException e)
        {
            // Keeps only the status from the model exception.
            throw new ContentStoreException(e.getStatus());
        }
    }

    /**
     * Sets the content identifier on the version.
     *
     * @param identifier A content identifier.
     * @throws ContentStoreException if the content identifier cannot be set
     */
    public void setContentIdentifier(ContentIdentifier identifier)
            throws ContentStoreException
    {
        try
        {
            // re-set the modification date only for a positive sequence number
            if (identifier.getSequence() > 0)
            {
                // Writes the version's current modification date back onto it before the
                // identifier changes. This happens only for a sequence above zero: e.g. sequence 3
                // takes this step, while 0 or a negative value skips it.
                version.setModificationDate(version.getModificationDate());
            }
            
            // Runs for every identifier, whatever its sequence number.
            version.setContentIdentifier(identifier);
        }
        catch (ModelException e)
        {
            throw new ContentStoreException(e.getStatus());
        }
    }
    
    /**
     * Sets the size of the version.
     *
     * @param contentSize the size of the version.
     * @throws ContentStoreException if the size cannot be set.
     */
    public void setContentSize(long contentSize) throws ContentStoreException
    {
        try
        {
            version.setContentSize(contentSize);
        }
        catch (ModelException e)
        {
            throw new ContentStoreException(e.getStatus());
        }
    }

    /**
     * Returns the associated version
     *
     * @return version
     */
    public IVersion getVersion()
    {
        return this.version;
    }

    /**
     * Set by the constructor and never reassigned; every method delegates to it.
     */
    private IVersion version;
}
