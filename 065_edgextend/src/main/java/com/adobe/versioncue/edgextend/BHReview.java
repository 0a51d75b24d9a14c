package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;
import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHReview entities.
 *
 */

public interface BHReview extends PDO {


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
     * getDeadline.
     */
    Date getDeadline() throws PDOException;

    /**
     * Set deadline.
     */
    void setDeadline(Date newValue) throws PDOException;

    /**
     * getIsPrivate.
     */
    short getIsPrivate() throws PDOException;

    /**
     * Set isPrivate.
     */
    void setIsPrivate(short newValue) throws PDOException;

    /**
     * getReviewedVersionId.
     */
    Integer getReviewedVersionId() throws PDOException;

    /**
     * getReviewVersionId.
     */
    Integer getReviewVersionId() throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    String getState() throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(String newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getOwnerid.
     */
    int getOwnerid() throws PDOException;

    /**
     * getReviewedVersion.
     */
    BHAssetVersion getReviewedVersion() throws PDOException;

    /**
     * Set reviewedVersion.
     */
    void setReviewedVersion(BHAssetVersion pdo) throws PDOException;

    /**
     * getReviewVersion.
     */
    BHAssetVersion getReviewVersion() throws PDOException;

    /**
     * Set reviewVersion.
     */
    void setReviewVersion(BHAssetVersion pdo) throws PDOException;

    /**
     * getOwner.
     */
    BHUser getOwner() throws PDOException;

    /**
     * Set owner.
     */
    void setOwner(BHUser pdo) throws PDOException;

    /**
     * Relationship accessor for comments.
     */
    Collection getComments() throws PDOException;

    /**
     * Set comments.
     */
    void setComments(Collection relCltn) throws PDOException;

    /**
     * Add an object to the comments relationship.
     */
    void addToComments(BHReviewComment pdo) throws PDOException;

    /**
     * Remove an object from the comments relationship.
     */
    void removeFromComments(BHReviewComment pdo) throws PDOException;

    /**
     * Relationship accessor for reviewToUser.
     */
    Collection getReviewToUser() throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
