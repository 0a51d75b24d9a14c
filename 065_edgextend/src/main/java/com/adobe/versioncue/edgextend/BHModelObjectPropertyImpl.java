/*
 * Maps one stored property record onto Java accessors for its fields: id, category, name, type, an
 * int, two string, a date, a short, a float and a binary value, an md5sum and a generation. Each
 * public getter or setter marks the object accessed, holds a connection from
 * ConnectionFactoryHolder for the length of the call, and delegates to an underscore-prefixed
 * twin. That twin does the real read or write on the inherited native object, using a column key
 * from BHModelObjectPropertyMDO. The twins first require the metadata to be initialized and the
 * native object to be present. Lifecycle callbacks are forwarded to the HookManager singleton, and
 * nullable columns map to boxed types, with null written through setNull.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHModelObjectPropertyMDO;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;

import java.util.Date;

/**
 * Abstract, so concrete instances come from a subclass; all stored state lives in the inherited
 * m_nativeObj, which this class only reads and writes one column at a time through keys taken from
 * BHModelObjectPropertyMDO.
 */
public abstract class BHModelObjectPropertyImpl extends PDOImpl implements BHModelObjectProperty
{


	public void onCreate()
	{
		// Passes this instance itself, so the hook sees the same object whose accessors are
		// defined below; no state is changed here.
		HookManager.getInstance().onCreate(this);
	}

	public void onDelete() throws Exception
	{
		// Declared to throw Exception, so a failure raised by the delete hook reaches the caller
		// of onDelete unchanged.
		HookManager.getInstance().onDelete(this);
	}
	
	public void onPreCommit(int changeType) throws Exception
	{
		// changeType is passed through uninterpreted; as with onDelete, a checked exception from
		// the hook propagates, unlike onPostCommit and onRollback, which declare none.
		HookManager.getInstance().onPreCommit(this, changeType);
	}

	public void onPostCommit(int changeType)
	{
		HookManager.getInstance().onPostCommit(this, changeType);
	}

	public void onRollback(int changeType)
	{
		HookManager.getInstance().onRollback(this, changeType);
	}



	public BHModelObjectPropertyImpl()
	{
		super();
	}

	/**
	 * Construct an instance from an existing DB object
	 */
	public BHModelObjectPropertyImpl(NativePObject pobj)
	{
		super(pobj);
	}

