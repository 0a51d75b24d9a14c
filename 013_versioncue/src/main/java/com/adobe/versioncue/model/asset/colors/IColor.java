package com.adobe.versioncue.model.asset.colors;

import com.adobe.versioncue.model.ModelException;

/**
 * A color; its value describes the color.
 */
public interface IColor extends IColorItem
{
    /**
     * @return the value of this color
     * @throws ModelException if the value cannot be fetched
     */
    public String getValue() throws ModelException;

    /**
     * @param value the new value of this color
     * @throws ModelException if the value cannot be set
     */
    public void setValue(String value) throws ModelException;
}
