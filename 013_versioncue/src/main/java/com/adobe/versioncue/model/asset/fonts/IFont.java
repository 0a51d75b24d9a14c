package com.adobe.versioncue.model.asset.fonts;

import com.adobe.versioncue.model.ModelException;

/**
 * An asset that stands for a font; its value describes it.
 */
public interface IFont extends IFontItem
{
    /**
     * @return the value
     * @throws ModelException if the value cannot be fetched
     */
    public String getValue() throws ModelException;

    /**
     * @param value the new value
     * @throws ModelException if the value cannot be set
     */
    public void setValue(String value) throws ModelException;
}
