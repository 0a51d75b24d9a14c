package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;

/**
 * Interface with methods for the attributes and relationships
 * of BHProjectToPublishServer entities.
 *
 */

public interface BHProjectToPublishServer extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getProjectId.
     */
    Integer getProjectId() throws PDOException;

    /**
     * getPublishServerId.
     */
    Integer getPublishServerId() throws PDOException;

    /**
     * getRelPathOnServer.
     */
    String getRelPathOnServer() throws PDOException;

    /**
     * Set relPathOnServer.
     */
    void setRelPathOnServer(String newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getProject.
     */
    BHProject getProject() throws PDOException;

    /**
     * Set project.
     */
    void setProject(BHProject pdo) throws PDOException;

    /**
     * getPublishServer.
     */
    BHPublishServer getPublishServer() throws PDOException;

    /**
     * Set publishServer.
     */
    void setPublishServer(BHPublishServer pdo) throws PDOException;

    /**
     * Relationship accessor for executions.
     */
    Collection getExecutions() throws PDOException;

    /**
     * Set executions.
     */
    void setExecutions(Collection relCltn) throws PDOException;

    /**
     * Add an object to the executions relationship.
     */
    void addToExecutions(BHPublishExecution pdo) throws PDOException;

    /**
     * Remove an object from the executions relationship.
     */
    void removeFromExecutions(BHPublishExecution pdo) throws PDOException;

    /**
     * Relationship accessor for stateItems.
     */
    Collection getStateItems() throws PDOException;

    /**
     * Set stateItems.
     */
    void setStateItems(Collection relCltn) throws PDOException;

    /**
     * Add an object to the stateItems relationship.
     */
    void addToStateItems(BHPublishStateItem pdo) throws PDOException;

    /**
     * Remove an object from the stateItems relationship.
     */
    void removeFromStateItems(BHPublishStateItem pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
