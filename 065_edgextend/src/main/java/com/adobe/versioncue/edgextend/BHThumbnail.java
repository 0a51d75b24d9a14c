package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHThumbnail entities.
 *
 */

public interface BHThumbnail extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getAssetVersionId.
     */
    int getAssetVersionId() throws PDOException;

    /**
     * getType.
     */
    String getType() throws PDOException;

    /**
     * Set type.
     */
    void setType(String newValue) throws PDOException;

    /**
     * getWidth.
     */
    int getWidth() throws PDOException;

    /**
     * Set width.
     */
    void setWidth(int newValue) throws PDOException;

    /**
     * getHeight.
     */
    int getHeight() throws PDOException;

    /**
     * Set height.
     */
    void setHeight(int newValue) throws PDOException;

    /**
     * getFormat.
     */
    String getFormat() throws PDOException;

    /**
     * Set format.
     */
    void setFormat(String newValue) throws PDOException;

    /**
     * getStorageType.
     */
    int getStorageType() throws PDOException;

    /**
     * Set storageType.
     */
    void setStorageType(int newValue) throws PDOException;

    /**
     * getBinValue.
     */
    byte[] getBinValue() throws PDOException;

    /**
     * Set binValue.
     */
    void setBinValue(byte[] newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getVersion.
     */
    BHAssetVersion getVersion() throws PDOException;

    /**
     * Set version.
     */
    void setVersion(BHAssetVersion pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
