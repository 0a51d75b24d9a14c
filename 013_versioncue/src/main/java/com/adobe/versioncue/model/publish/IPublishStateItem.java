package com.adobe.versioncue.model.publish;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;

/**
 * Persistent record linking one asset version to one project-to-publish-server mapping. It tracks
 * the deploy file and the last generated version.
 */
public interface IPublishStateItem extends IModelObject
{
    // Navigation
    IVersion getAssetVersion() throws ModelException;
    /**
     * The project-to-server mapping this item belongs to.
     */
    IProjectToPublishServer getProjectToPublishServer() throws ModelException;
    
    // Attributes
    /**
     * Returns the path to the version in the Repository this item is associated with.
     */
    Path getAssetVersionLastURL() throws ModelException;
    
    /**
     * Returns the URL of the deploy file corresponding to this item.
     */
    Path getDeployFileURL() throws ModelException;

    /** Reassigns the asset version of this item. */
    void reassignAssetVersion(IVersion assetVersion) throws ModelException;
    
    /**
     * Plain setter, separate from reassignAssetVersion although it takes the same argument. The
     * two are not shown to behave alike.
     */
    void setAssetVersion(IVersion assetVersion) throws ModelException;
    
    /**
     * Sets the URL of the deploy file corresponding to this item.
     * @throws ModelException
     */
    void setDeployFileURL(String deployFileURL) throws ModelException;
    
    /**
     * Sets the id of the last version that was successfully generated to the state of the given version.
     * @param assetVersion the version to take the id from
     * @throws ModelException
     */
    void setAssetVersionLastGeneration(IVersion assetVersion) throws ModelException;
    
    /**
     * Returns the id of the last version that was successfully generated to the state of the given version.
     * @throws ModelException
     */
    int getAssetVersionLastGeneration() throws ModelException;
}
