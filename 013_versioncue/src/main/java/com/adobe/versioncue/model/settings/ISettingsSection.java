package com.adobe.versioncue.model.settings;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;

/**
 * A named value of settings.
 */
public interface ISettingsSection extends IModelObject
{
    /**
     * Get the name.
     * @throws ModelException if this fails
     */
    public String getName() throws ModelException;

    /**
     * Get the value.
     * @throws ModelException if this fails
     */
    public String getValue() throws ModelException;

    /**
     * Set the name.
     * @throws ModelException if this fails
     */
    public void setName(String pName) throws ModelException;

    /**
     * Set the value.
     * @throws ModelException if this fails
     */
    public void setValue(String pVal) throws ModelException;

    /**
     * Get the settings.
     * @throws ModelException if this fails
     */
    public ISettings getSettings() throws ModelException;

    /**
     * Set the settings.
     * @throws ModelException if this fails
     */
    public void setSettings(ISettings pSettings) throws ModelException;

    /**
     * Copy.
     * @throws ModelException if this fails
     */
    public ISettingsSection copy(ISettings pSettings) throws ModelException;
}
