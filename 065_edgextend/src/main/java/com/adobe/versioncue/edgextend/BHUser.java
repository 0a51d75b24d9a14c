package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;
import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHUser entities.
 *
 */

public interface BHUser extends PDO {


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
     * getName.
     */
    String getName() throws PDOException;

    /**
     * Set name.
     */
    void setName(String newValue) throws PDOException;

    /**
     * getPassword.
     */
    String getPassword() throws PDOException;

    /**
     * Set password.
     */
    void setPassword(String newValue) throws PDOException;

    /**
     * getDisplayName.
     */
    String getDisplayName() throws PDOException;

    /**
     * Set displayName.
     */
    void setDisplayName(String newValue) throws PDOException;

    /**
     * getPhone.
     */
    String getPhone() throws PDOException;

    /**
     * Set phone.
     */
    void setPhone(String newValue) throws PDOException;

    /**
     * getEmail.
     */
    String getEmail() throws PDOException;

    /**
     * Set email.
     */
    void setEmail(String newValue) throws PDOException;

    /**
     * getEnabled.
     */
    short getEnabled() throws PDOException;

    /**
     * Set enabled.
     */
    void setEnabled(short newValue) throws PDOException;

    /**
     * getVisible.
     */
    short getVisible() throws PDOException;

    /**
     * Set visible.
     */
    void setVisible(short newValue) throws PDOException;

    /**
     * getExpirationDate.
     */
    Date getExpirationDate() throws PDOException;

    /**
     * Set expirationDate.
     */
    void setExpirationDate(Date newValue) throws PDOException;

    /**
     * getCreationDate.
     */
    Date getCreationDate() throws PDOException;

    /**
     * Set creationDate.
     */
    void setCreationDate(Date newValue) throws PDOException;

    /**
     * getCreationUserId.
     */
    Integer getCreationUserId() throws PDOException;

    /**
     * getModificationUserId.
     */
    Integer getModificationUserId() throws PDOException;

    /**
     * getModificationDate.
     */
    Date getModificationDate() throws PDOException;

    /**
     * Set modificationDate.
     */
    void setModificationDate(Date newValue) throws PDOException;

    /**
     * getInfo.
     */
    String getInfo() throws PDOException;