	/**
	 * Template shared by every public accessor: onAccess runs first, then a connection is taken
	 * and held while the underscore method runs, and the finally block hands it back. If onAccess
	 * or getConnection throws, conn is still null when closeConnection is called. Runtime
	 * exceptions, including the IllegalStateException from verifyInit, pass through as they are,
	 * and any checked exception is wrapped in PDOException.
	 */
	public int  getId() throws PDOException
	{
    // Declared outside the try so the finally block can pass it to closeConnection.
    Object conn = null;
		try
    {
			onAccess();
      // Fetched only after onAccess succeeds, so a failure in onAccess never acquires a
      // connection.
      conn = ConnectionFactoryHolder.getConnection();
			return _getId();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	/**
	 * No getNull check: id is read as a primitive int, so the column is treated as always set, and
	 * this class offers no setter for it.
	 */
	public int _getId() throws PDOException
	{
		// Checked before m_nativeObj, so missing metadata is reported as an IllegalStateException
		// rather than as an invalid object.
		verifyInit();
		// A null native object makes every accessor fail with this same message instead of a
		// NullPointerException on the call below.
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			return m_nativeObj.getInt(BHModelObjectPropertyMDO.m_id);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public int  getCategory() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getCategory();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	/**
	 * Like id, category is a non-nullable int read with no null check.
	 */
	public int _getCategory() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			return m_nativeObj.getInt(BHModelObjectPropertyMDO.m_category);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public void setCategory (int resultCategory) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setCategory(resultCategory);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	/**
	 * An int has no null form, so any value, including 0 or a negative number, is written exactly
	 * as given.
	 */
	public void _setCategory(int resultCategory) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			m_nativeObj.setInt(BHModelObjectPropertyMDO.m_category, resultCategory);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public String  getName() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getName();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	/**
	 * Read without a getNull check, unlike the optional string columns below; name is expected to
	 * be present, which _setName backs by refusing null.
	 */
	public String _getName() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			return m_nativeObj.getString(BHModelObjectPropertyMDO.m_name);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public void setName (String resultName) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setName(resultName);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public void _setName(String resultName) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			// The one setter here that rejects null instead of writing it with setNull; an empty
			// string is still accepted and stored.
			if (resultName == null)
				throw new PDOException("Null attribute parameter.");

			m_nativeObj.setString(BHModelObjectPropertyMDO.m_name, resultName);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public Integer  getType() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getType();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	/**
	 * Optional int column: a stored null comes back as null and a stored 0 comes back as Integer
	 * 0.
	 */
	public Integer _getType() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			// Checked first because getInt alone cannot express a missing value.
			if (m_nativeObj.getNull(BHModelObjectPropertyMDO.m_type))
				return null;
			return new Integer (m_nativeObj.getInt(BHModelObjectPropertyMDO.m_type));
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	/**
	 * Same wrapper as getId; the setter only forwards the value, and all null handling happens in
	 * _setType.
	 */
	public void setType (Integer resultType) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setType(resultType);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public void _setType(Integer resultType) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			// Null clears the column through setNull, the reverse of the getNull check in
			// _getType, so setType(null) followed by getType() yields null.
			if (resultType == null)
			{
				m_nativeObj.setNull(BHModelObjectPropertyMDO.m_type);
				return;
			}
			m_nativeObj.setInt(BHModelObjectPropertyMDO.m_type, resultType.intValue());
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public Integer  getIntValue() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getIntValue();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public Integer _getIntValue() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			// Same nullable-int pattern as type: null in the store maps to a null Integer,
			// anything else is boxed.
			if (m_nativeObj.getNull(BHModelObjectPropertyMDO.m_intValue))
				return null;
			return new Integer (m_nativeObj.getInt(BHModelObjectPropertyMDO.m_intValue));
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public void setIntValue (Integer resultIntValue) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setIntValue(resultIntValue);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public void _setIntValue(Integer resultIntValue) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (resultIntValue == null)
			{
				m_nativeObj.setNull(BHModelObjectPropertyMDO.m_intValue);
				return;
			}
			m_nativeObj.setInt(BHModelObjectPropertyMDO.m_intValue, resultIntValue.intValue());
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public String  getStringValue() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getStringValue();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public String _getStringValue() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			// stringValue goes through getText and setText, while name and smallStringValue use
			// getString and setString, so the two kinds of string are read through different
			// native calls.
			if (m_nativeObj.getNull(BHModelObjectPropertyMDO.m_stringValue))
				return null;
			return m_nativeObj.getText(BHModelObjectPropertyMDO.m_stringValue);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public void setStringValue (String resultStringValue) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setStringValue(resultStringValue);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public void _setStringValue(String resultStringValue) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (resultStringValue == null)
			{
				m_nativeObj.setNull(BHModelObjectPropertyMDO.m_stringValue);
				return;
			}
			// Paired with the getText read above; changing one without the other would read the
			// column through a different accessor than it was written with.
			m_nativeObj.setText(BHModelObjectPropertyMDO.m_stringValue, resultStringValue);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public String  getSmallStringValue() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getSmallStringValue();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public String _getSmallStringValue() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			// Nullable like stringValue, but read with getString, matching setString in
			// _setSmallStringValue.
			if (m_nativeObj.getNull(BHModelObjectPropertyMDO.m_smallStringValue))
				return null;
			return m_nativeObj.getString(BHModelObjectPropertyMDO.m_smallStringValue);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public void setSmallStringValue (String resultSmallStringValue) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setSmallStringValue(resultSmallStringValue);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public void _setSmallStringValue(String resultSmallStringValue) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (resultSmallStringValue == null)
			{
				m_nativeObj.setNull(BHModelObjectPropertyMDO.m_smallStringValue);
				return;
			}
			m_nativeObj.setString(BHModelObjectPropertyMDO.m_smallStringValue, resultSmallStringValue);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public String  getMd5sum() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getMd5sum();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public String _getMd5sum() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			// Held as an ordinary optional string; the checksum is neither computed nor checked
			// here, only stored and returned.
			if (m_nativeObj.getNull(BHModelObjectPropertyMDO.m_md5sum))
				return null;
			return m_nativeObj.getString(BHModelObjectPropertyMDO.m_md5sum);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public void setMd5sum (String resultMd5sum) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setMd5sum(resultMd5sum);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public void _setMd5sum(String resultMd5sum) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (resultMd5sum == null)
			{
				m_nativeObj.setNull(BHModelObjectPropertyMDO.m_md5sum);
				return;
			}
			// Any non-null string is stored as given, with no check on its length or content.
			m_nativeObj.setString(BHModelObjectPropertyMDO.m_md5sum, resultMd5sum);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public Date getDateValue() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getDateValue();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public Date _getDateValue() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (m_nativeObj.getNull(BHModelObjectPropertyMDO.m_dateValue))
				return null;
			// Read through getTime and written through setTime with a java.util.Date, with null
			// handled the same way as the other optional columns.
			return m_nativeObj.getTime(BHModelObjectPropertyMDO.m_dateValue);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public void setDateValue (Date resultDateValue) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setDateValue(resultDateValue);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public void _setDateValue(Date resultDateValue) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (resultDateValue == null)
			{
				m_nativeObj.setNull(BHModelObjectPropertyMDO.m_dateValue);
				return;
			}
			m_nativeObj.setTime(BHModelObjectPropertyMDO.m_dateValue, resultDateValue);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public Short  getBooleanValue() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getBooleanValue();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public Short _getBooleanValue() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			// Kept as a Short, not a Boolean: whatever short is stored comes back unchanged, and
			// no mapping to true or false happens here.
			if (m_nativeObj.getNull(BHModelObjectPropertyMDO.m_booleanValue))
				return null;
			return new Short (m_nativeObj.getShort(BHModelObjectPropertyMDO.m_booleanValue));
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public void setBooleanValue (Short resultBooleanValue) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setBooleanValue(resultBooleanValue);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public void _setBooleanValue(Short resultBooleanValue) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (resultBooleanValue == null)
			{
				m_nativeObj.setNull(BHModelObjectPropertyMDO.m_booleanValue);
				return;
			}
			// Null never reaches this line because of the setNull branch above, so the Short is
			// always non-null when written.
			m_nativeObj.setShort(BHModelObjectPropertyMDO.m_booleanValue, resultBooleanValue);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public Float  getFloatValue() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getFloatValue();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public Float _getFloatValue() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (m_nativeObj.getNull(BHModelObjectPropertyMDO.m_floatValue))
				return null;
			// A stored null gives null; otherwise the float from getFloat is boxed.
			return new Float (m_nativeObj.getFloat(BHModelObjectPropertyMDO.m_floatValue));
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public void setFloatValue (Float resultFloatValue) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setFloatValue(resultFloatValue);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public void _setFloatValue(Float resultFloatValue) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (resultFloatValue == null)
			{
				m_nativeObj.setNull(BHModelObjectPropertyMDO.m_floatValue);
				return;
			}
			m_nativeObj.setFloat(BHModelObjectPropertyMDO.m_floatValue, resultFloatValue.floatValue());
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public byte[]  getBinValue() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getBinValue();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public byte[] _getBinValue() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (m_nativeObj.getNull(BHModelObjectPropertyMDO.m_binValue))
				return null;
			// The byte array from getBlob is returned as it comes; nothing here copies it.
			return m_nativeObj.getBlob(BHModelObjectPropertyMDO.m_binValue);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	public void setBinValue (byte[] resultBinValue) throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			_setBinValue(resultBinValue);
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	public void _setBinValue(byte[] resultBinValue) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			if (resultBinValue == null)
			{
				m_nativeObj.setNull(BHModelObjectPropertyMDO.m_binValue);
				return;
			}
			// The caller's array is handed to setBlob directly; a zero-length array is stored as
			// such, while null clears the column.
			m_nativeObj.setBlob(BHModelObjectPropertyMDO.m_binValue, resultBinValue);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
	}

	public int  getGeneration() throws PDOException
	{
    Object conn = null;
		try
    {
			onAccess();
      conn = ConnectionFactoryHolder.getConnection();
			return _getGeneration();
		}
    catch (RuntimeException re)
    {
			throw re;
		}
    catch (Exception e)
    {
			throw new PDOException(e);
		}
    finally
    {
			ConnectionFactoryHolder.closeConnection(conn);
    }
	}

	/**
	 * Read-only in this class: there is no setter, and like id it is read as a plain int with no
	 * null check.
	 */
	public int _getGeneration() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");
		try
		{
			return m_nativeObj.getInt(BHModelObjectPropertyMDO.m_generation);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}

	}

	/**
	 * Builds the text from the public getters, so each field opens and closes its own connection,
	 * eleven in all, and any failure they throw, such as an invalid object or missing metadata,
	 * escapes toString. stringValue and binValue are left out. Because toString declares no
	 * checked exceptions, PDOException must be unchecked for these calls to compile.
	 */
	@Override
	public String  toString()
	{
		// Output starts like "BHModelObjectProperty: <id=5> <category=2> <name=x>", and optional
		// values that are null print as null.
		StringBuffer sbuff = new StringBuffer("BHModelObjectProperty:");
		sbuff.append(" <id=").append(getId()).append(">");
		sbuff.append(" <category=").append(getCategory()).append(">");
		sbuff.append(" <name=").append(getName()).append(">");
		sbuff.append(" <type=").append(getType()).append(">");
		sbuff.append(" <intValue=").append(getIntValue()).append(">");
		sbuff.append(" <smallStringValue=").append(getSmallStringValue()).append(">");
		sbuff.append(" <md5sum=").append(getMd5sum()).append(">");
		sbuff.append(" <dateValue=").append(getDateValue()).append(">");
		sbuff.append(" <booleanValue=").append(getBooleanValue()).append(">");
		sbuff.append(" <floatValue=").append(getFloatValue()).append(">");
		sbuff.append(" <generation=").append(getGeneration()).append(">");
		return  sbuff.toString();
	}



	/**
	 * Fails fast when the static metadata in BHModelObjectPropertyMDO has not been initialized,
	 * and otherwise returns without doing anything. The message tells apart a service manager in
	 * the state tested below from one that is absent or in any other state.
	 */
	private void verifyInit() throws IllegalStateException
	{
		if (!BHModelObjectPropertyMDO.m_initialized)
		{
			try
			{
				// Looked up only on the failure path, so successful calls never touch the service
				// manager.
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				// A null manager, or any other state, falls through to the generic not-initialized
				// message.
				if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
				{
					// DDC started but metadata not initialized -- access violation
					throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
				}

				throw new IllegalStateException( "DataXtend has not been initialized or initialization has failed" );
			}
			catch (IllegalStateException ise)
			{
				// Caught first so the two messages built above are rethrown as they are, not
				// replaced by the generic wrapper below.
				throw ise;
			}
			catch (Exception e)
			{
				// Covers failures in getInstance or getState themselves; only the message is kept,
				// not the original exception as a cause.
				throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
			}
		}
	}


}
