package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface to 'BHProjectSize' entity in the Data Object Model.
 */
public interface BHProjectSize extends PDO
{
	/**
	 * Returns the value of attribute id.
	 * 
	 * @return attribute id.
	 * @throws PDOException
	 *             on error.
	 */
	int getId() throws PDOException;
	/**
	 * Returns the value of attribute contentSize.
	 * 
	 * @return attribute contentSize.
	 * @throws PDOException
	 *             on error.
	 */
	String getContentSize() throws PDOException;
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
