package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHReviewToUser entities.
 *
 */

public interface BHReviewToUser extends PDO {


    /**
     * getReviewId.
     */
    int getReviewId() throws PDOException;

    /**
     * getUserId.
     */
    int getUserId() throws PDOException;

    /**
     * getReview.
     */
    BHReview getReview() throws PDOException;

    /**
     * getUser.
     */
    BHUser getUser() throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
