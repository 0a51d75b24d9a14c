/*
 * Holds a detached snapshot of a BHAssetToAsset: the two primary-key ids, the two related objects,
 * and flags for null handling and per-attribute default values. BHAssetToAssetImpl._getState fills
 * it through the package-private constructor. BHAssetToAssetImpl._setState accepts only this class
 * and rejects it when a non-null id differs from the entity's. getStateCollection turns a batch of
 * entities into a list of such snapshots.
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

/**
 * State class for BHAssetToAsset objects.
 */
public class BHAssetToAssetState implements EntityState, Cloneable, Serializable
{
	protected boolean m_ignoreNulls;
	protected int m_useDefaultValue;
	protected HashMap m_useDefaultValueMap;

	protected Integer m_collectionId;
	protected Integer m_collectionItemId;

	protected Object m_collection;
	protected Object m_collectionItem;

	public BHAssetToAssetState()
	{
		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;

		m_collectionId = null;
		m_collectionItemId = null;
		m_collection = null;

		m_collectionItem = null;
	}


	/** Constructor used for relationships */
	public BHAssetToAssetState (Object collection, Object collectionItem)
	{
		// The ids stay null here, so _setState on an entity skips both primary-key checks for a
		// state built this way.
		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;
		m_collection = collection;
		m_collectionItem = collectionItem;
		m_collectionId = null;
		m_collectionItemId = null;

	}    

	public Integer getCollectionId()
	{
		return m_collectionId;
	}

	public Integer getCollectionItemId()
	{
		return m_collectionItemId;
	}


	public Object getCollection()
	{
		return m_collection;
	}

	public void setCollection(Object collection)
	{
		m_collection = collection;
	}

	public Object getCollectionItem()
	{
		return m_collectionItem;
	}

	public void setCollectionItem(Object collectionItem)
	{
		m_collectionItem = collectionItem;
	}

	public Object getPrimaryKey()
	{
		// Both ids are unboxed to int, so this throws NullPointerException for a state whose ids
		// were never set, such as one from either public constructor.
		return new BHAssetToAssetKey(m_collectionId, m_collectionItemId);
	}

	public boolean getIgnoreNulls()
	{
		return m_ignoreNulls;
	}

	public void setIgnoreNulls(boolean ignoreNulls)
	{
		m_ignoreNulls = ignoreNulls;
	}

