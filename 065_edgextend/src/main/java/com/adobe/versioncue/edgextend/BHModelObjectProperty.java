/*
 * Declares the persistent-object view of one model object property: an id, a category, a name, a
 * type, and a value slot for each kind (integer, string, short string, md5sum text, date,
 * Short-coded boolean, float and bytes). Every accessor may throw PDOException. The id and the
 * generation have getters only, so callers cannot change them through this interface.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Date;

public interface BHModelObjectProperty extends PDO
{
	public int      getId( ) throws PDOException ;

	public int      getCategory( ) throws PDOException ;

	public void     setCategory( int              category ) throws PDOException ;

	public String   getName( ) throws PDOException ;

	public void     setName( String           name ) throws PDOException ;

	public Integer  getType( ) throws PDOException ;

	public void     setType( Integer          type ) throws PDOException ;

	public Integer  getIntValue( ) throws PDOException ;

	public void     setIntValue( Integer          intValue ) throws PDOException ;

	public String   getStringValue( ) throws PDOException ;

	public void     setStringValue( String           stringValue ) throws PDOException ;

	public String   getSmallStringValue( ) throws PDOException ;

	public void     setSmallStringValue( String           smallStringValue ) throws PDOException ;

	public String   getMd5sum( ) throws PDOException ;

	public void     setMd5sum( String           md5sum ) throws PDOException ;

	public Date     getDateValue( ) throws PDOException ;

	public void     setDateValue( Date           dateValue ) throws PDOException ;

	public Short    getBooleanValue( ) throws PDOException ;

	public void     setBooleanValue( Short           booleanValue ) throws PDOException ;

	public Float    getFloatValue( ) throws PDOException ;

	public void     setFloatValue( Float          floatValue ) throws PDOException ;

	public byte[]   getBinValue( ) throws PDOException ;

	public void     setBinValue( byte[]         binValue ) throws PDOException ;

	public int      getGeneration( ) throws PDOException ;

	/**
	 * Exchanges all the values at once as an EntityState snapshot instead of one attribute per
	 * call.
	 */
	public EntityState  getState( int accessType ) throws PDOException ;
	
	public void         setState( EntityState state ) throws PDOException ;

}
