/*
 * Holds a detached copy of a backup execution: the fields added here sit on top of the execution
 * fields inherited from BHExecutionState. The package-private constructor fills every field from a
 * BHBackupExecutionImpl through its underscore getters. The public setters change comment, counts,
 * file name and size, while the log and backup ids have getters only. equals and hashCode compare
 * the inherited state plus the seven fields declared here, so two snapshots match by value.
 * getPrimaryKey wraps the inherited id in a BHBackupExecutionKey.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

import java.math.BigDecimal;

/**
 * A detached snapshot of a BHBackupExecution, exchanged with BHBackupExecutionImpl through getState and
 * setState.
 */
public class BHBackupExecutionState extends BHExecutionState
{
    /**
     * Wrapper types let each field be null, which is its value in a snapshot made with the
     * no-argument constructor; equals and hashCode handle a null on every one of them.
     */
    protected Integer m_logId = null;
    protected Integer m_backupId = null;
    protected String m_comment = null;
    /**
     * Integer here although the entity interface uses int; the state constructor boxes the
     * entity's int value.
     */
    protected Integer m_assetsInBackup = null;
    protected Integer m_containersInBackup = null;
    protected String m_backupFileName = null;
    protected BigDecimal m_backupSize = null;

    public BHBackupExecutionState()
    {
    }

    public Integer getLogId()
    {
        return m_logId;
    }
    public Integer getBackupId()
    {
        return m_backupId;
    }
    public String getComment()
    {
        return m_comment;
    }
    public void setComment(String val)
    {
        m_comment = val;
    }
    public Integer getAssetsInBackup()
    {
        return m_assetsInBackup;
    }
    public void setAssetsInBackup(Integer val)
    {
        m_assetsInBackup = val;
    }
    public Integer getContainersInBackup()
    {
        return m_containersInBackup;
    }
    public void setContainersInBackup(Integer val)
    {
        m_containersInBackup = val;
    }
    public String getBackupFileName()
    {
        return m_backupFileName;
    }
    public void setBackupFileName(String val)
    {
        m_backupFileName = val;
    }
    public BigDecimal getBackupSize()
    {
        return m_backupSize;
    }
    public void setBackupSize(BigDecimal val)
    {
        m_backupSize = val;
    }

    public Object getPrimaryKey()
    {
        // The key carries only the id, so two states of the same execution with different field
        // values give equal keys.
        return new BHBackupExecutionKey(m_id);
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
        // XOR of the field hashes, starting from the inherited hash, with a null field adding
        // nothing; e.g. a state whose own seven fields are all null hashes like its superclass
        // part alone.
        int result = super.hashCode();

        if(m_logId!=null)
            result ^= m_logId.hashCode();

        if(m_backupId!=null)
            result ^= m_backupId.hashCode();

        if(m_comment!=null)
            result ^= m_comment.hashCode();

        if(m_assetsInBackup!=null)
            result ^= m_assetsInBackup.hashCode();

        if(m_containersInBackup!=null)
            result ^= m_containersInBackup.hashCode();

        if(m_backupFileName!=null)
            result ^= m_backupFileName.hashCode();

        if(m_backupSize!=null)
            result ^= m_backupSize.hashCode();

        return result;
    }

    public boolean equals(Object obj)
    {
        if(obj==this)
            return true;
        if(obj==null)
            return false;
        // Exact class comparison: a snapshot of a subclass never equals this one, even when every
        // field matches.
        if(getClass()!=obj.getClass())
            return false;

        BHBackupExecutionState other = (BHBackupExecutionState)obj;

        // Inherited fields are compared by the superclass; the cast above is sound because the
        // class check already passed.
        if(!super.equals(obj))
            return false;

        // Each null-safe test treats two nulls as equal, and one null against a set value as
        // unequal.
        if((m_logId==null && other.m_logId != null) || (m_logId!=null && !m_logId.equals(other.m_logId)))
            return false;

        if((m_backupId==null && other.m_backupId != null) || (m_backupId!=null && !m_backupId.equals(other.m_backupId)))
            return false;

        if((m_comment==null && other.m_comment != null) || (m_comment!=null && !m_comment.equals(other.m_comment)))
            return false;

        if((m_assetsInBackup==null && other.m_assetsInBackup != null) || (m_assetsInBackup!=null && !m_assetsInBackup.equals(other.m_assetsInBackup)))
            return false;

        if((m_containersInBackup==null && other.m_containersInBackup != null) || (m_containersInBackup!=null && !m_containersInBackup.equals(other.m_containersInBackup)))
            return false;

        if((m_backupFileName==null && other.m_backupFileName != null) || (m_backupFileName!=null && !m_backupFileName.equals(other.m_backupFileName)))
            return false;

        if((m_backupSize==null && other.m_backupSize != null) || (m_backupSize!=null && !m_backupSize.equals(other.m_backupSize)))
            return false;

        return true;
    }

    /**
     * Used by BHBackupExecutionImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHBackupExecutionState(PDO pdo,int stateFlag)
    {
        super();

        // A null pdo fails instanceof too, so it also ends in IllegalArgumentException.
        if(!(pdo instanceof BHBackupExecutionImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHBackupExecutionImpl entity = (BHBackupExecutionImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // Primitive results are boxed; object-typed results such as owner id, dates, log and
        // backup id, comment, file name and size are stored as returned.
        m_id = new Integer(entity._getId());
        m_type = new Integer(entity._getType());
        m_ownerId = entity._getOwnerId();
        m_startDate = entity._getStartDate();
        m_endDate = entity._getEndDate();
        m_isPending = entity._getIsPending();
        m_wasCanceled = new Short(entity._getWasCanceled());
        m_generation = new Integer(entity._getGeneration());
        m_logId = entity._getLogId();
        m_backupId = entity._getBackupId();
        m_comment = entity._getComment();
        // Because these come from int getters, both counts are non-null after this constructor.
        m_assetsInBackup = new Integer(entity._getAssetsInBackup());
        m_containersInBackup = new Integer(entity._getContainersInBackup());
        m_backupFileName = entity._getBackupFileName();
        m_backupSize = entity._getBackupSize();
    }
}
