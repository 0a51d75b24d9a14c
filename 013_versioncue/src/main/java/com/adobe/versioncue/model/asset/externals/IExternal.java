package com.adobe.versioncue.model.asset.externals;

import com.adobe.versioncue.model.ModelException;

/**
 * An asset that stands for an external (an asset outside the server that is linked to); its value describes it.
 */
public interface IExternal extends IExternalItem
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
