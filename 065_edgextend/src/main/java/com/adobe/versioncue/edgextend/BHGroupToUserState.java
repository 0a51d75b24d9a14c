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

/**
 * State class for managing state of BHGroupToUser objects.
 */
public class BHGroupToUserState implements EntityState, Cloneable,
		Serializable
{
	protected boolean m_ignoreNulls;
	protected int m_useDefaultValue;
	protected HashMap m_useDefaultValueMap;

	/**
	 * A null id means the id is not set. The entity constructor fills both ids; the other
	 * constructors leave them null.
	 */
	protected Integer m_groupId;
	protected Integer m_userId;

	/**
	 * Related objects are held untyped. They are set only by the relationship constructor or the
	 * setters.
	 */
	protected Object m_group;
	protected Object m_user;

	/**
	 * Creates a new BHGroupToUserState object.
	 */
	public BHGroupToUserState()
	{
		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;
		m_groupId = null;
		m_userId = null;
		m_group = null;
		m_user = null;
	}

	/**
	 * Create a new BHGroupToUserState object from relationship id objects.
	 */
	public BHGroupToUserState(Object group, Object user)
	{
		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;
		m_group = group;
		m_user = user;
		m_groupId = null;
		m_userId = null;
	}

	public Integer getGroupId()
	{
		return m_groupId;
	}

	public Integer getUserId()
	{
		return m_userId;
	}

	/**
	 * Returns the object associated with the related group.
	 */
	public Object getGroup()
	{
		return m_group;
	}

	/**
	 * Sets the related object associated with this state object.
	 * 
	 * @param val
	 *            the group object associated with this state.
	 */
	public void setGroup(Object val)
	{
		m_group = val;
	}

	/**
	 * Returns the object associated with the related user.
	 */
	public Object getUser()
	{
		return m_user;
	}

	/**
	 * Sets the related object associated with this state object.
	 * 
	 * @param val
	 *            the user object associated with this state.
	 */
	public void setUser(Object val)
	{
		m_user = val;
	}

	/**
	 * Gets a BHGroupToUserKey key object that can be used as a primary key
	 * object for the corresponding BHGroupToUser object.
	 */
	public Object getPrimaryKey()
	{
		return new BHGroupToUserKey((m_groupId),
				(m_userId));
	}

	/**
	 * Gets a value that indicates whether the setState method ignores attributes
	 * that are set to null.
	 */
	public boolean getIgnoreNulls()
	{
		return m_ignoreNulls;
	}

	/**
	 * Sets whether nulls are ignored by setState.
	 * 
	 * @param ignoreNulls
	 */
	public void setIgnoreNulls(boolean ignoreNulls)
	{
		m_ignoreNulls = ignoreNulls;
	}

	/**
	 * Changes the useDefaultValue setting for a specific attribute.
	 * 
	 * @param attrName
	 * @param defaultFlag
	 *            a flag from 0 to 2
	 */
	public void setUseDefaultValue(String attrName, int defaultFlag)
	{
		if (attrName == null)
		{
			throw new IllegalArgumentException("attrName is null");
		}
		if ((defaultFlag < 0)
				|| (defaultFlag > 2))
		{
			throw new IllegalArgumentException("defaultFlag out of range");
		}
		// The map is created lazily. While it is null, every attribute reports the object-wide
		// default.
		if (m_useDefaultValueMap == null)
		{
			m_useDefaultValueMap = new HashMap();
		}
		// The range check above keeps defaultFlag a valid index from 0 to 2. getUseDefaultValue
		// casts the stored value back to Integer.
		m_useDefaultValueMap.put(attrName,
				StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
	}

	public int getUseDefaultValue(String attrName)
	{
		if (attrName == null)
		{
			throw new IllegalArgumentException("attrName is null");
		}
		// A per-attribute value wins; attributes without one fall back to m_useDefaultValue.
		if (m_useDefaultValueMap == null)
		{
			return m_useDefaultValue;
		}
		Integer val = (Integer) m_useDefaultValueMap.get(attrName);
		if (val == null)
		{
			return m_useDefaultValue;
		}
		return val.intValue();
	}

	/**
	 * Changes whether defaults are used for the state object, using an integer
	 * value.
	 * 
	 * @param defaultFlag
	 *            a flag from 0 to 2
	 */
	public void setUseDefaultValue(int defaultFlag)
	{
		if ((defaultFlag < 0)
				|| (defaultFlag > 2))
		{
			throw new IllegalArgumentException("defaultFlag out of range");
		}
		m_useDefaultValue = defaultFlag;
	}

	public int getUseDefaultValue()
	{
		return m_useDefaultValue;
	}

	/**
	 * Converts a set of entities into state objects.
	 * 
	 * @param entities
	 * @param stateFlag
	 * @return A collection of BHGroupToUserState objects.
	 */
	public static Collection getStateCollection(Collection entities,
			int stateFlag)
	{
		if ((stateFlag < 0)
				|| (stateFlag > 1))
		{
			throw new IllegalArgumentException("Invalid state stateFlag");
		}
		// Null input returns null rather than an empty collection. The result keeps the iteration
		// order of entities.
		if (entities == null)
		{
			return null;
		}
		ArrayList result = new ArrayList(entities.size());
		try
		{
			Iterator iter = entities.iterator();
			EntityState state = null;
			while (iter.hasNext())
			{
				Object obj = iter.next();
				if (obj instanceof PDO)
				{
					state = ((PDO) obj).getState(stateFlag);
				}
				else
				{
					// A non-PDO element needs getState(int) declared on its own class, because
					// getDeclaredMethod does not find inherited methods.
					Class cl = obj.getClass();
					Class parmTypes[] =
					{/* Java type for getState */int.class};
					Method meth = cl.getDeclaredMethod("getState", parmTypes);
					Object args[] =
					{/* parameter based on type */new Integer(stateFlag)};
					state = (EntityState) meth.invoke(obj, args);
				}
				result.add(state);
			}
			return result;
		}
		catch (Exception e)
		{
			// Every failure, including a null element, becomes a PDOException that carries only
			// the cause's message text.
			throw new PDOException("Error getting state: " + e.toString());
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		// This is a shallow copy: the clone shares m_useDefaultValueMap and the related objects
		// with the original.
		return super.clone();
	}

	/**
	 * Gets the hash code for this object.
	 */
	public int hashCode()
	{
		int result;
		// Example: ignoreNulls false, default flag 2 and no other fields set gives 1 ^ 2 = 3.
		result = (m_ignoreNulls ? 0 : 1);
		result ^= m_useDefaultValue;
		if (m_useDefaultValueMap != null)
		{
			result ^= m_useDefaultValueMap.hashCode();
		}

		if (m_groupId != null)
			result ^= m_groupId.hashCode();
		if (m_userId != null)
			result ^= m_userId.hashCode();

		if (m_group != null)
			result ^= m_group.hashCode();
		if (m_user != null)
			result ^= m_user.hashCode();

		return result;
	}

	/**
	 * Compares two BHGroupToUserState objects for equality.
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
		BHGroupToUserState other = (BHGroupToUserState) obj;

		// Compares field by field, treating two nulls as equal, which matches the null skips in
		// hashCode.
		if ((m_ignoreNulls != other.m_ignoreNulls)
				|| (m_useDefaultValue != other.m_useDefaultValue)
				|| (((m_useDefaultValueMap == null) && (other.m_useDefaultValueMap != null)) || ((m_useDefaultValueMap != null) && (!m_useDefaultValueMap
						.equals(other.m_useDefaultValueMap))))
				|| (((m_groupId == null) && (other.m_groupId != null)) || ((m_groupId != null) && (!m_groupId
						.equals(other.m_groupId))))
				|| (((m_userId == null) && (other.m_userId != null)) || ((m_userId != null) && (!m_userId
						.equals(other.m_userId))))
				|| (((m_group == null) && (other.m_group != null)) || ((m_group != null) && (!m_group
						.equals(other.m_group))))
				|| (((m_user == null) && (other.m_user != null)) || ((m_user != null) && (!m_user
						.equals(other.m_user)))))
		{
			return false;
		}
		return true;
	}

	/**
	 * Construct an BHGroupToUserState object from a BHGroupToUser object.
	 * 
	 * @param pdo BHGroupToUser object we want to get the state for
	 * @param stateFlag state flag (not used)
	 */
	BHGroupToUserState(PDO pdo, int stateFlag)
	{
		// Only the entity's ids are copied. Related objects stay null and the flags take their
		// defaults.
		if (!(pdo instanceof BHGroupToUserImpl))
		{
			throw new IllegalArgumentException("Entity is incorrect type.");
		}
		BHGroupToUserImpl entity = (BHGroupToUserImpl) pdo;
		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;

		m_groupId = new Integer(entity._getGroupId());
		m_userId = new Integer(entity._getUserId());
	}
}
