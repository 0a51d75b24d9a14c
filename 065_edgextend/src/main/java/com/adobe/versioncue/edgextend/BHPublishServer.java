package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;
import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHPublishServer entities.
 *
 */

public interface BHPublishServer extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getName.
     */
    String getName() throws PDOException;

    /**
     * Set name.
     */
    void setName(String newValue) throws PDOException;

    /**
     * getCreationDate.
     */
    Date getCreationDate() throws PDOException;

    /**
     * Set creationDate.
     */
    void setCreationDate(Date newValue) throws PDOException;

    /**
     * getOwnerId.
     */
    Integer getOwnerId() throws PDOException;

    /**
     * getConnectionUrl.
     */
    String getConnectionUrl() throws PDOException;

    /**
     * Set connectionUrl.
     */
    void setConnectionUrl(String newValue) throws PDOException;

    /**
     * getConnectionRelPath.
     */
    String getConnectionRelPath() throws PDOException;

    /**
     * Set connectionRelPath.
     */
    void setConnectionRelPath(String newValue) throws PDOException;

    /**
     * getConnectionOptions.
     */
    String getConnectionOptions() throws PDOException;

    /**
     * Set connectionOptions.
     */
    void setConnectionOptions(String newValue) throws PDOException;

    /**
     * getGlId.
     */
    String getGlId() throws PDOException;

    /**
     * Set glId.
     */
    void setGlId(String newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * Relationship accessor for projectToPublishServer.
     */
    Collection getProjectToPublishServer() throws PDOException;

    /**
     * Set projectToPublishServer.
     */
    void setProjectToPublishServer(Collection relCltn) throws PDOException;

    /**
     * Add an object to the projectToPublishServer relationship.
     */
    void addToProjectToPublishServer(BHProjectToPublishServer pdo) throws PDOException;

    /**
     * Remove an object from the projectToPublishServer relationship.
     */
    void removeFromProjectToPublishServer(BHProjectToPublishServer pdo) throws PDOException;

    /**
     * getOwner.
     */
    BHUser getOwner() throws PDOException;

    /**
     * Set owner.
     */
    void setOwner(BHUser pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
