/*
 * Holds a publish execution's values as plain nullable fields: the execution fields inherited from
 * BHExecutionState plus the publish-specific ones declared here. The package-private constructor
 * fills every field from a BHPublishExecutionImpl, after which the object is a detached value that
 * callers read and partly edit through the public accessors. hashCode and equals start from the
 * superclass result and then fold in each field declared here, so two snapshots match only when
 * they are of exactly this class and every field matches. getPrimaryKey turns the inherited id
 * back into a BHPublishExecutionKey.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

import java.math.BigDecimal;

/**
 * A detached snapshot of a BHPublishExecution, exchanged with BHPublishExecutionImpl through getState and
 * setState.
 */
public class BHPublishExecutionState extends BHExecutionState
{
    /**
     * These three ids have getters but no setters in this class, so within it they are filled only
     * by the entity constructor.
     */
    protected Integer m_projectToPublishServerId = null;
    protected Integer m_labelId = null;
    protected Integer m_logId = null;
    /**
     * Wrapper types let each counter stay null, which keeps an unset counter distinct from a real
     * 0.
     */
    protected Integer m_filesToTransfer = null;
    protected Integer m_filesTransferred = null;
    /**
     * BigDecimal holds the byte total without the range limit of an int.
     */
    protected BigDecimal m_bytesTransferred = null;
    protected Integer m_filesTransferredError = null;
    protected String m_connectionUrl = null;
    protected String m_connectionRelPath = null;
    protected String m_connectionOptions = null;
    protected String m_pluginOptions = null;

    public BHPublishExecutionState()
    {
    }

    public Integer getProjectToPublishServerId()
    {
        return m_projectToPublishServerId;
    }
    public Integer getLabelId()
    {
        return m_labelId;
    }
    public Integer getLogId()
    {
        return m_logId;
    }
    public Integer getFilesToTransfer()
    {
        return m_filesToTransfer;
    }
    /**
     * The transfer counters and connection fields have setters, so a caller can edit a snapshot
     * before handing it back.
     */
    public void setFilesToTransfer(Integer val)
    {
        m_filesToTransfer = val;
    }
    public Integer getFilesTransferred()
    {
        return m_filesTransferred;
    }
    public void setFilesTransferred(Integer val)
    {
        m_filesTransferred = val;
    }
    public BigDecimal getBytesTransferred()
    {
        return m_bytesTransferred;
    }
    public void setBytesTransferred(BigDecimal val)
    {
        m_bytesTransferred = val;
    }
    public Integer getFilesTransferredError()
    {
        return m_filesTransferredError;
    }
    public void setFilesTransferredError(Integer val)
    {
        m_filesTransferredError = val;
    }
    public String getConnectionUrl()
    {
        return m_connectionUrl;
    }
    public void setConnectionUrl(String val)
    {
        m_connectionUrl = val;
    }
    public String getConnectionRelPath()
    {
        return m_connectionRelPath;
    }
    public void setConnectionRelPath(String val)
    {
        m_connectionRelPath = val;
    }
    public String getConnectionOptions()
    {
        return m_connectionOptions;
    }
    public void setConnectionOptions(String val)
    {
        m_connectionOptions = val;
    }
    public String getPluginOptions()
    {
        return m_pluginOptions;
    }
    public void setPluginOptions(String val)
    {
        m_pluginOptions = val;
    }

    /**
     * Unboxes the inherited m_id for the int constructor of BHPublishExecutionKey, so m_id must be
     * non-null or a NullPointerException is thrown.
     */
    public Object getPrimaryKey()
    {
        return new BHPublishExecutionKey(m_id);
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
        // Fields combine by XOR, and each null field is skipped, so a null adds nothing to the
        // result.
        int result = super.hashCode();

        if(m_projectToPublishServerId!=null)
            result ^= m_projectToPublishServerId.hashCode();

        if(m_labelId!=null)
            result ^= m_labelId.hashCode();

        if(m_logId!=null)
            result ^= m_logId.hashCode();

        if(m_filesToTransfer!=null)
            result ^= m_filesToTransfer.hashCode();

        // Integer.hashCode is the value itself, so filesToTransfer 5 and filesTransferred 5
        // together add 5 ^ 5 = 0.
        if(m_filesTransferred!=null)
            result ^= m_filesTransferred.hashCode();

        if(m_bytesTransferred!=null)
            result ^= m_bytesTransferred.hashCode();

        if(m_filesTransferredError!=null)
            result ^= m_filesTransferredError.hashCode();

        if(m_connectionUrl!=null)
            result ^= m_connectionUrl.hashCode();

        if(m_connectionRelPath!=null)
            result ^= m_connectionRelPath.hashCode();

        if(m_connectionOptions!=null)
            result ^= m_connectionOptions.hashCode();

        if(m_pluginOptions!=null)
            result ^= m_pluginOptions.hashCode();

        return result;
    }

