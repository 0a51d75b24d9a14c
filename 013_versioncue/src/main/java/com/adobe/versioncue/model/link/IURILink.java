package com.adobe.versioncue.model.link;

import com.adobe.versioncue.model.ModelException;

/**
 * A link whose destination is a URI written in the source file.
 */
public interface IURILink extends ILink
{
    /**
     * Get the link text.
     * @throws ModelException if this fails
     */
    public String getLinkText() throws ModelException;

    /**
     * Set the link text.
     * @throws ModelException if this fails
     */
    public void setLinkText(String theLinkText) throws ModelException;

    /**
     * Get the uri in file.
     * @throws ModelException if this fails
     */
    public String getUriInFile() throws ModelException;

    /**
     * Set the uri in file.
     * @throws ModelException if this fails
     */
    public void setUriInFile(String newUriInFile) throws ModelException;

    /**
     * Get the real uri in file.
     * @throws ModelException if this fails
     */
    public byte[] getRealUriInFile() throws ModelException;

    /**
     * Set the real uri in file.
     * @throws ModelException if this fails
     */
    public void setRealUriInFile(byte[] newUriInFile) throws ModelException;

    /**
     * @return true if this is dirty
     * @throws ModelException if this fails
     */
    public boolean isDirty() throws ModelException;

    /**
     * Set the dirty.
     * @throws ModelException if this fails
     */
    public void setDirty(boolean isDirty) throws ModelException;

    /**
     * @return true if this is adopted
     * @throws ModelException if this fails
     */
    public boolean isAdopted() throws ModelException;

    /**
     * Set the adopted.
     * @throws ModelException if this fails
     */
    public void setAdopted(boolean newIsAdopted) throws ModelException;
}
