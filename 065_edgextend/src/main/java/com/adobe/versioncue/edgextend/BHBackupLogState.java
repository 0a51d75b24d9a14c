/*
 * Snapshot of a backup log entity's attributes, used to read or write the entity as a whole; the
 * fields and the ignore-null and default-value settings come from the process-log parent state.
 * Callers build states with the public constructors, while _getState uses the package-private
 * constructor to copy a live BHBackupLogImpl, adding the log data only for flag 1. Equality and
 * hashing are left to the parent, with an exact class check added.
 */
package com.adobe.versioncue.edgextend;

public class BHBackupLogState extends BHAbstractProcessLogState
{
    //  ---------------------------------
    //  ---- Construction
    //  ---------------------------------

    public BHBackupLogState()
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

    public BHBackupLogState(java.lang.Integer id, java.lang.Integer type, java.lang.String columnDefintion, java.lang.Integer numRows, java.util.Date dateFirstEntry, java.util.Date dateLastEntry)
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
        
        // Leaving generation null means applying this state skips the optimistic check in
        // BHBackupLogImpl._setState.
        m_generation = null;
        
    }

    public BHBackupLogState(java.lang.Integer id, java.lang.Integer numRows)
    {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = id;
        // Only the key and row count are set; with ignoreNulls false, applying this state writes
        // null for type, column definition, both dates and the log data.
        m_numRows = numRows;
        m_type = null;
        m_columnDefintion = null;
        m_logData = null;
        m_dateFirstEntry = null;
        m_dateLastEntry = null;
        
        m_generation = null;
        
    }

    //  ---------------------------------
    //  ---- State Access
    //  ---------------------------------

    public java.lang.Object getPrimaryKey()
    {
        // The key wraps m_id even when it is null.
        return new BHBackupLogKey(m_id);
    }

    //  ---------------------------------
    //  ---- Cloning and equals
    //  ---------------------------------

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public int hashCode()
    {
        int result = super.hashCode();

        return result;
    }

    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        // The class comparison is exact, so a parent-class state holding the same values never
        // equals this one.
        if (getClass() != obj.getClass())
        {
            return false;
        }

        BHBackupLogState other = (BHBackupLogState)obj;

        if (!super.equals(obj))
        {
            return false;
        }

        return true;
    }


    //  ---------------------------------
    //  ---- Internal
    //  ---------------------------------

    BHBackupLogState(com.melmera.ddc.pdo.PDO pdo, int stateFlag)
    {
        if (!(pdo instanceof BHBackupLogImpl))
        {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }

        BHBackupLogImpl entity = (BHBackupLogImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        // Primitive entity values are boxed, so id, numRows and generation are never null in a
        // snapshot; type, column definition and the dates are copied as returned.
        m_id = new java.lang.Integer(entity._getId());
        m_type = entity._getType();
        m_columnDefintion = entity._getColumnDefintion();
        m_numRows = new java.lang.Integer(entity._getNumRows());
        m_dateFirstEntry = entity._getDateFirstEntry();
        m_dateLastEntry = entity._getDateLastEntry(); 
        // _setState later compares this captured generation, so if the entity is updated in
        // between, applying the snapshot fails with an optimistic control mismatch.
        m_generation = new java.lang.Integer(entity._getGeneration());
        
        // the log data is only copied when the state is requested with LOBs
        if (stateFlag == 1)
        {
            m_logData = entity._getLogData();
        }
    }
}
