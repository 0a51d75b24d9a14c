package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHExecution entities.
 *
 */

public interface BHExecution extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getType.
     */
    int getType() throws PDOException;

    /**
     * Set type.
     */
    void setType(int newValue) throws PDOException;

    /**
     * getOwnerId.
     */
    Integer getOwnerId() throws PDOException;

    /**
     * getStartDate.
     */
    Date getStartDate() throws PDOException;

    /**
     * Set startDate.
     */
    void setStartDate(Date newValue) throws PDOException;

    /**
     * getEndDate.
     */
    Date getEndDate() throws PDOException;

    /**
     * Set endDate.
     */
    void setEndDate(Date newValue) throws PDOException;

    /**
     * getIsPending.
     */
    Short getIsPending() throws PDOException;

    /**
     * Set isPending.
     */
    void setIsPending(Short newValue) throws PDOException;

    /**
     * getWasCanceled.
     */
    short getWasCanceled() throws PDOException;

    /**
     * Set wasCanceled.
     */
    void setWasCanceled(short newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getOwner.
     */
    BHUser getOwner() throws PDOException;

    /**
     * Set owner.
     */
    void setOwner(BHUser pdo) throws PDOException;


}
