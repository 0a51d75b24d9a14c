package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

import java.util.Date;

public class BHPublishLogState
	extends
		BHAbstractProcessLogState
{
	public BHPublishLogState ()
	{
		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;

		m_id = null;
		m_type = null;
		m_columnDefintion = null;
		m_logData = null;
		m_numRows = null;
		m_dateFirstEntry = null;
		m_dateLastEntry = null;
		m_generation = null;
	}

	// all attrs
	public BHPublishLogState (Integer id, Integer type, String columnDefintion, Integer numRows, Date dateFirstEntry, Date dateLastEntry)
	{
		// With ignoreNulls false, _setState clears every nullable attribute that is null here.
		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;

		m_id = id;
		m_type = type;
		m_columnDefintion = columnDefintion;
		m_logData = null;
		m_numRows = numRows;
		m_dateFirstEntry = dateFirstEntry;
		m_dateLastEntry = dateLastEntry;
		m_generation = null;
	}

	// required attrs
	public BHPublishLogState (Integer id, Integer numRows)
	{
		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;

		m_id = id;
		m_numRows = numRows;
		m_type = null;
		m_columnDefintion = null;
		m_logData = null;
		m_dateFirstEntry = null;
		m_dateLastEntry = null;
		m_generation = null;
	}

	/**
	 * Utility method to construct a primary key from the primary key fields of
	 * this state holder.
	 *
	 * @return A PrimaryKey instance initialized with the primary key field values
	 * of this state instance.
	 */
	public Object getPrimaryKey()
	{
		return new BHPublishLogKey(m_id);
	}


	// List of public clone, hashcode and equals methods
	public Object clone()
		throws CloneNotSupportedException
	{
	    return super.clone();
	}

	public int hashCode()
	{
		// Hashing and equality use only the superclass fields, since this class adds none.
		int result = super.hashCode();

		return result;
	}

	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (obj == null)
			return false;
		// The exact-class check means a subclass instance never equals a BHPublishLogState.
		if ( this.getClass() != obj.getClass())
			return false;

		final BHPublishLogState other = (BHPublishLogState) obj;

	    if (!super.equals(obj))
			return false;


		return true;
	}

	/**
	 * Construct a BHPublishLogState based on an existing BHPublishLog instance.
	 */
	BHPublishLogState (PDO pdo, int stateFlag)
	{
		if( !(pdo instanceof BHPublishLogImpl) ) {
			throw new IllegalArgumentException("Entity is incorrect type.");
		}
		BHPublishLogImpl entity = (BHPublishLogImpl)pdo;

		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;

		// id, numRows and generation are always set from the entity here, so they are never null;
		// type, columnDefintion and the dates may be null.
		m_id = new Integer(entity._getId());
		m_type = entity._getType();
		m_columnDefintion = entity._getColumnDefintion();
		m_numRows = new Integer(entity._getNumRows());
		m_dateFirstEntry = entity._getDateFirstEntry();
		m_dateLastEntry = entity._getDateLastEntry();
		m_generation = new Integer(entity._getGeneration());

		// Java object attributes are only read for stateFlag of 1
		if( stateFlag == 1 ) {

			// For stateFlag 0 this constructor never assigns m_logData.
			m_logData = entity._getLogData();

		}
	}

}
