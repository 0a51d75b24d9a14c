package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;
import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHLabel entities.
 *
 */

public interface BHLabel extends PDO {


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
     * getComment.
     */
    String getComment() throws PDOException;

    /**
     * Set comment.
     */
    void setComment(String newValue) throws PDOException;

    /**
     * getProjectId.
     */
    Integer getProjectId() throws PDOException;

    /**
     * getOwnerId.
     */
    Integer getOwnerId() throws PDOException;

    /**
     * getSubmissionDate.
     */
    Date getSubmissionDate() throws PDOException;

    /**
     * Set submissionDate.
     */
    void setSubmissionDate(Date newValue) throws PDOException;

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
     * getOwner.
     */
    BHUser getOwner() throws PDOException;

    /**
     * Set owner.
     */
    void setOwner(BHUser pdo) throws PDOException;

    /**
     * Relationship accessor for labelToVersions.
     */
    Collection getLabelToVersions() throws PDOException;

    /**
     * Relationship accessor for publishExecutions.
     */
    Collection getPublishExecutions() throws PDOException;

    /**
     * Set publishExecutions.
     */
    void setPublishExecutions(Collection relCltn) throws PDOException;

    /**
     * Add an object to the publishExecutions relationship.
     */
    void addToPublishExecutions(BHPublishExecution pdo) throws PDOException;

    /**
     * Remove an object from the publishExecutions relationship.
     */
    void removeFromPublishExecutions(BHPublishExecution pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
