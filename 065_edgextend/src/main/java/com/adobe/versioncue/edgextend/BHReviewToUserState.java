package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * DataXtend entity state class for BHReviewToUser entities.
 * This class is used to exchange state information to and from 
 * BHReviewToUser instances.
 *
 */
public class BHReviewToUserState implements EntityState, Cloneable, java.io.Serializable
{

    /**
     * No-arg constructor.
     *
     */
    public BHReviewToUserState() {
        
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_reviewId = null;
        m_userId = null;
        m_review = null;
        m_user = null;
    }


    /**
     * Constructor to use when creating a new entity.
     *
     */
    public BHReviewToUserState(Object review, Object user) {
        
        // A creation state carries only the related review and user, as an oid or an instance
        // reference. The ids stay null, and _setState does not check null ids.
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_review = review;
        m_user = user;
        m_reviewId = null;
        m_userId = null;    
    }



    /**
     * Get the reviewId for this BHReviewToUser
     *
     * @return reviewId
     */
    public Integer getReviewId() {
        return m_reviewId;
    }

    /**
     * Get the userId for this BHReviewToUser
     *
     * @return userId
     */
    public Integer getUserId() {
        return m_userId;
    }


    /**
     * Get the review for this BHReviewToUser
     *
     * @return oid or reference to instance
     */
    public Object getReview() {
        return m_review;
    }

    /**
     * Set the review for this BHReviewToUser
     *
     * @param val oid or reference to instance
     */
    public void setReview(Object val) {
        m_review = val;
    }


    /**
     * Get the user for this BHReviewToUser
     *
     * @return oid or reference to instance
     */
    public Object getUser() {
        return m_user;
    }

    /**
     * Set the user for this BHReviewToUser
     *
     * @param val oid or reference to instance
     */
    public void setUser(Object val) {
        m_user = val;
    }

    /**
     * Get the primary key of the entity this state class describes.
     *
     * @return primary key
     *
     */
    public Object getPrimaryKey() {
                
        // Unboxes both ids. A state without them, such as one from either public constructor,
        // throws NullPointerException here.
        return new BHReviewToUserKey(m_reviewId,
                                     m_userId);
    }

    /**
     * Get the ignore nulls flag
     *
     * @return whether nulls should be ignored.
     *
     */
    public boolean getIgnoreNulls() {
        
        return m_ignoreNulls;
    }

    /**
     * Set the ignore nulls flag
     *
     * @param ignoreNulls whether nulls should be ignored.
     *
     */
    public void setIgnoreNulls(boolean ignoreNulls) {
        
        m_ignoreNulls = ignoreNulls;
    }

