package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHPublishStateItem entities.
 *
 */

public interface BHPublishStateItem extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getProjectToPublishServerId.
     */
    Integer getProjectToPublishServerId() throws PDOException;

    /**
     * getAssetVersionId.
     */
    Integer getAssetVersionId() throws PDOException;

    /**
     * getAssetVersionGeneration.
     */
    int getAssetVersionGeneration() throws PDOException;

    /**
     * Set assetVersionGeneration.
     */
    void setAssetVersionGeneration(int newValue) throws PDOException;

    /**
     * getAssetVersionUrl.
     */
    String getAssetVersionUrl() throws PDOException;

    /**
     * Set assetVersionUrl.
     */
    void setAssetVersionUrl(String newValue) throws PDOException;

    /**
     * getDeployUrl.
     */
    String getDeployUrl() throws PDOException;

    /**
     * Set deployUrl.
     */
    void setDeployUrl(String newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getProjectToPublishServer.
     */
    BHProjectToPublishServer getProjectToPublishServer() throws PDOException;

    /**
     * Set projectToPublishServer.
     */
    void setProjectToPublishServer(BHProjectToPublishServer pdo) throws PDOException;

    /**
     * getAssetVersion.
     */
    BHAssetVersion getAssetVersion() throws PDOException;

    /**
     * Set assetVersion.
     */
    void setAssetVersion(BHAssetVersion pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int level) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
