package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;
import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHChangelist entities.
 *
 */

public interface BHChangelist extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getComment.
     */
    String getComment() throws PDOException;

    /**
     * Set comment.
     */
    void setComment(String newValue) throws PDOException;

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
     * Relationship accessor for assetVersions.
     */
    Collection getAssetVersions() throws PDOException;

    /**
     * Set assetVersions.
     */
    void setAssetVersions(Collection relCltn) throws PDOException;

    /**
     * Add an object to the assetVersions relationship.
     */
    void addToAssetVersions(BHAssetVersion pdo) throws PDOException;

    /**
     * Remove an object from the assetVersions relationship.
     */
    void removeFromAssetVersions(BHAssetVersion pdo) throws PDOException;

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