    /**
     * Set info.
     */
    void setInfo(String newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * Relationship accessor for executions.
     */
    Collection getExecutions() throws PDOException;

    /**
     * Set executions.
     */
    void setExecutions(Collection relCltn) throws PDOException;

    /**
     * Add an object to the executions relationship.
     */
    void addToExecutions(BHExecution pdo) throws PDOException;

    /**
     * Remove an object from the executions relationship.
     */
    void removeFromExecutions(BHExecution pdo) throws PDOException;

    /**
     * Relationship accessor for groupToUser.
     */
    Collection getGroupToUser() throws PDOException;

    /**
     * getCreationUser.
     */
    BHUser getCreationUser() throws PDOException;

    /**
     * Set creationUser.
     */
    void setCreationUser(BHUser pdo) throws PDOException;

    /**
     * Relationship accessor for createdUsers.
     */
    Collection getCreatedUsers() throws PDOException;

    /**
     * Set createdUsers.
     */
    void setCreatedUsers(Collection relCltn) throws PDOException;

    /**
     * Add an object to the createdUsers relationship.
     */
    void addToCreatedUsers(BHUser pdo) throws PDOException;

    /**
     * Remove an object from the createdUsers relationship.
     */
    void removeFromCreatedUsers(BHUser pdo) throws PDOException;

    /**
     * getModificationUser.
     */
    BHUser getModificationUser() throws PDOException;

    /**
     * Set modificationUser.
     */
    void setModificationUser(BHUser pdo) throws PDOException;

    /**
     * Relationship accessor for modifiedUsers.
     */
    Collection getModifiedUsers() throws PDOException;

    /**
     * Set modifiedUsers.
     */
    void setModifiedUsers(Collection relCltn) throws PDOException;

    /**
     * Add an object to the modifiedUsers relationship.
     */
    void addToModifiedUsers(BHUser pdo) throws PDOException;

    /**
     * Remove an object from the modifiedUsers relationship.
     */
    void removeFromModifiedUsers(BHUser pdo) throws PDOException;

    /**
     * Relationship accessor for modifiedAssets.
     */
    Collection getModifiedAssets() throws PDOException;

    /**
     * Set modifiedAssets.
     */
    void setModifiedAssets(Collection relCltn) throws PDOException;

    /**
     * Add an object to the modifiedAssets relationship.
     */
    void addToModifiedAssets(BHAsset pdo) throws PDOException;

    /**
     * Remove an object from the modifiedAssets relationship.
     */
    void removeFromModifiedAssets(BHAsset pdo) throws PDOException;

    /**
     * Relationship accessor for assets.
     */
    Collection getAssets() throws PDOException;

    /**
     * Set assets.
     */
    void setAssets(Collection relCltn) throws PDOException;

    /**
     * Add an object to the assets relationship.
     */
    void addToAssets(BHAsset pdo) throws PDOException;

    /**
     * Remove an object from the assets relationship.
     */
    void removeFromAssets(BHAsset pdo) throws PDOException;

    /**
     * Relationship accessor for changelists.
     */
    Collection getChangelists() throws PDOException;

    /**
     * Set changelists.
     */
    void setChangelists(Collection relCltn) throws PDOException;

    /**
     * Add an object to the changelists relationship.
     */
    void addToChangelists(BHChangelist pdo) throws PDOException;

    /**
     * Remove an object from the changelists relationship.
     */
    void removeFromChangelists(BHChangelist pdo) throws PDOException;

    /**
     * Relationship accessor for labels.
     */
    Collection getLabels() throws PDOException;

    /**
     * Set labels.
     */
    void setLabels(Collection relCltn) throws PDOException;

    /**
     * Add an object to the labels relationship.
     */
    void addToLabels(BHLabel pdo) throws PDOException;

    /**
     * Remove an object from the labels relationship.
     */
    void removeFromLabels(BHLabel pdo) throws PDOException;

    /**
     * Relationship accessor for locks.
     */
    Collection getLocks() throws PDOException;

    /**
     * Add an object to the locks relationship.
     */
    void addToLocks(BHLock pdo) throws PDOException;

    /**
     * Relationship accessor for backups.
     */
    Collection getBackups() throws PDOException;

    /**
     * Set backups.
     */
    void setBackups(Collection relCltn) throws PDOException;

    /**
     * Add an object to the backups relationship.
     */
    void addToBackups(BHBackup pdo) throws PDOException;

    /**
     * Remove an object from the backups relationship.
     */
    void removeFromBackups(BHBackup pdo) throws PDOException;

    /**
     * Relationship accessor for publishServers.
     */
    Collection getPublishServers() throws PDOException;

    /**
     * Set publishServers.
     */
    void setPublishServers(Collection relCltn) throws PDOException;

    /**
     * Add an object to the publishServers relationship.
     */
    void addToPublishServers(BHPublishServer pdo) throws PDOException;

    /**
     * Remove an object from the publishServers relationship.
     */
    void removeFromPublishServers(BHPublishServer pdo) throws PDOException;

    /**
     * Relationship accessor for systemUserRoles.
     */
    Collection getSystemUserRoles() throws PDOException;

    /**
     * Relationship accessor for reviews.
     */
    Collection getReviews() throws PDOException;

    /**
     * Set reviews.
     */
    void setReviews(Collection relCltn) throws PDOException;

    /**
     * Add an object to the reviews relationship.
     */
    void addToReviews(BHReview pdo) throws PDOException;

    /**
     * Remove an object from the reviews relationship.
     */
    void removeFromReviews(BHReview pdo) throws PDOException;

    /**
     * Relationship accessor for reviewComments.
     */
    Collection getReviewComments() throws PDOException;

    /**
     * Set reviewComments.
     */
    void setReviewComments(Collection relCltn) throws PDOException;

    /**
     * Add an object to the reviewComments relationship.
     */
    void addToReviewComments(BHReviewComment pdo) throws PDOException;

    /**
     * Remove an object from the reviewComments relationship.
     */
    void removeFromReviewComments(BHReviewComment pdo) throws PDOException;

    /**
     * Relationship accessor for reviewToUser.
     */
    Collection getReviewToUser() throws PDOException;

    /**
     * Relationship accessor for messages.
     */
    Collection getMessages() throws PDOException;

    /**
     * Add an object to the messages relationship.
     */
    void addToMessages(BHMessage pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
