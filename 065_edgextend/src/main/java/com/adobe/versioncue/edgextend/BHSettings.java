package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;

/**
 * Interface with methods for the attributes and relationships
 * of BHSettings entities.
 *
 */

public interface BHSettings extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getAsset.
     */
    BHAsset getAsset() throws PDOException;

    /**
     * Set asset.
     */
    void setAsset(BHAsset pdo) throws PDOException;

    /**
     * Relationship accessor for settingsSections.
     */
    Collection getSettingsSections() throws PDOException;

    /**
     * Set settingsSections.
     */
    void setSettingsSections(Collection relCltn) throws PDOException;

    /**
     * Add an object to the settingsSections relationship.
     */
    void addToSettingsSections(BHSettingsSection pdo) throws PDOException;

    /**
     * Remove an object from the settingsSections relationship.
     */
    void removeFromSettingsSections(BHSettingsSection pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
