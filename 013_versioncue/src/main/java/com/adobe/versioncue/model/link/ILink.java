package com.adobe.versioncue.model.link;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import java.util.Date;

/**
 * A link from a source asset to a destination asset, e.g. a placed image
 * of a document.
 */
public interface ILink extends IModelObject
{
    /**
     * Get the source.
     * @throws ModelException if this fails
     */
    public IAsset getSource() throws ModelException;

    /**
     * Get the destination.
     * @throws ModelException if this fails
     */
    public IAsset getDestination() throws ModelException;

    /**
     * Get the destination id.
     * @throws ModelException if this fails
     */
    public Integer getDestinationId() throws ModelException;

    /**
     * Set the destination.
     * @throws ModelException if this fails
     */
    public void setDestination(IAsset newDestination) throws ModelException;

    /**
     * Get the type.
     * @throws ModelException if this fails
     */
    public int getType() throws ModelException;

    /**
     * Get the sub type.
     * @throws ModelException if this fails
     */
    public Integer getSubType() throws ModelException;

    /**
     * Set the sub type.
     * @throws ModelException if this fails
     */
    public void setSubType(Integer theSubType) throws ModelException;

    /**
     * Get the modification date.
     * @throws ModelException if this fails
     */
    public Date getModificationDate() throws ModelException;

    /**
     * @return true if this is broken
     * @throws ModelException if this fails
     */
    public boolean isBroken() throws ModelException;

    /**
     * @return true if this is relative
     * @throws ModelException if this fails
     */
    public boolean isRelative() throws ModelException;

    /**
     * Set the relative.
     * @throws ModelException if this fails
     */
    public void setRelative(boolean newIsRelative) throws ModelException;
}
