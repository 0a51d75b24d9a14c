package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHLink entities.
 *
 */

public interface BHLink extends PDO {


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
     * getSubType.
     */
    Integer getSubType() throws PDOException;

    /**
     * Set subType.
     */
    void setSubType(Integer newValue) throws PDOException;

    /**
     * getSourceId.
     */
    int getSourceId() throws PDOException;

    /**
     * getDestinationId.
     */
    Integer getDestinationId() throws PDOException;

    /**
     * getModificationDate.
     */
    Date getModificationDate() throws PDOException;

    /**
     * Set modificationDate.
     */
    void setModificationDate(Date newValue) throws PDOException;

    /**
     * getIsRelative.
     */
    short getIsRelative() throws PDOException;

    /**
     * Set isRelative.
     */
    void setIsRelative(short newValue) throws PDOException;

    /**
     * getUriInFile.
     */
    String getUriInFile() throws PDOException;

    /**
     * Set uriInFile.
     */
    void setUriInFile(String newValue) throws PDOException;

    /**
     * getCurrentUriInFile.
     */
    String getCurrentUriInFile() throws PDOException;

    /**
     * Set currentUriInFile.
     */
    void setCurrentUriInFile(String newValue) throws PDOException;

    /**
     * getIsDirty.
     */
    short getIsDirty() throws PDOException;

    /**
     * Set isDirty.
     */
    void setIsDirty(short newValue) throws PDOException;

    /**
     * getLinkText.
     */
    String getLinkText() throws PDOException;

    /**
     * Set linkText.
     */
    void setLinkText(String newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getSourceAsset.
     */
    BHAsset getSourceAsset() throws PDOException;

    /**
     * Set sourceAsset.
     */
    void setSourceAsset(BHAsset pdo) throws PDOException;

    /**
     * getDestinationAsset.
     */
    BHAsset getDestinationAsset() throws PDOException;

    /**
     * Set destinationAsset.
     */
    void setDestinationAsset(BHAsset pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
