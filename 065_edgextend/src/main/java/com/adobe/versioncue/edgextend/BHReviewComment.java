package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHReviewComment entities.
 *
 */

public interface BHReviewComment extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getReviewId.
     */
    int getReviewId() throws PDOException;

    /**
     * getUserId.
     */
    Integer getUserId() throws PDOException;

    /**
     * getComment.
     */
    String getComment() throws PDOException;

    /**
     * Set comment.
     */
    void setComment(String newValue) throws PDOException;

    /**
     * getModificationDate.
     */
    Date getModificationDate() throws PDOException;

    /**
     * Set modificationDate.
     */
    void setModificationDate(Date newValue) throws PDOException;

    /**
     * getUsername.
     */
    String getUsername() throws PDOException;

    /**
     * Set username.
     */
    void setUsername(String newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getReview.
     */
    BHReview getReview() throws PDOException;

    /**
     * Set review.
     */
    void setReview(BHReview pdo) throws PDOException;

    /**
     * getUser.
     */
    BHUser getUser() throws PDOException;

    /**
     * Set user.
     */
    void setUser(BHUser pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
