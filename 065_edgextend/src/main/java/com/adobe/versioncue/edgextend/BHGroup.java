package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;

/**
 * Persistent business interface to pdo BHGroup.
 */
public interface BHGroup extends PDO
{

	/** 
 	 *  abstract method getId 
 	 */
 	public int getId() throws PDOException;

	/** 
 	 *  abstract method getName 
 	 */
 	public String getName() throws PDOException;

	/** 
 	 *  abstract method setName 
 	 */
 	public void setName( String name ) throws PDOException;

	/** 
 	 *  abstract method getComment 
 	 */
 	public String getComment() throws PDOException;

	/** 
 	 *  abstract method setComment 
 	 */
 	public void setComment( String comment ) throws PDOException;

	/** 
 	 *  abstract method getGeneration 
 	 */
 	public int getGeneration() throws PDOException;

	/** 
 	 *  abstract method getGroupToUser 
 	 */
 	public Collection getGroupToUser() throws PDOException;

	/** 
 	 *  abstract method getAssets 
 	 */
 	public Collection getAssets() throws PDOException;

	/** 
 	 *  abstract method setAssets 
 	 */
 	public void setAssets( Collection assets ) throws PDOException;

	/** 
 	 *  abstract method addToAssets 
 	 */
 	public void addToAssets( BHAsset _member ) throws PDOException;

	/** 
 	 *  abstract method removeFromAssets 
 	 */
 	public void removeFromAssets( BHAsset _member ) throws PDOException;



	/** 
 	 * Get state object with given state flag
 	 */
  public EntityState getState( int state ) throws PDOException;
	
	/**
 	 * Set state object
 	 */
  public void setState( EntityState entityState ) throws PDOException;

	
  
}
