package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Interface with methods for the attributes and relationships
 * of BHXMPMetadata entities.
 *
 */

public interface BHXMPMetadata extends PDO {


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
     * getMetadata.
     */
    String getMetadata() throws PDOException;

    /**
     * Set metadata.
     */
    void setMetadata(String newValue) throws PDOException;

    /**
     * getKeywords.
     */
    String getKeywords() throws PDOException;

    /**
     * Set keywords.
     */
    void setKeywords(String newValue) throws PDOException;

    /**
     * getOffset.
     */
    BigDecimal getOffset() throws PDOException;

    /**
     * Set offset.
     */
    void setOffset(BigDecimal newValue) throws PDOException;

    /**
     * getLength.
     */
    BigDecimal getLength() throws PDOException;

    /**
     * Set length.
     */
    void setLength(BigDecimal newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getAssetVersion.
     */
    BHAssetVersion getAssetVersion() throws PDOException;

    /**
     * Set assetVersion.
     */
    void setAssetVersion(BHAssetVersion pdo) throws PDOException;

    /**
     * Relationship accessor for properties.
     */
    Collection getProperties() throws PDOException;

    /**
     * Set properties.
     */
    void setProperties(Collection relCltn) throws PDOException;

    /**
     * Add an object to the properties relationship.
     */
    void addToProperties(BHXMPProperty pdo) throws PDOException;

    /**
     * Remove an object from the properties relationship.
     */
    void removeFromProperties(BHXMPProperty pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
