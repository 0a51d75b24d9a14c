package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;

/**
 * Interface to 'BHProject' entity in the Data Object Model.
 */
public interface BHProject extends BHAsset
{
	/**
	 * Returns the value of attribute infoText.
	 * 
	 * @return attribute infoText.
	 * @throws PDOException
	 *             on error.
	 */
	String getInfoText() throws PDOException;
	/**
	 * Sets the value of infoText.
	 * 
	 * @param infoText
	 *            that the infoText is set to.
	 * @throws PDOException
	 *             on error.
	 */
	void setInfoText(String infoText) throws PDOException;
	/**
	 * Returns the value of attribute shared.
	 * 
	 * @return attribute shared.
	 * @throws PDOException
	 *             on error.
	 */
	Short getShared() throws PDOException;
	/**
	 * Sets the value of shared.
	 * 
	 * @param shared
	 *            that the shared is set to.
	 * @throws PDOException
	 *             on error.
	 */
	void setShared(Short shared) throws PDOException;
	/**
	 * Returns the value of attribute authRequired.
	 * 
	 * @return attribute authRequired.
	 * @throws PDOException
	 *             on error.
	 */
	Short getAuthRequired() throws PDOException;
	/**
	 * Sets the value of authRequired.
	 * 
	 * @param authRequired
	 *            that the authRequired is set to.
	 * @throws PDOException
	 *             on error.
	 */
	void setAuthRequired(Short authRequired) throws PDOException;
	/**
	 * Returns the value of attribute enabled.
	 * 
	 * @return attribute enabled.
	 * @throws PDOException
	 *             on error.
	 */
	Short getEnabled() throws PDOException;
	/**
	 * Sets the value of enabled.
	 * 
	 * @param enabled
	 *            that the enabled is set to.
	 * @throws PDOException
	 *             on error.
	 */
	void setEnabled(Short enabled) throws PDOException;
	/**
	 * Returns the value of relationship projectAssets.
	 * 
	 * @return relationship projectAssets.
	 * @throws PDOException
	 *             on error.
	 */
	Collection getProjectAssets() throws PDOException;
	/**
	 * Sets the value of projectAssets.
	 * 
	 * @param projectAssets
	 *            that the projectAssets is set to.
	 * @throws PDOException
	 *             on error.
	 */
	void setProjectAssets(Collection projectAssets) throws PDOException;
	/**
	 * Adds an element to the projectAssets relationship.
	 * 
	 * @param entity
	 *            that will be added to the projectAssets relationship.
	 * @throws PDOException
	 *             on error.
	 */
	void addToProjectAssets(BHAsset entity) throws PDOException;
	/**
	 * Removes element from the projectAssets relationship.
	 * 
	 * @param entity
	 *            that will be removed from the projectAssets relationship.
	 * @throws PDOException
	 *             on error.
	 */
	void removeFromProjectAssets(BHAsset entity) throws PDOException;
	/**
	 * Returns the value of relationship labels.
	 * 
	 * @return relationship labels.
	 * @throws PDOException
	 *             on error.
	 */
	Collection getLabels() throws PDOException;
	/**
	 * Sets the value of labels.
	 * 
	 * @param labels
	 *            that the labels is set to.
	 * @throws PDOException
	 *             on error.
	 */
	void setLabels(Collection labels) throws PDOException;
	/**
	 * Adds an element to the labels relationship.
	 * 
	 * @param entity
	 *            that will be added to the labels relationship.
	 * @throws PDOException
	 *             on error.
	 */
	void addToLabels(BHLabel entity) throws PDOException;
	/**
	 * Removes element from the labels relationship.
	 * 
	 * @param entity
	 *            that will be removed from the labels relationship.
	 * @throws PDOException
	 *             on error.
	 */
	void removeFromLabels(BHLabel entity) throws PDOException;
	/**
	 * Returns the value of relationship backups.
	 * 
	 * @return relationship backups.
	 * @throws PDOException
	 *             on error.
	 */
	Collection getBackups() throws PDOException;
	/**
	 * Sets the value of backups.
	 * 
	 * @param backups
	 *            that the backups is set to.
	 * @throws PDOException
	 *             on error.
	 */
	void setBackups(Collection backups) throws PDOException;
	/**
	 * Adds an element to the backups relationship.
	 * 
	 * @param entity
	 *            that will be added to the backups relationship.
	 * @throws PDOException
	 *             on error.
	 */
	void addToBackups(BHBackup entity) throws PDOException;
	/**
	 * Removes element from the backups relationship.
	 * 
	 * @param entity
	 *            that will be removed from the backups relationship.
	 * @throws PDOException
	 *             on error.
	 */
	void removeFromBackups(BHBackup entity) throws PDOException;
	/**
	 * Returns the value of relationship fileTransferExecutions.
	 * 
	 * @return relationship fileTransferExecutions.
	 * @throws PDOException
	 *             on error.
	 */
	Collection getFileTransferExecutions() throws PDOException;
	/**
	 * Sets the value of fileTransferExecutions.
	 * 
	 * @param fileTransferExecutions
	 *            that the fileTransferExecutions is set to.
	 * @throws PDOException
	 *             on error.
	 */
	void setFileTransferExecutions(Collection fileTransferExecutions)
			throws PDOException;
	/**
	 * Adds an element to the fileTransferExecutions relationship.
	 * 
	 * @param entity
	 *            that will be added to the fileTransferExecutions relationship.
	 * @throws PDOException
	 *             on error.
	 */
	void addToFileTransferExecutions(BHFileTransferExecution entity)
			throws PDOException;
	/**
	 * Removes element from the fileTransferExecutions relationship.
	 * 
	 * @param entity
	 *            that will be removed from the fileTransferExecutions
	 *            relationship.
	 * @throws PDOException
	 *             on error.
	 */
	void removeFromFileTransferExecutions(BHFileTransferExecution entity)
			throws PDOException;
	/**
	 * Returns the value of relationship projectToPublishServer.
	 * 
	 * @return relationship projectToPublishServer.
	 * @throws PDOException
	 *             on error.
	 */
	Collection getProjectToPublishServer() throws PDOException;
	/**
	 * Sets the value of projectToPublishServer.
	 * 
	 * @param projectToPublishServer
	 *            that the projectToPublishServer is set to.
	 * @throws PDOException
	 *             on error.
	 */
	void setProjectToPublishServer(Collection projectToPublishServer)
			throws PDOException;
	/**
	 * Adds an element to the projectToPublishServer relationship.
	 * 
	 * @param entity
	 *            that will be added to the projectToPublishServer relationship.
	 * @throws PDOException
	 *             on error.
	 */
	void addToProjectToPublishServer(BHProjectToPublishServer entity)
			throws PDOException;
	/**
	 * Removes element from the projectToPublishServer relationship.
	 * 
	 * @param entity
	 *            that will be removed from the projectToPublishServer
	 *            relationship.
	 * @throws PDOException
	 *             on error.
	 */
	void removeFromProjectToPublishServer(BHProjectToPublishServer entity)
			throws PDOException;
	// PCD Methods
	/**
	 * Gets the state of the entity.
	 * 
	 * @param fetchPlan
	 *            the amount of data to be collected.
	 * @return EntityState object.
	 * @throws com.melmera.ddc.pdo.PDOException
	 */
	public EntityState getState(int fetchPlan) throws PDOException;
	/**
	 * Sets the state of the entity.
	 * 
	 * @param newState
	 *            the new state of the entity.
	 * @throws com.melmera.ddc.pdo.PDOException
	 */
	public void setState(EntityState newState) throws PDOException;
}
