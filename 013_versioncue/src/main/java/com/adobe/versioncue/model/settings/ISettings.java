package com.adobe.versioncue.model.settings;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * The settings of an asset (e.g. of a project): a set of named sections.
 */
public interface ISettings extends IModelObject
{
    /**
     * Sections.
     * @throws ModelException if this fails
     */
    public ISettingsSection[] sections() throws ModelException;

    /**
     * Add section.
     * @throws ModelException if this fails
     */
    public void addSection(ISettingsSection pSection) throws ModelException;

    /**
     * Remove section.
     * @throws ModelException if this fails
     */
    public ISettingsSection removeSection(ISettingsSection pSection) throws ModelException;

    /**
     * Get the section.
     * @throws ModelException if this fails
     */
    public ISettingsSection getSection(String pKey) throws ModelException;

    /**
     * Remove section.
     * @throws ModelException if this fails
     */
    public ISettingsSection removeSection(String pKey) throws ModelException;

    /**
     * Get the asset.
     * @throws ModelException if this fails
     */
    public IAsset getAsset() throws ModelException;

    /**
     * Set the asset.
     * @throws ModelException if this fails
     */
    public void setAsset(IAsset pAsset) throws ModelException;

    /**
     * Copy.
     * @throws ModelException if this fails
     */
    public ISettings copy(IAsset pDest) throws ModelException;
}