    public boolean equals(Object obj)
    {
        if(obj==this)
            return true;
        if(obj==null)
            return false;
        // The exact class test runs before the cast, so a subclass instance never equals this
        // class and the cast cannot fail.
        if(getClass()!=obj.getClass())
            return false;

        BHPublishExecutionState other = (BHPublishExecutionState)obj;

        // Inherited fields are compared first; only then are this class's fields checked.
        if(!super.equals(obj))
            return false;

        // Each test treats two nulls as equal and a null against a value as unequal, without
        // calling equals on null.
        if((m_projectToPublishServerId==null && other.m_projectToPublishServerId != null) || (m_projectToPublishServerId!=null && !m_projectToPublishServerId.equals(other.m_projectToPublishServerId)))
            return false;

        if((m_labelId==null && other.m_labelId != null) || (m_labelId!=null && !m_labelId.equals(other.m_labelId)))
            return false;

        if((m_logId==null && other.m_logId != null) || (m_logId!=null && !m_logId.equals(other.m_logId)))
            return false;

        if((m_filesToTransfer==null && other.m_filesToTransfer != null) || (m_filesToTransfer!=null && !m_filesToTransfer.equals(other.m_filesToTransfer)))
            return false;

        if((m_filesTransferred==null && other.m_filesTransferred != null) || (m_filesTransferred!=null && !m_filesTransferred.equals(other.m_filesTransferred)))
            return false;

        if((m_bytesTransferred==null && other.m_bytesTransferred != null) || (m_bytesTransferred!=null && !m_bytesTransferred.equals(other.m_bytesTransferred)))
            return false;

        if((m_filesTransferredError==null && other.m_filesTransferredError != null) || (m_filesTransferredError!=null && !m_filesTransferredError.equals(other.m_filesTransferredError)))
            return false;

        if((m_connectionUrl==null && other.m_connectionUrl != null) || (m_connectionUrl!=null && !m_connectionUrl.equals(other.m_connectionUrl)))
            return false;

        if((m_connectionRelPath==null && other.m_connectionRelPath != null) || (m_connectionRelPath!=null && !m_connectionRelPath.equals(other.m_connectionRelPath)))
            return false;

        if((m_connectionOptions==null && other.m_connectionOptions != null) || (m_connectionOptions!=null && !m_connectionOptions.equals(other.m_connectionOptions)))
            return false;

        if((m_pluginOptions==null && other.m_pluginOptions != null) || (m_pluginOptions!=null && !m_pluginOptions.equals(other.m_pluginOptions)))
            return false;

        return true;
    }

    /**
     * Used by BHPublishExecutionImpl._getState. It reads through the underscore getters, so it takes no
     * connection and reports no access, and it resets the default-value options.
     */
    BHPublishExecutionState(PDO pdo,int stateFlag)
    {
        super();

        // The type is checked first, so a PDO of any other class is rejected before any field is
        // read.
        if(!(pdo instanceof BHPublishExecutionImpl))
            throw new IllegalArgumentException("Entity is incorrect type.");

        BHPublishExecutionImpl entity = (BHPublishExecutionImpl)pdo;

        // Option settings are not copied from the entity; a new snapshot always starts with nulls
        // not ignored, default 0 and no per-attribute map.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;

        // Primitive values from the entity are boxed, while the ids read at 308 to 310 are
        // assigned as they come and may stay null.
        m_id = new Integer(entity._getId());
        m_type = new Integer(entity._getType());
        m_ownerId = entity._getOwnerId();
        m_startDate = entity._getStartDate();
        m_endDate = entity._getEndDate();
        m_isPending = entity._getIsPending();
        m_wasCanceled = new Short(entity._getWasCanceled());
        m_generation = new Integer(entity._getGeneration());
        m_projectToPublishServerId = entity._getProjectToPublishServerId();
        m_labelId = entity._getLabelId();
        m_logId = entity._getLogId();
        m_filesToTransfer = new Integer(entity._getFilesToTransfer());
        m_filesTransferred = new Integer(entity._getFilesTransferred());
        m_bytesTransferred = entity._getBytesTransferred();
        m_filesTransferredError = new Integer(entity._getFilesTransferredError());
        m_connectionUrl = entity._getConnectionUrl();
        m_connectionRelPath = entity._getConnectionRelPath();
        m_connectionOptions = entity._getConnectionOptions();
        m_pluginOptions = entity._getPluginOptions();
    }
}