	public void setUseDefaultValue(String attrName, int defaultFlag)
	{
		if (attrName == null)
			throw new IllegalArgumentException("attrName is null");
		if (!(defaultFlag >= 0 && defaultFlag <= 2))
			throw new IllegalArgumentException("defaultFlag out of range");

		if (m_useDefaultValueMap == null)
			m_useDefaultValueMap = new HashMap();
		// The map is created on first use, and the flag, checked to lie in 0..2, selects an entry
		// of StateFlags.USE_DEFAULT_VALUE_MAP, which getUseDefaultValue(String) reads back as an
		// Integer.
		m_useDefaultValueMap.put(attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag]);
	}

	public int getUseDefaultValue(String attrName)
	{
		if (attrName == null)
			throw new IllegalArgumentException("attrName is null");
		// Per-attribute entries override the global flag: after setUseDefaultValue(1), a name with
		// no map entry yields 1, while a name set through the two-argument setter yields its
		// stored entry.
		if (m_useDefaultValueMap == null)
			return m_useDefaultValue;
		Integer val = (Integer)m_useDefaultValueMap.get(attrName);
		if (val == null)
			return m_useDefaultValue;
		return val.intValue();
	}

	public void setUseDefaultValue(int defaultFlag)
	{
		if (!(defaultFlag >= 0 && defaultFlag <= 2))
			throw new IllegalArgumentException("defaultFlag out of range");
		m_useDefaultValue = defaultFlag;
	}

	public int getUseDefaultValue()
	{
		return m_useDefaultValue;
	}

	public static Collection getStateCollection(Collection entities, int stateFlag)
	{
		// The flag range matches BHAssetToAssetImpl._getState, 0 or 1; a null collection yields
		// null and an empty one yields an empty list.
		if(!((stateFlag >= 0) && (stateFlag <= 1)))
			throw new IllegalArgumentException("Invalid state stateFlag");

		if (entities == null)
			return null;

		ArrayList result = new ArrayList(entities.size());
		try
		{
			Iterator iter = entities.iterator();
			EntityState state = null;
			Object obj;
			while (iter.hasNext())
			{
				obj = iter.next();
				if (obj instanceof PDO)
					state = ((PDO)obj).getState(stateFlag);
				else
				{
					// not a PDO: look up its getState(int) method reflectively
					Class cl = obj.getClass();
					Class parmTypes[] = { int.class };
					// getDeclaredMethod sees only methods declared by the element's own class, not
					// inherited ones; any failure, including a missing method, becomes a
					// PDOException carrying the original exception's text.
					Method meth = cl.getDeclaredMethod("getState", parmTypes);
					Object args[] = { new Integer(stateFlag) };
					state = (EntityState)meth.invoke(obj, args);
				}
				result.add(state);
			}
		}
		catch (Exception e)
		{ throw new PDOException("Error getting state: " + e.toString()); }

		return result;
	}


	/** Performs a shallow clone operation and returns a copy of this State object. */
	public Object clone() throws CloneNotSupportedException
	{
		// The clone shares m_useDefaultValueMap and the related objects with the original, so
		// adding an attribute default to an already existing map changes both states.
		return super.clone();
	}


	public int hashCode()
	{
		int result = 0;
		// The same fields drive equals, which keeps hashCode consistent with it; a false
		// m_ignoreNulls contributes 1 and a true one contributes 0.
		result ^= (m_ignoreNulls?0:1);
		result ^= m_useDefaultValue;
		if (m_useDefaultValueMap != null)
			result ^= m_useDefaultValueMap.hashCode();

		if (m_collectionId != null)
			result ^= m_collectionId.hashCode();
		if (m_collectionItemId != null)
			result ^= m_collectionItemId.hashCode();
		if (m_collection != null)
			result ^= m_collection.hashCode();
		if (m_collectionItem != null)
			result ^= m_collectionItem.hashCode();
		return result;
	}

	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (obj == null) return false;
		if(this.getClass() != obj.getClass()) return false;
		BHAssetToAssetState other = (BHAssetToAssetState)obj;

		if ((m_ignoreNulls != other.m_ignoreNulls) ||
		    (m_useDefaultValue != other.m_useDefaultValue) ||
		( ( m_useDefaultValueMap == null && other.m_useDefaultValueMap != null) ||
		  ( m_useDefaultValueMap != null && !m_useDefaultValueMap.equals(other.m_useDefaultValueMap)) ) ||

		( ( m_collectionId == null && other.m_collectionId != null) ||
		  ( m_collectionId != null && !m_collectionId.equals(other.m_collectionId)) ) ||
		( ( m_collectionItemId == null && other.m_collectionItemId != null) ||
		  ( m_collectionItemId != null && !m_collectionItemId.equals(other.m_collectionItemId)) ) ||
		( ( m_collection == null && other.m_collection != null ) ||
		  ( m_collection != null && !m_collection.equals(other.m_collection) ) ) ||
		( ( m_collectionItem == null && other.m_collectionItem != null ) ||
		  ( m_collectionItem != null && !m_collectionItem.equals(other.m_collectionItem) ) )
		)
			return false;

		return true;
	}



	BHAssetToAssetState (PDO pdo, int stateFlag)
	{
		// The ids are read through the underscore accessors, which need an open connection, as
		// BHAssetToAssetImpl.getState supplies before calling _getState; the related objects stay
		// null.
		if(!(pdo instanceof BHAssetToAssetImpl))
			throw new IllegalArgumentException("Entity is incorrect type.");
		BHAssetToAssetImpl entity = (BHAssetToAssetImpl)pdo;
		m_ignoreNulls = false;
		m_useDefaultValue = 0;
		m_useDefaultValueMap = null;

		m_collectionId = new Integer(entity._getCollectionId());
		m_collectionItemId = new Integer(entity._getCollectionItemId());
	}

}
