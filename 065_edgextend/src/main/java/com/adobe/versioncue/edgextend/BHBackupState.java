/*
 * Detached, serializable copy of a backup entity's attributes, used to move a backup's values in
 * and out of the persistent entity in one step. Callers fill it through the public constructors
 * and setters, while the package-private constructor snapshots a live BHBackupImpl, including
 * fields that have no public setter here. Besides the values, it carries write options: whether
 * nulls are ignored, and which default-value mode applies, globally or per attribute name.
 * getStateCollection turns a collection of entities into a list of these snapshots, and equals and
 * hashCode take every field into account, including those options.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.state.StateFlags;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BHBackupState implements com.melmera.ddc.state.EntityState, Cloneable, java.io.Serializable
{
    /**
     * When true, null attributes mean leave the stored value alone rather than write null, the way
     * BHBackupLogImpl._setState reads its own state's flag.
     */
    protected boolean m_ignoreNulls;
    /**
     * Global default-value mode, 0 to 2, used for any attribute without its own entry in
     * m_useDefaultValueMap.
     */
    protected int m_useDefaultValue;
    /**
     * Per-attribute overrides keyed by attribute name; created lazily, so null means no override
     * has been set.
     */
    protected HashMap m_useDefaultValueMap;
    protected Integer m_id;
    protected Integer m_backupType;
    protected String m_backupName;
    protected String m_comment;
    /**
     * There is no setter for projectId, modificationUserId or generation; in this class only the
     * snapshot constructor fills them, and the public constructors leave them null.
     */
    protected Integer m_projectId;
    /**
     * The five flags are kept as Short objects, so null is a distinct value meaning not set.
     */
    protected Short m_isCompressed;
    protected Short m_isIncludeContent;
    protected Short m_isIncludeMetadata;
    protected Short m_isIncludeRevisions;
    protected Short m_isIncludeUser;
    protected Integer m_keepBackups;
    protected Integer m_modificationUserId;
    protected Date m_modificationDate;
    protected Integer m_generation;

    //  ---------------------------------
    //  ---- Construction
    //  ---------------------------------

    public BHBackupState()
    {
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = null;
        m_backupType = null;
        m_backupName = null;
        m_comment = null;
        m_projectId = null;
        m_isCompressed = null;
        m_isIncludeContent = null;
        m_isIncludeMetadata = null;
        m_isIncludeRevisions = null;
        m_isIncludeUser = null;
        m_keepBackups = null;
        m_modificationUserId = null;
        m_modificationDate = null;
        m_generation = null;
        
    }

    public BHBackupState(java.lang.Integer id, java.lang.Integer backupType, java.lang.String backupName, java.lang.String comment, java.lang.Short isCompressed, java.lang.Short isIncludeContent, java.lang.Short isIncludeMetadata, java.lang.Short isIncludeRevisions, java.lang.Short isIncludeUser, java.lang.Integer keepBackups, java.util.Date modificationDate)
    {
        // Sets everything a caller can supply except projectId and modificationUserId, which stay
        // null along with generation.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = id;
        m_backupType = backupType;
        m_backupName = backupName;
        m_comment = comment;
        m_projectId = null;
        m_isCompressed = isCompressed;
        m_isIncludeContent = isIncludeContent;
        m_isIncludeMetadata = isIncludeMetadata;
        m_isIncludeRevisions = isIncludeRevisions;
        m_isIncludeUser = isIncludeUser;
        m_keepBackups = keepBackups;
        m_modificationUserId = null;
        m_modificationDate = modificationDate;
        
        m_generation = null;
        
    }

    public BHBackupState(java.lang.Integer id, java.lang.Integer backupType, java.lang.String comment, java.lang.Short isCompressed, java.lang.Short isIncludeContent, java.lang.Short isIncludeMetadata, java.lang.Short isIncludeRevisions, java.lang.Short isIncludeUser)
    {
        // Shorter form without backupName, keepBackups and modificationDate; these stay null
        // together with projectId, modificationUserId and generation.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_id = id;
        m_backupType = backupType;
        m_comment = comment;
        m_isCompressed = isCompressed;
        m_isIncludeContent = isIncludeContent;
        m_isIncludeMetadata = isIncludeMetadata;
        m_isIncludeRevisions = isIncludeRevisions;
        m_isIncludeUser = isIncludeUser;
        m_backupName = null;
        m_projectId = null;
        m_keepBackups = null;
        m_modificationUserId = null;
        m_modificationDate = null;
        
        m_generation = null;
        
    }

    //  ---------------------------------
    //  ---- State Access
    //  ---------------------------------

    //  ---- getters and setters

    public java.lang.Integer getId()
    {
        return m_id;
    }

    public void setId(java.lang.Integer val)
    {
        m_id = val;
    }

    public java.lang.Integer getBackupType()
    {
        return m_backupType;
    }

    public void setBackupType(java.lang.Integer val)
    {
        m_backupType = val;
    }

    public java.lang.String getBackupName()
    {
        return m_backupName;
    }

    public void setBackupName(java.lang.String val)
    {
        m_backupName = val;
    }

    public java.lang.String getComment()
    {
        return m_comment;
    }

    public void setComment(java.lang.String val)
    {
        m_comment = val;
    }

    public java.lang.Integer getProjectId()
    {
        return m_projectId;
    }

    

    public java.lang.Short getIsCompressed()
    {
        return m_isCompressed;
    }

    public void setIsCompressed(java.lang.Short val)
    {
        m_isCompressed = val;
    }

    public java.lang.Short getIsIncludeContent()
    {
        return m_isIncludeContent;
    }

    public void setIsIncludeContent(java.lang.Short val)
    {
        m_isIncludeContent = val;
    }

    public java.lang.Short getIsIncludeMetadata()
    {
        return m_isIncludeMetadata;
    }

    public void setIsIncludeMetadata(java.lang.Short val)
    {
        m_isIncludeMetadata = val;
    }

    public java.lang.Short getIsIncludeRevisions()
    {
        return m_isIncludeRevisions;
    }

    public void setIsIncludeRevisions(java.lang.Short val)
    {
        m_isIncludeRevisions = val;
    }

    public java.lang.Short getIsIncludeUser()
    {
        return m_isIncludeUser;
    }

    public void setIsIncludeUser(java.lang.Short val)
    {
        m_isIncludeUser = val;
    }

    public java.lang.Integer getKeepBackups()
    {
        return m_keepBackups;
    }

    public void setKeepBackups(java.lang.Integer val)
    {
        m_keepBackups = val;
    }

    public java.lang.Integer getModificationUserId()
    {
        return m_modificationUserId;
    }

    
    public java.util.Date getModificationDate()
    {
        return m_modificationDate;
    }

    public void setModificationDate(java.util.Date val)
    {
        // The Date is stored by reference, so later changes made by the caller show up in this
        // state.
        m_modificationDate = val;
    }

    public java.lang.Integer getGeneration()
    {
        return m_generation;
    }


    //  ---- Object Identity

    public java.lang.Object getPrimaryKey()
    {
        // The key wraps m_id even when it is null, so a state without an id still yields a key
        // object.
        return new BHBackupKey(m_id);
    }

    //  ---- ignore null values in attributes flag

    public boolean getIgnoreNulls()
    {
        // This flag is what an entity's _setState checks to choose between writing nulls and
        // skipping them.
        return m_ignoreNulls;
    }

    public void setIgnoreNulls(boolean ignoreNulls)
    {
        m_ignoreNulls = ignoreNulls;
    }

    //  ---- use default values in attributes

    public void setUseDefaultValue(String attrName, int defaultFlag)
    {
        // The flag must be 0, 1 or 2 and indexes StateFlags.USE_DEFAULT_VALUE_MAP; the table
        // entry, not the raw flag, is stored, and the getter casts it back to Integer. Setting the
        // same name twice keeps only the last entry.
        if (attrName == null)
        {
            throw new IllegalArgumentException("attrName is null");
        }

        if (defaultFlag < 0 || defaultFlag > 2)
        {
            throw new IllegalArgumentException("defaultFlag out of range");
        }

        if (m_useDefaultValueMap == null)
        {
            m_useDefaultValueMap = new HashMap();
        }

        m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * Resolves an attribute's mode from its own entry if one exists, otherwise from the global
     * mode. After setUseDefaultValue(2) and setUseDefaultValue("comment", 1), asking for
     * "backupName" returns 2, while "comment" returns the table entry stored for 1.
     */
    public int getUseDefaultValue(String attrName)
    {
        if (attrName == null)
        {
            throw new IllegalArgumentException("attrName is null");
        }

        if (m_useDefaultValueMap == null)
        {
            return m_useDefaultValue;
        }

        Integer val = (Integer)m_useDefaultValueMap.get(attrName);

        if (val == null)
        {
            return m_useDefaultValue;
        }

        return val.intValue();
    }

    public void setUseDefaultValue(int defaultFlag)
    {
        // Per-attribute entries still take precedence over the global mode set here.
        if (defaultFlag < 0 || defaultFlag > 2)
        {
            throw new IllegalArgumentException("defaultFlag out of range");
        }

        m_useDefaultValue = defaultFlag;
    }

    public int getUseDefaultValue()
    {
        return m_useDefaultValue;
    }



    //  ---------------------------------
    //  ---- Utilities
    //  ---------------------------------

    public static java.util.Collection getStateCollection(java.util.Collection entities, int stateFlag)
    {
        // The flag is checked before the null test, so getStateCollection(null, 5) throws while
        // getStateCollection(null, 1) returns null.
        if (stateFlag < 0 || stateFlag > 1)
        {
            throw new IllegalArgumentException("Invalid state stateFlag");
        }

        if (entities == null)
        {
            return null;
        }

        // The result follows the iteration order of entities, with one entry per element,
        // including null when a getState call returns null.
        ArrayList result = new ArrayList(entities.size());

        try
        {
            java.util.Iterator iter = entities.iterator();
            com.melmera.ddc.state.EntityState state = null;

            while (iter.hasNext())
            {
                java.lang.Object obj = iter.next();

                // PDOs are asked directly; any other object must declare getState(int) on its own
                // class, because getDeclaredMethod does not find inherited methods.
                if (obj instanceof com.melmera.ddc.pdo.PDO)
                {
                    state = ((com.melmera.ddc.pdo.PDO)obj).getState(stateFlag);
                }
                else
                {
                    //
                    // Look for a getState method
                    //
                    java.lang.Class cl = obj.getClass();
                    java.lang.Class[] parmTypes = {int.class};
                    java.lang.reflect.Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    java.lang.Object[] args = {new Integer(stateFlag)};

                    // A getState method that is inaccessible or throws fails here, as does a null
                    // element at getClass; either failure ends the whole conversion.
                    state = (com.melmera.ddc.state.EntityState)meth.invoke(obj, args);
                }

                result.add(state);
            }
        }
        catch(Exception e)
        {
            // No partial list is returned, and the PDOException carries only the cause's toString
            // text, not the cause itself.
            throw new com.melmera.ddc.pdo.PDOException("Error getting state: " + e.toString());
        }

        return result;
    }

    //  ---------------------------------
    //  ---- Cloning and equals
    //  ---------------------------------

    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone makes a shallow copy: the clone shares m_useDefaultValueMap and the Date
        // with the original, so a change made through one is seen by the other.
        return super.clone();
    }

    /**
     * Combines every non-null field with XOR, so equal states always hash alike, but equal values
     * cancel out. With ignoreNulls false the seed is 1, useDefaultValue 0 keeps it at 1, id 5
     * gives 4, and a backupType of 5 brings it back to 1.
     */
    public int hashCode()
    {
        int result = m_ignoreNulls ? 0 : 1;
        result ^= m_useDefaultValue;

        if (m_useDefaultValueMap != null)
        {
            result ^= m_useDefaultValueMap.hashCode();
        }
        if (m_id != null)
        {
            result ^= m_id.hashCode();
        }
        if (m_backupType != null)
        {
            result ^= m_backupType.hashCode();
        }
        if (m_backupName != null)
        {
            result ^= m_backupName.hashCode();
        }
        if (m_comment != null)
        {
            result ^= m_comment.hashCode();
        }
        if (m_projectId != null)
        {
            result ^= m_projectId.hashCode();
        }
        if (m_isCompressed != null)
        {
            result ^= m_isCompressed.hashCode();
        }
        if (m_isIncludeContent != null)
        {
            result ^= m_isIncludeContent.hashCode();
        }
        if (m_isIncludeMetadata != null)
        {
            result ^= m_isIncludeMetadata.hashCode();
        }
        if (m_isIncludeRevisions != null)
        {
            result ^= m_isIncludeRevisions.hashCode();
        }
        if (m_isIncludeUser != null)
        {
            result ^= m_isIncludeUser.hashCode();
        }
        if (m_keepBackups != null)
        {
            result ^= m_keepBackups.hashCode();
        }
        if (m_modificationUserId != null)
        {
            result ^= m_modificationUserId.hashCode();
        }
        if (m_modificationDate != null)
        {
            result ^= m_modificationDate.hashCode();
        }
        if (m_generation != null)
        {
            result ^= m_generation.hashCode();
        }

        return result;
    }

    /**
     * Two states are equal only if they have the exact same class and pairwise-equal fields,
     * including the write options; two nulls count as equal, but a null map and an empty map do
     * not.
     */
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

        if (getClass() != obj.getClass())
        {
            return false;
        }

        BHBackupState other = (BHBackupState)obj;

        if ((m_ignoreNulls != other.m_ignoreNulls) ||
            (m_useDefaultValue != other.m_useDefaultValue) ||
            ((m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) || (m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap))) ||
            ((m_id == null && other.m_id != null) || (m_id != null && !m_id.equals(other.m_id))) ||
            ((m_backupType == null && other.m_backupType != null) || (m_backupType != null && !m_backupType.equals(other.m_backupType))) ||
            ((m_backupName == null && other.m_backupName != null) || (m_backupName != null && !m_backupName.equals(other.m_backupName))) ||
            ((m_comment == null && other.m_comment != null) || (m_comment != null && !m_comment.equals(other.m_comment))) ||
            ((m_projectId == null && other.m_projectId != null) || (m_projectId != null && !m_projectId.equals(other.m_projectId))) ||
            ((m_isCompressed == null && other.m_isCompressed != null) || (m_isCompressed != null && !m_isCompressed.equals(other.m_isCompressed))) ||
            ((m_isIncludeContent == null && other.m_isIncludeContent != null) || (m_isIncludeContent != null && !m_isIncludeContent.equals(other.m_isIncludeContent))) ||
            ((m_isIncludeMetadata == null && other.m_isIncludeMetadata != null) || (m_isIncludeMetadata != null && !m_isIncludeMetadata.equals(other.m_isIncludeMetadata))) ||
            ((m_isIncludeRevisions == null && other.m_isIncludeRevisions != null) || (m_isIncludeRevisions != null && !m_isIncludeRevisions.equals(other.m_isIncludeRevisions))) ||
            ((m_isIncludeUser == null && other.m_isIncludeUser != null) || (m_isIncludeUser != null && !m_isIncludeUser.equals(other.m_isIncludeUser))) ||
            ((m_keepBackups == null && other.m_keepBackups != null) || (m_keepBackups != null && !m_keepBackups.equals(other.m_keepBackups))) ||
            ((m_modificationUserId == null && other.m_modificationUserId != null) || (m_modificationUserId != null && !m_modificationUserId.equals(other.m_modificationUserId))) ||
            ((m_modificationDate == null && other.m_modificationDate != null) || (m_modificationDate != null && !m_modificationDate.equals(other.m_modificationDate))) ||
            ((m_generation == null && other.m_generation != null) || (m_generation != null && !m_generation.equals(other.m_generation))))
        {
            return false;
        }

        return true;
    }


    //  ---------------------------------
    //  ---- Internal
    //  ---------------------------------

    BHBackupState(com.melmera.ddc.pdo.PDO pdo, int stateFlag)
    {
        // Only a BHBackupImpl can be snapshotted; the write options start from their defaults and
        // are not taken from the entity.
        if (!(pdo instanceof BHBackupImpl))
        {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }

        BHBackupImpl entity = (BHBackupImpl)pdo;

        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        // Primitive getters are boxed, so id, backupType, the five flags and generation are never
        // null here; name, comment, projectId, keepBackups, modificationUserId and
        // modificationDate are copied as returned.
        m_id = new java.lang.Integer(entity._getId());
        m_backupType = new java.lang.Integer(entity._getBackupType());
        m_backupName = entity._getBackupName();
        m_comment = entity._getComment();
        m_projectId = entity._getProjectId();
        m_isCompressed = new java.lang.Short(entity._getIsCompressed());
        m_isIncludeContent = new java.lang.Short(entity._getIsIncludeContent());
        m_isIncludeMetadata = new java.lang.Short(entity._getIsIncludeMetadata());
        m_isIncludeRevisions = new java.lang.Short(entity._getIsIncludeRevisions());
        m_isIncludeUser = new java.lang.Short(entity._getIsIncludeUser());
        m_keepBackups = entity._getKeepBackups();
        m_modificationUserId = entity._getModificationUserId();
        m_modificationDate = entity._getModificationDate();
        // The generation captured here is the value a later update compares against the live
        // entity, as BHBackupLogImpl._setState does for log records.
        m_generation = new java.lang.Integer(entity._getGeneration());
        
        

    }
}
