/*
 * Declares the persistent-object contract for an asset: scalar attributes, the ids of related
 * rows, and navigation to related objects such as parent and children, project, referenced and
 * referencing assets, users, group, settings, head revision, properties, versions, links and lock.
 * The related ids are typed Integer, so they can be null, and they have no setters; a relation is
 * changed through an object-valued setter such as setParent or setOwner. Every method can throw
 * PDOException. getState and setState move values to and from detached EntityState snapshots.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;
import java.util.Date;

public interface BHAsset extends PDO
{
    /**
     * The id is an int, unlike the related ids, and the interface declares no setter for it.
     */
    public int getId() throws PDOException;

    public String getUnionType() throws PDOException;

    public void setUnionType(String unionType) throws PDOException;

    public int getType() throws PDOException;

    public void setType(int type) throws PDOException;

    /**
     * Read-only here; the parent is changed through setParent or through the parent's children
     * methods.
     */
    public Integer getParentId() throws PDOException;

    public Integer getProjectId() throws PDOException;

    public Integer getReferencedAssetId() throws PDOException;

    public String getName() throws PDOException;

    public void setName(String name) throws PDOException;

    public Date getCreationDate() throws PDOException;

    public void setCreationDate(Date creationDate) throws PDOException;

    public Date getModificationDate() throws PDOException;

    public void setModificationDate(Date modificationDate) throws PDOException;

    public Integer getModificationUserId() throws PDOException;

    public short getDeleted() throws PDOException;

    public void setDeleted(short deleted) throws PDOException;

    public Integer getGroupId() throws PDOException;

    public Integer getUserId() throws PDOException;

    public Integer getSettingsId() throws PDOException;

    public Integer getHeadRevisionId() throws PDOException;

    public short getHasAcl() throws PDOException;

    public void setHasAcl(short hasAcl) throws PDOException;

    public byte[] getAcl() throws PDOException;

    public void setAcl(byte[] acl) throws PDOException;

    public int getGeneration() throws PDOException;

    public BHAsset getParent() throws PDOException;

    public void setParent(BHAsset parent) throws PDOException;

    /**
     * Returns a raw Collection; callers cast its elements themselves. The add and remove methods
     * below take a BHAsset.
     */
    public Collection getChildren() throws PDOException;

    public void setChildren(Collection children) throws PDOException;

    public void addToChildren(BHAsset child) throws PDOException;

    public void removeFromChildren(BHAsset child) throws PDOException;

    public BHProject getProject() throws PDOException;

    public void setProject(BHProject project) throws PDOException;

    public BHAsset getReferencedAsset() throws PDOException;

    public void setReferencedAsset(BHAsset referencedAsset)
            throws PDOException;

    public Collection getReferencingAsset() throws PDOException;

    public void setReferencingAsset(Collection referencingAssets)
            throws PDOException;

    public void addToReferencingAsset(BHAsset referencingAsset)
            throws PDOException;

    public void removeFromReferencingAsset(BHAsset referencingAsset)
            throws PDOException;

    public BHUser getModificationUser() throws PDOException;

    public void setModificationUser(BHUser modificationUser)
            throws PDOException;

    public BHGroup getGroup() throws PDOException;

    public void setGroup(BHGroup group) throws PDOException;

    public BHUser getOwner() throws PDOException;

    public void setOwner(BHUser owner) throws PDOException;

    public BHSettings getSettings() throws PDOException;

    public void setSettings(BHSettings settings) throws PDOException;

    public BHAssetVersion getHeadRevision() throws PDOException;

    public void setHeadRevision(BHAssetVersion headRevision)
            throws PDOException;

    public Collection getAssetProperties() throws PDOException;

    public void setAssetProperties(Collection assetProperties)
            throws PDOException;

    public void addToAssetProperties(BHAssetProperty assetProperty)
            throws PDOException;

    public void removeFromAssetProperties(BHAssetProperty assetProperty)
            throws PDOException;

    /**
     * These two collections have getters only; the interface offers no set, add or remove for
     * them.
     */
    public Collection getCollectionAssetToAssets() throws PDOException;

    public Collection getCollectionItemAssetToAssets() throws PDOException;

    public Collection getAssetVersions() throws PDOException;

    public void setAssetVersions(Collection assetVersions) throws PDOException;

    public void addToAssetVersions(BHAssetVersion assetVersion)
            throws PDOException;

    public void removeFromAssetVersions(BHAssetVersion assetVersion)
            throws PDOException;

    /**
     * Outgoing links can only be read or added to here, unlike incoming links, which also have set
     * and remove methods.
     */
    public Collection getOutgoingLinks() throws PDOException;

    public void addToOutgoingLinks(BHLink outgoingLink) throws PDOException;

    public Collection getIncomingLinks() throws PDOException;

    public void setIncomingLinks(Collection incomingLinks) throws PDOException;

    public void addToIncomingLinks(BHLink incomingLink) throws PDOException;

    public void removeFromIncomingLinks(BHLink incomingLink)
            throws PDOException;

    public BHLock getLock() throws PDOException;

    public void setLock(BHLock lock) throws PDOException;

    /**
     * getStateCollection in this package calls a method with this signature on each entity and
     * accepts only flags 0 and 1.
     */
    public EntityState getState(int stateFlag) throws PDOException;

    public void setState(EntityState state) throws PDOException;
}
