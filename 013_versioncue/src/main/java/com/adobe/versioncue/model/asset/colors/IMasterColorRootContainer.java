package com.adobe.versioncue.model.asset.colors;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IRootContainer;

/**
 * The root container that holds the colors of a project, one per value.
 */
public interface IMasterColorRootContainer extends IColorContainer, IRootContainer
{
    /**
     * Create a new color in this container.
     * @param value the value of the color
     * @param owner the owner of the color
     * @return the new color
     * @throws ModelException if the color cannot be created
     */
    public IColor newColor(String value, IUser owner) throws ModelException;

    /**
     * @param value a color value
     * @return the color with that value, or null
     * @throws ModelException if the colors cannot be fetched
     */
    public IColor findByValue(String value) throws ModelException;
}
