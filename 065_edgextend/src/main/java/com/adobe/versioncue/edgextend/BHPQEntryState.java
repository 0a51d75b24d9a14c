/*
 * Holds a detached snapshot of one BHPQEntry record: its ids, type and description, status, two
 * dates, generation and project id, as a cloneable, serializable EntityState. Values come in
 * through the public constructors and setters, or are copied from a BHPQEntryImpl by the
 * package-private constructor. getPrimaryKey wraps the id in a BHPQEntryKey. Next to the data,
 * each state carries an ignore-nulls flag and a default-value flag in the range 0 to 2, plus
 * optional per-attribute overrides looked up by name. equals and hashCode cover these flags as
 * well as the data. The static getStateCollection turns a collection of entities into a list of
 * their states, one per entity, in iteration order.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class BHPQEntryState  implements  EntityState, Cloneable, Serializable 
{ 
    /**
     * Starts false in every constructor shown. It is part of equals and hashCode, so two states
     * with the same data but different settings here are unequal.
     */
    protected boolean m_ignoreNulls = false;
    /**
     * Default-value flag that applies to any attribute without an entry in m_useDefaultValueMap.
     * The setter keeps it within 0 to 2.
     */
    protected int m_useDefaultValue = 0;
    /**
     * Created lazily by the first per-attribute setUseDefaultValue call. It maps an attribute name
     * to an Integer taken from StateFlags.USE_DEFAULT_VALUE_MAP. While it is null, every attribute
     * reads the global m_useDefaultValue.
     */
    protected HashMap m_useDefaultValueMap = null;
    protected Integer m_id = null;
    protected Integer m_assetVersionId = null;
    protected Integer m_type = null;
    protected String m_typeDesc = null;
    protected String m_status = null;
    protected java.util.Date m_scheduledDate = null;
    protected java.util.Date m_creationDate = null;
    /**
     * Has a getter but no setter. Only the PDO-copying constructor sets it to a non-null value;
     * both public constructors leave it null.
     */
    protected Integer m_generation = null;
    protected Integer m_projectId = null;
    public BHPQEntryState() 
    { 
        super(); 
    } 
    /**
     * Takes every data field except generation, which stays null. The flag fields keep their
     * declared defaults.
     */
    public   BHPQEntryState(  
                Integer     id  , 
                Integer     assetVersionId  , 
                Integer     type  , 
                String      typeDesc  , 
                String      status  , 
                java.util.Date      scheduledDate  , 
                java.util.Date      creationDate  , 
                Integer     projectId )
    { 
    m_id = id;
    m_assetVersionId = assetVersionId;
    m_type = type;
    m_typeDesc = typeDesc;
    m_status = status;
    m_scheduledDate = scheduledDate;
    m_creationDate = creationDate;
    m_generation = null;
    m_projectId = projectId;
    }

    /**
     * Short form for a new record. Status, both dates and generation are left null.
     */
    public BHPQEntryState    (
                Integer     id  ,
                Integer     assetVersionId  ,
                Integer     type  , 
                String      typeDesc, 
                Integer     projectId   )
    { 
        m_id = id;
        m_assetVersionId = assetVersionId;
        m_type = type;
        m_typeDesc = typeDesc;
        m_projectId = projectId;
        m_status = null;
        m_scheduledDate = null;
        m_creationDate = null;
        m_generation = null;
    }           
    public Integer getId() 
    { 
    return m_id; 
    } 
    public  void setId(Integer val) 
    {
    m_id = val; 
    }
    public Integer getAssetVersionId() 
    { 
    return m_assetVersionId; 
    } 
    public  void setAssetVersionId(Integer val) 
    {
    m_assetVersionId = val; 
    }
    public Integer getType() 
    { 
    return m_type; 
    } 
    public  void setType(Integer val) 
    {
    m_type = val; 
    }
    public String getTypeDesc() 
    { 
    return m_typeDesc; 
    } 
    public  void setTypeDesc(String val) 
    {
    m_typeDesc = val; 
    }
    public String getStatus() 
    { 
    return m_status; 
    } 
    public  void setStatus(String val) 
    {
    m_status = val; 
    }
    public java.util.Date getScheduledDate() 
    { 
    return m_scheduledDate; 
    } 
    public  void setScheduledDate(java.util.Date val) 
    {
    m_scheduledDate = val; 
    }
    public java.util.Date getCreationDate() 
    { 
    return m_creationDate; 
    } 
    public  void setCreationDate(java.util.Date val) 
    {
    m_creationDate = val; 
    }
    /**
     * Read-only here. The value comes from the entity when built by the PDO constructor, and is
     * otherwise null.
     */
    public Integer getGeneration() 
    { 
    return m_generation; 
    } 
    public Integer getProjectId() 
    { 
    return m_projectId; 
    } 
    public  void setProjectId(Integer val) 
    {
    m_projectId = val; 
    }
    /**
     * Builds a new key object on each call from the current m_id, so the key follows later setId
     * calls rather than being fixed at construction.
     */
    public Object getPrimaryKey() 
    {
        return new BHPQEntryKey (m_id);
    }
    public boolean getIgnoreNulls() 
    {
        return m_ignoreNulls;
    }

    public void  setIgnoreNulls(boolean ignoreNulls)    
    { 
        m_ignoreNulls = ignoreNulls;
    }   

    /**
     * Records a per-attribute override that takes precedence over the global flag in
     * getUseDefaultValue(String). A repeated call for the same name replaces the earlier entry.
     */
    public void setUseDefaultValue(String attrName , int defaultFlag)                                                                       
    {                                                                                                                        
        if (attrName == null)                                                                                                
            throw new IllegalArgumentException("attrName is null");                                                          
        // 0 to 2 is exactly the index range this code reads from StateFlags.USE_DEFAULT_VALUE_MAP.
        // Checking first turns an array bounds failure into a clear argument error.
        if (defaultFlag < 0 || defaultFlag > 2)                                                                              
            throw new IllegalArgumentException("defaultFlag out of range");                                                   
                                                                                                                                
        if (m_useDefaultValueMap == null)                                                                                    
        {                                                                                                                    
            m_useDefaultValueMap = new HashMap();                                                                            
        }                                                                                                                    
                                                                                                                                
        // Stores the array element rather than the raw int. getUseDefaultValue(String) casts what
        // it reads back to Integer.
        m_useDefaultValueMap.put(attrName,                                                                                   
                                           StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);                                      
    }                                                                                                                        
                                                                                                                                
    /**
     * Resolves the effective flag for one attribute. Example: after setUseDefaultValue(1) and
     * setUseDefaultValue("status", 2), asking for "status" returns the int of
     * USE_DEFAULT_VALUE_MAP[2], while asking for "id" falls through to the global 1.
     */
    public int getUseDefaultValue(String attrName)                                                                             
    {                                                                                                                           
        if (attrName == null)                                                                                                   
            throw new IllegalArgumentException("attrName is null");                                                             
                                                                                                                                
        // No overrides recorded yet, so the global flag answers for every name.
        if (m_useDefaultValueMap == null)                                                                                       
        {                                                                                                                       
            return m_useDefaultValue;                                                                                           
        }                                                                                                                       
                                                                                                                                
        // A missing name gives null here and falls back to the global flag below.
        Integer val = (Integer)m_useDefaultValueMap.get(attrName);                                                             
                                                                                                                                
        if (val == null)                                                                                                        
            return m_useDefaultValue;                                                                                           
        else                                                                                                                    
            return val.intValue();                                                                                              
    }                                                                                                                           
                                                                                                                                
    /**
     * Sets only the fallback flag. Existing per-attribute overrides stay in the map and still win
     * for their names.
     */
    public void setUseDefaultValue(int defaultFlag)                                                                             
    {                                                                                                                           
        if (defaultFlag < 0 || defaultFlag > 2)                                                                                 
            throw new IllegalArgumentException("defaultFlag out of range");                                                     
        m_useDefaultValue = defaultFlag;                                                                                        
    }                                                                                                                           
                                                                                                                                
    public int getUseDefaultValue()                                                                                             
    {                                                                                                                           
        return m_useDefaultValue;                                                                                               
    }                                                                                                                           
                                                                                                                                
    /**
     * Accepts PDO instances, and other objects that declare a getState(int) method returning an
     * EntityState. Only state flags 0 and 1 are accepted here, unlike the 0 to 2 range of the
     * default-value flag.
     */
    public static Collection getStateCollection(Collection entities,                                                           
                                                int stateFlag)                                                                
    {                                                                                                                           
           if (stateFlag < 0 || stateFlag > 1)                                                                                  
            throw new IllegalArgumentException("Invalid state stateFlag");                                                      
                                                                                                                                
        // A null input collection gives null, not an empty list. An empty collection gives an
        // empty list.
        if (entities == null)                                                                                                   
            return null;                                                                                                        
                                                                                                                                
        // Presized to the input count. Exactly one state, possibly null, is added per element, so
        // the sizes always match.
        ArrayList result = new ArrayList(entities.size());                                                                      
                                                                                                                                
        try                                                                                                                     
        {                                                                                                                       
            Iterator iter = entities.iterator();                                                                                
            EntityState state = null;                                                                                           
                                                                                                                                
            while(iter.hasNext())                                                                                               
            {                                                                                                                   
                Object obj = iter.next();                                                                                       
                
                                                                                                                                
                // A null element fails this test and reaches the reflective branch, where
                // obj.getClass() throws. That ends up as a PDOException.
                if (obj instanceof com.melmera.ddc.pdo.PDO)                                                                  
                {                                                                                                               
                   state = ((PDO)obj).getState(stateFlag);                                                                
                }                                                                                                               
                else                                                                                                            
                {                                                                                                               
                   // not a PDO: call its getState(int) method reflectively
                   Class cl = obj.getClass();                                                                                   
                                                                                                                                
                   Class[] parmTypes = new Class[]{int.class};                                                                  
                   // getDeclaredMethod only finds a method declared by the object's own class, not
                   // an inherited one. If the class lacks it, NoSuchMethodException is thrown and
                   // wrapped below.
                   Method meth = cl.getDeclaredMethod("getState", parmTypes);                                                   
                   Object[] args = new Object[]{new Integer(stateFlag)};                                                        
                   // The int flag is passed boxed, because Method.invoke takes an Object array. A
                   // non-EntityState return value fails this cast.
                   state = (EntityState) meth.invoke(obj, args);                                                                
                }                                                                                                               
                                                                                                                                
                result.add(state);                                                                                              
            }                                                                                                                   
                                                                                                                                
            return result;                                                                                                      
        }                                                                                                                       
        catch(Exception e)                                                                                                      
        {                                                                                                                       
            // Any failure while collecting, whether reflection, access, cast or a null element,
            // aborts the whole call. Only the exception's toString text is kept in the message,
            // and no partial list is returned.
            throw new PDOException("Error getting state: " + e.toString());                                                 
        }                                                                                                                       
    }                                                                                                                           
                                                                                                                                
    /**
     * Object.clone makes a shallow copy. The clone shares the same defaults map and Date objects
     * with the original, so a later setUseDefaultValue(String, int) on either one is seen by both.
     */
    public Object clone() throws CloneNotSupportedException                                                                      
    {                                                                                                                       
        return super.clone();                                                                                                   
    }                                                                                                                           
    /**
     * XORs the hash codes of all non-null fields, plus both flag fields. Example: ignoreNulls
     * false gives 1, XOR useDefaultValue 0 stays 1, XOR id 5 gives 4; with every other field null
     * the result is 4. It uses the same fields as equals, so equal states hash alike.
     */
    public int hashCode()                                                                                                       
    {                                                                                                                           
        // Encodes the boolean as 0 for true and 1 for false, so it can be mixed in by XOR.
        int result = (m_ignoreNulls ? 0 : 1);                                                                                  
        result ^= m_useDefaultValue;                                                                                           
        if (m_useDefaultValueMap != null)                                                                                      
        {                                                                                                                       
            result ^= m_useDefaultValueMap.hashCode();                                                                         
        }                                
       
        if (m_id != null)
        {                                            
            result ^= m_id.hashCode();                                                                         
        }                                            
       
        if (m_assetVersionId != null)
        {                                            
            result ^= m_assetVersionId.hashCode();                                                                         
        }                                            
       
        if (m_type != null)
        {                                            
            result ^= m_type.hashCode();                                                                         
        }                                            
       
        if (m_typeDesc != null)
        {                                            
            result ^= m_typeDesc.hashCode();                                                                         
        }                                            
       
        if (m_status != null)
        {                                            
            result ^= m_status.hashCode();                                                                         
        }                                            
       
        if (m_scheduledDate != null)
        {                                            
            result ^= m_scheduledDate.hashCode();                                                                         
        }                                            
       
        if (m_creationDate != null)
        {                                            
            result ^= m_creationDate.hashCode();                                                                         
        }                                            
       
        if (m_generation != null)
        {                                            
            result ^= m_generation.hashCode();                                                                         
        }                                            
       
        if (m_projectId != null)
        {                                            
            result ^= m_projectId.hashCode();                                                                         
        }                
        return result;                                                                                                          
    }                                                                                                                           
    /**
     * Compares every field, including both flag fields and the overrides map. A field that is null
     * matches only a null field in the other state.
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
                                                                                                                                
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class, or the reverse.
        if (getClass() != obj.getClass()) 
        {                                                                                    
            return false;                                                                                                       
        }                                                                                                                       
                                                                                                                                
        BHPQEntryState other = (BHPQEntryState)obj;                                                                     
                                                                                                                                
        if (m_ignoreNulls != other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue) 
        {                                                   
            return false;                                                                                                       
        }                       
                                
        // A null map equals only a null map. A present map is compared by content via
        // HashMap.equals, which itself returns false when the other map is null.
        if ((m_useDefaultValueMap == null && other.m_useDefaultValueMap != null)||                                               
            (m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap))) 
        {                                                                                               
            return false;                                                                                                       
        }                       
       
        if ((m_id == null && other.m_id != null)||
            (m_id != null && !m_id.equals(other.m_id)))
        {                                   
            return false;
        }       
       
        if ((m_assetVersionId == null && other.m_assetVersionId != null)||
            (m_assetVersionId != null && !m_assetVersionId.equals(other.m_assetVersionId)))
        {                                   
            return false;
        }       
       
        if ((m_type == null && other.m_type != null)||
            (m_type != null && !m_type.equals(other.m_type)))
        {                                   
            return false;
        }       
       
        if ((m_typeDesc == null && other.m_typeDesc != null)||
            (m_typeDesc != null && !m_typeDesc.equals(other.m_typeDesc)))
        {                                   
            return false;
        }       
       
        if ((m_status == null && other.m_status != null)||
            (m_status != null && !m_status.equals(other.m_status)))
        {                                   
            return false;
        }       
       
        if ((m_scheduledDate == null && other.m_scheduledDate != null)||
            (m_scheduledDate != null && !m_scheduledDate.equals(other.m_scheduledDate)))
        {                                   
            return false;
        }       
       
        if ((m_creationDate == null && other.m_creationDate != null)||
            (m_creationDate != null && !m_creationDate.equals(other.m_creationDate)))
        {                                   
            return false;
        }       
       
        if ((m_generation == null && other.m_generation != null)||
            (m_generation != null && !m_generation.equals(other.m_generation)))
        {                                   
            return false;
        }       
       
        if ((m_projectId == null && other.m_projectId != null)||
            (m_projectId != null && !m_projectId.equals(other.m_projectId)))
        {                                   
            return false;
        }               
       
        return true;                                                                                                           
    }   
  
    //Constructor copying the state of the given entity
    BHPQEntryState(PDO pdo, int stateFlag)
    {
        // Only a BHPQEntryImpl can be copied, because the private-style _get accessors used below
        // belong to that class. Any other PDO, including null, is rejected.
        if (!(pdo instanceof BHPQEntryImpl)) 
            throw new IllegalArgumentException("Entity is incorrect type.");
            
        final BHPQEntryImpl entity = (BHPQEntryImpl)pdo;
            
        // A copied state always starts with default flags and no overrides, whatever the source
        // entity or stateFlag.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;                                  
        m_useDefaultValueMap = null;
        // The id, asset version id, type, generation and project id are boxed into new Integer
        // objects. The strings and Dates are taken as returned by the entity.
        m_id = new Integer(entity._getId());
        m_assetVersionId = new Integer(entity._getAssetVersionId());
        m_type = new Integer(entity._getType());
        m_typeDesc = entity._getTypeDesc();
        m_status = entity._getStatus();
        m_scheduledDate = entity._getScheduledDate();
        m_creationDate = entity._getCreationDate();
        m_generation = new Integer(entity._getGeneration());
        m_projectId = new Integer(entity._getProjectId());
    }
}
