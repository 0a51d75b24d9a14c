/*
 * Holds a detached snapshot of one process-log entity's attributes. BHProcessLogImpl._getState
 * builds it through the package-private copying constructor, and _setState writes it back. The
 * public constructors leave log data and generation null, so applying them skips the optimistic
 * generation check. With m_ignoreNulls false, any field left null is written back as null.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

import java.util.Date;

public class BHProcessLogState extends BHAbstractProcessLogState
{
	public BHProcessLogState()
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

	/**
	 * Log data and generation stay null here. When this state is applied with ignoreNulls false,
	 * the null log data clears any stored log data.
	 */
	public BHProcessLogState(Integer id, Integer type,
			String columnDefintion, Integer numRows, Date dateFirstEntry,
			Date dateLastEntry)
	{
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

	/**
	 * Only id and numRows are set. When applied as is, type, columnDefintion and both dates are
	 * written as null because ignoreNulls is false.
	 */
	public BHProcessLogState(Integer id, Integer numRows)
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

	@Override
	public Object getPrimaryKey()
	{
		// The key wraps m_id even when it is null, as it is after the no-argument constructor.
		return new BHProcessLogKey(m_id);
	}

	// Object overrides
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	@Override
	public int hashCode()
	{
		// Hashing and equality both defer to the base class, so equal snapshots keep equal hash
		// codes.
		int result = super.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (obj == null)
			return false;
		// The check uses getClass rather than instanceof, so a subclass instance never equals a
		// BHProcessLogState.
		if (getClass() != obj.getClass())
			return false;
		BHProcessLogState other = (BHProcessLogState) obj;
		if (!super.equals(obj))
			return false;
		return true;
	}
	// Constructor copying the state of an entity
	BHProcessLogState(PDO pdo, int stateFlag)
	{
		if (!(pdo instanceof BHProcessLogImpl))
			throw new IllegalArgumentException(
					"Entity is incorrect type.");
		BHProcessLogImpl entity = (BHProcessLogImpl) pdo;
		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;
		// Id, numRows and generation are boxed from primitives, so a copied snapshot always
		// carries them and _setState always checks both id and generation against the entity.
		m_id = new Integer(entity._getId());
		m_type = entity._getType();
		m_columnDefintion = entity._getColumnDefintion();
		m_numRows = new Integer(entity._getNumRows());
		m_dateFirstEntry = entity._getDateFirstEntry();
		m_dateLastEntry = entity._getDateLastEntry();
		m_generation = new Integer(entity._getGeneration());
		// Binary data is only copied for the entire entity
		if (stateFlag == 1)
			m_logData = entity._getLogData();
	}

}
