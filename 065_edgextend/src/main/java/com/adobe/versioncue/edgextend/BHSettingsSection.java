package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHSettingsSection entities.
 *
 */

public interface BHSettingsSection extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getSettingsId.
     */
    Integer getSettingsId() throws PDOException;

    /**
     * getName.
     */
    String getName() throws PDOException;

    /**
     * Set name.
     */
    void setName(String newValue) throws PDOException;

    /**
     * getStringValue.
     */
    String getStringValue() throws PDOException;

    /**
     * Set stringValue.
     */
    void setStringValue(String newValue) throws PDOException;

    /**
     * getLongStringValue.
     */
    String getLongStringValue() throws PDOException;

    /**
     * Set longStringValue.
     */
    void setLongStringValue(String newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getSettings.
     */
    BHSettings getSettings() throws PDOException;

    /**
     * Set settings.
     */
    void setSettings(BHSettings pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
