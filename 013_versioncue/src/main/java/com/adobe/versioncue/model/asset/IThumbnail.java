package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;

/**
 * A thumbnail (preview image) of a version.
 */
public interface IThumbnail extends IModelObject
{
    /**
     * @return the width in pixels
     * @throws ModelException if the width cannot be fetched
     */
    public int getWidth() throws ModelException;

    /**
     * @return the height in pixels
     * @throws ModelException if the height cannot be fetched
     */
    public int getHeight() throws ModelException;

    /**
     * @return the image data
     * @throws ModelException if the data cannot be fetched
     */
    public byte[] getData() throws ModelException;

    /**
     * @return the image format of the data
     * @throws ModelException if the format cannot be fetched
     */
    public String getFormat() throws ModelException;

    /**
     * @return the type of this thumbnail
     * @throws ModelException if the type cannot be fetched
     */
    public ThumbnailTypeEnum getType() throws ModelException;
}
