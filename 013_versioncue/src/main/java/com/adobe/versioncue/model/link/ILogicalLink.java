package com.adobe.versioncue.model.link;

import com.adobe.versioncue.model.ModelException;

/**
 * A link whose destination is described by data of its own.
 */
public interface ILogicalLink extends ILink
{
    /**
     * Get the data.
     * @throws ModelException if this fails
     */
    public String getData() throws ModelException;

    /**
     * Set the data.
     * @throws ModelException if this fails
     */
    public void setData(String theData) throws ModelException;
}
