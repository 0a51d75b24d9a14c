/*
 * Holds a detached copy of one file transfer execution's values, on top of the fields inherited
 * from BHExecutionState. The package-private constructor fills every field by reading a
 * BHFileTransferExecutionImpl through its underscore getters. Callers then read the values or
 * change those that have setters, and getPrimaryKey rebuilds the key from the inherited id. equals
 * and hashCode first defer to the superclass and then fold in the eight fields declared here, so
 * two snapshots match only when both the inherited and the local values agree.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

import java.math.BigDecimal;

/**
 * A detached snapshot of a BHFileTransferExecution, exchanged with BHFileTransferExecutionImpl through getState and
 * setState.
 */
public class BHFileTransferExecutionState extends BHExecutionState
{
    /**
     * This class has no setters for the log and project ids, so it fills them only in the snapshot
     * constructor, and they stay null there when the entity has no value.
     */
    protected Integer m_logId = null;
    protected Integer m_projectId = null;
    protected Integer m_transferDirection = null;
    protected String m_connectionInfo = null;
    protected String m_connectionAddInfo = null;
    protected BigDecimal m_bytesTransferred = null;
    /**
     * The counts are Integer although the entity exposes int. A state made with the no-argument
     * constructor holds null until set, while the snapshot constructor always stores a number.
     */
    protected Integer m_filesTransferredOk = null;
    protected Integer m_filesTransferredErr = null;

    public BHFileTransferExecutionState()
    {
    }

    public Integer getLogId()
    {
        return m_logId;
    }
    public Integer getProjectId()
    {
        return m_projectId;
    }
    public Integer getTransferDirection()
    {
        return m_transferDirection;
    }
    public void setTransferDirection(Integer val)
    {
        m_transferDirection = val;
    }
    public String getConnectionInfo()
    {
        return m_connectionInfo;
    }
    public void setConnectionInfo(String val)
    {
        m_connectionInfo = val;
    }
    public String getConnectionAddInfo()
    {
        return m_connectionAddInfo;
    }
    public void setConnectionAddInfo(String val)
    {
        m_connectionAddInfo = val;
    }
    public BigDecimal getBytesTransferred()
    {
        return m_bytesTransferred;
    }
    public void setBytesTransferred(BigDecimal val)
    {
        m_bytesTransferred = val;
    }
    public Integer getFilesTransferredOk()
    {
        return m_filesTransferredOk;
    }
    public void setFilesTransferredOk(Integer val)
    {
        m_filesTransferredOk = val;
    }
    public Integer getFilesTransferredErr()
    {
        return m_filesTransferredErr;
    }
    public void setFilesTransferredErr(Integer val)
    {
        m_filesTransferredErr = val;
    }

    public Object getPrimaryKey()
    {
        // The key takes an int, so the inherited Integer m_id must be non-null here. A
        // default-constructed state that has no id fails at this point.
        return new BHFileTransferExecutionKey(m_id);
    }

    /**
     * Object.clone is shallow, so the clone shares m_useDefaultValueMap with the original.
     */
    public Object clone()throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Uses the same fields that equals compares, so equal states hash alike.
     */
    public int hashCode()
    {
        // Each non-null field is XORed into the superclass hash and a null one adds nothing, so
        // equal values in two fields cancel: logId 5 and projectId 5 give 5 ^ 5 = 0, the same as
        // both null.
        int result = super.hashCode();

        if(m_logId!=null)
            result ^= m_logId.hashCode();

        if(m_projectId!=null)
            result ^= m_projectId.hashCode();

        if(m_transferDirection!=null)
            result ^= m_transferDirection.hashCode();

        if(m_connectionInfo!=null)
            result ^= m_connectionInfo.hashCode();

        if(m_connectionAddInfo!=null)
            result ^= m_connectionAddInfo.hashCode();

        if(m_bytesTransferred!=null)
            result ^= m_bytesTransferred.hashCode();

        if(m_filesTransferredOk!=null)
            result ^= m_filesTransferredOk.hashCode();

        if(m_filesTransferredErr!=null)
            result ^= m_filesTransferredErr.hashCode();

        return result;
    }

    public boolean equals(Object obj)
    {
        if(obj==this)
            return true;
        if(obj==null)
            return false;
        if(getClass()!=obj.getClass())
            return false;

        BHFileTransferExecutionState other = (BHFileTransferExecutionState)obj;

        // The class check above guarantees the cast succeeds, and super.equals compares the
        // inherited fields before any local one.
        if(!super.equals(obj))
            return false;

        // A field pair matches only when both are null or both are non-null and equal, so a null
        // count never equals a zero count.
        if((m_logId==null && other.m_logId != null) || (m_logId!=null && !m_logId.equals(other.m_logId)))
            return false;

        if((m_projectId==null && other.m_projectId != null) || (m_projectId!=null && !m_projectId.equals(other.m_projectId)))
            return false;

        if((m_transferDirection==null && other.m_transferDirection != null) || (m_transferDirection!=null && !m_transferDirection.equals(other.m_transferDirection)))
            return false;

        if((m_connectionInfo==null && other.m_connectionInfo != null) || (m_connectionInfo!=null && !m_connectionInfo.equals(other.m_connectionInfo)))
            return false;

        if((m_connectionAddInfo==null && other.m_connectionAddInfo != null) || (m_connectionAddInfo!=null && !m_connectionAddInfo.equals(other.m_connectionAddInfo)))
            return false;

        // BigDecimal.equals also compares scale, so byte totals of 1.0 and 1.00 make the states
        // unequal.
        if((m_bytesTransferred==null && other.m_bytesTransferred != null) || (m_bytesTransferred!=null && !m_bytesTransferred.equals(other.m_bytesTransferred)))
            return false;

        if((m_filesTransferredOk==null && other.m_filesTransferredOk != null) || (m_filesTransferredOk!=null && !m_filesTransferredOk.equals(other.m_filesTransferredOk)))
            return false;

        if((m_filesTransferredErr==null && other.m_filesTransferredErr != null) || (m_filesTransferredErr!=null && !m_filesTransferredErr.equals(other.m_filesTransferredErr)))
            return false;

        return true;
    }

    /**
     * Used by BHFileTransferExecutionImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHFileTransferExecutionState(PDO pdo,int stateFlag)
    {
        super();

        if(!(pdo instanceof BHFileTransferExecutionImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHFileTransferExecutionImpl entity = (BHFileTransferExecutionImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // Primitive values from the entity are boxed here. Object values such as the dates, ids
        // and connection strings are stored as returned and may be null.
        m_id = new Integer(entity._getId());
        m_type = new Integer(entity._getType());
        m_ownerId = entity._getOwnerId();
        m_startDate = entity._getStartDate();
        m_endDate = entity._getEndDate();
        m_isPending = entity._getIsPending();
        m_wasCanceled = new Short(entity._getWasCanceled());
        m_generation = new Integer(entity._getGeneration());
        m_logId = entity._getLogId();
        m_projectId = entity._getProjectId();
        m_transferDirection = entity._getTransferDirection();
        m_connectionInfo = entity._getConnectionInfo();
        m_connectionAddInfo = entity._getConnectionAddInfo();
        m_bytesTransferred = entity._getBytesTransferred();
        m_filesTransferredOk = new Integer(entity._getFilesTransferredOk());
        m_filesTransferredErr = new Integer(entity._getFilesTransferredErr());
    }
}