    /**
     * Indicate whether default values should override current values in
     * the identified attribute
     *
     */
    public void setUseDefaultValue(String attrName, int defaultFlag) {
        
        if (attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        // defaultFlag indexes StateFlags.USE_DEFAULT_VALUE_MAP, so only 0 to 2 are valid. The map
        // is created on first use, and a repeat call for the same name replaces the earlier entry.
        if (defaultFlag < 0 || defaultFlag > 2) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        if (m_useDefaultValueMap == null) {
            m_useDefaultValueMap = new HashMap();
        }
        m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
    }

    /**
     * Supply whether default values should override current values in
     * the identified attribute
     *
     */
    public int getUseDefaultValue(String attrName) {
        
        int returnValue;
        if (attrName == null) {
            throw new IllegalArgumentException("attrName is null");
        }
        // A per-attribute entry overrides the global flag. With no map, or no entry for the name,
        // the value from setUseDefaultValue(int) applies.
        if (m_useDefaultValueMap == null) {
            returnValue = m_useDefaultValue;
        }
        else {
            Integer val = (Integer)m_useDefaultValueMap.get(attrName);
            if (val == null) {
                returnValue = m_useDefaultValue;
            }
            else {
                returnValue = val.intValue();
            }
        }
        return returnValue;
    }

    /**
     * Indicate whether default values should override current values in
     * all attributes
     *
     */
    public void setUseDefaultValue(int defaultFlag) {
        
        if (defaultFlag < 0 || defaultFlag > 2) {
            throw new IllegalArgumentException("defaultFlag out of range");
        }
        m_useDefaultValue = defaultFlag;
    }

    /**
     * Supply whether default values should override current values in
     * all attributes
     *
     */
    public int getUseDefaultValue() {
        
        return m_useDefaultValue;    
    }


    /**
     * Collect the states of the given entities.
     */
    public static Collection getStateCollection(Collection entities, int stateFlag) {
        
        // The flag is checked before the null test, so a bad flag throws even for a null
        // collection. A null collection returns null, not an empty list.
        if (stateFlag < 0 || stateFlag > 1) {
            throw new IllegalArgumentException("Invalid state stateFlag");
        }
        if (entities == null) {
            return null;
        }
        ArrayList result = new ArrayList(entities.size());
        try {
            Iterator iter = entities.iterator();
            EntityState state = null;
            while (iter.hasNext()) {
                Object obj = iter.next();
                if (obj instanceof PDO) {
                    state = ((PDO)obj).getState(stateFlag);
                }
                else {
                    // Non-PDO elements need a getState(int) declared on their own class, because
                    // getDeclaredMethod does not find inherited methods. A null element fails here
                    // with NullPointerException.
                    Class cl = obj.getClass();
                    Class[] parmTypes = new Class[1];
                    parmTypes[0] = int.class;
                    Method meth = cl.getDeclaredMethod("getState", parmTypes);
                    Object[] args = new Object[1];
                    args[0] = new Integer(stateFlag);
                    state = (EntityState)(meth.invoke(obj, args));
                }
                result.add(state);
            }
            return result;
        } catch (Exception e) {
            // Every failure, reflective or otherwise, becomes a PDOException that carries only the
            // message text.
            throw new PDOException("Error getting state: " + e.toString());
        }
    }

    public Object clone() throws CloneNotSupportedException {
        
        // Shallow copy: the clone shares the use-default map and the review and user references
        // with the original.
        return super.clone();
    }

    public int hashCode() {
        
        // Folds the flags and every non-null field together. It must cover the same fields that
        // equals compares.
        int result = (m_ignoreNulls ? 0 : 1) ^ m_useDefaultValue;
        if (m_useDefaultValueMap != null) {
            result ^= m_useDefaultValueMap.hashCode();
        }
        if (m_reviewId != null) {
            result ^= m_reviewId.hashCode();
        }
        if (m_userId != null) {
            result ^= m_userId.hashCode();
        }


        if (m_review != null) {
            result ^= m_review.hashCode();
        }
        if (m_user != null) {
            result ^= m_user.hashCode();
        }
        return result;
    }

    public boolean equals(Object obj) {
        
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        BHReviewToUserState other = (BHReviewToUserState)obj;
        // States with the same ids but different null or default settings are not equal.
        if (m_ignoreNulls != other.m_ignoreNulls || m_useDefaultValue != other.m_useDefaultValue) {
            return false;
        }
        if (m_useDefaultValueMap == null && other.m_useDefaultValueMap != null ||
            m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)) {
            return false;
        }
        if (m_reviewId == null && other.m_reviewId != null ||
            m_reviewId != null && !m_reviewId.equals(other.m_reviewId)) {
            return false;
        }
        if (m_userId == null && other.m_userId != null ||
            m_userId != null && !m_userId.equals(other.m_userId)) {
            return false;
        }
        if (m_review == null && other.m_review != null ||
            m_review != null && !m_review.equals(other.m_review)) {
            return false;
        }
        if (m_user == null && other.m_user != null ||
            m_user != null && !m_user.equals(other.m_user)) {
            return false;
        }
        return true;
    }

    /** Internal constructor */
    BHReviewToUserState(PDO pdo, int stateFlag) {
        
        // Snapshots only the ids, through the underscore getters, which acquire no connection.
        // Review and user stay null, and stateFlag is not consulted.
        if (!(pdo instanceof BHReviewToUserImpl)) {
            throw new IllegalArgumentException("Entity is incorrect type.");
        }
        BHReviewToUserImpl entity = (BHReviewToUserImpl)pdo;
        m_ignoreNulls = false;
        m_useDefaultValue = 0;
        m_useDefaultValueMap = null;
        m_reviewId = new Integer(entity._getReviewId());
        m_userId = new Integer(entity._getUserId());
    }
    

    protected boolean m_ignoreNulls;
    protected int m_useDefaultValue;
    protected HashMap m_useDefaultValueMap;
    protected Integer m_reviewId;
    protected Integer m_userId;
    protected Object m_review;
    protected Object m_user;
}
