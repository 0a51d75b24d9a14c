/*
 * Wraps one persisted link record that ties a source asset to a destination asset, and exposes its
 * columns and two asset relationships as typed properties. The public accessors share one pattern.
 * onAccess first records the access for cache clearing, then a connection is borrowed from
 * ConnectionFactoryHolder, the underscore variant does the work, and the connection is closed in
 * finally. The underscore variants check that metadata is initialized and that the native object
 * is still present, then read or write the attribute named by a BHLinkMDO descriptor. _setState
 * applies a whole BHLinkState in one native call after checking id and generation, and lifecycle
 * callbacks are handed to HookManager.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHLinkMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Declares no fields of its own: every value lives in the inherited m_nativeObj, so each read or
 * write goes to the native object rather than to a Java-side copy.
 */
public class BHLinkImpl extends PDOImpl implements BHLink 
{


  /**
   * Leaves the native object to the superclass; while m_nativeObj is null, every underscore
   * accessor fails with PDOException after the init check.
   */
  public BHLinkImpl()
  {
    super();
  }

  // Wraps an existing native persistent object

  public BHLinkImpl(NativePObject pobj)
  {
    super(pobj);
  }


  // --------------------------------------------------------
  // BHLink Accessor Methods
  // --------------------------------------------------------

  public int getId() throws PDOException
  {
    // Starts as null so the finally block can always call closeConnection, even when getConnection
    // fails before any connection exists.
    Object conn_obj_1 = null;
    try
    {
      // Runs before the connection is taken; onAccess swallows its own failures, so it never stops
      // the read.
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      // The connection object is not passed to the delegate; it is only held for the length of the
      // call and released in finally.
      return _getId();
    }
    catch(RuntimeException re)
    {
      // PDOException must be unchecked, since toString calls getId with no throws clause, so a
      // PDOException from _getId lands here and is rethrown as is rather than wrapped twice.
      throw re;
    }
    catch(Exception e)
    {
      // Only checked exceptions reach this branch; they are wrapped so callers see a single
      // exception type.
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  /**
   * Does no cache or connection work; getId calls it inside its bracket, and _setState calls it
   * while setState already holds a connection.
   */
  public int _getId() throws PDOException
  {
    // Throws the unchecked IllegalStateException when the metadata flag is unset, before
    // m_nativeObj is touched.
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // Read without a getNull test, unlike nullable columns such as subType.
      return m_nativeObj.getInt(BHLinkMDO.m_id);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public int getType() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getType();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public int _getType() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      return m_nativeObj.getInt(BHLinkMDO.m_type);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public void setType(int resultType) throws PDOException
  {
    // Setters use the same bracket as getters; the write happens inside the underscore method
    // while the connection is held.
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      _setType(resultType);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setType(int resultType) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // type has no null path: the int is stored as given, and _setState likewise never writes a
      // null type.
      m_nativeObj.setInt(BHLinkMDO.m_type, resultType);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public Integer getSubType() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getSubType();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public Integer _getSubType() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // An int cannot carry null, so the null flag is tested first; a stored null gives null, not
      // 0.
      if (m_nativeObj.getNull(BHLinkMDO.m_subType))
      {
        return null;
      }
      // Boxes the stored value, for example a stored 3 comes back as Integer 3.
      return new Integer(m_nativeObj.getInt(BHLinkMDO.m_subType));
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public void setSubType(Integer resultSubType) throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      _setSubType(resultSubType);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setSubType(Integer resultSubType) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // A null argument clears the column through setNull instead of storing 0, so _getSubType
      // returns null afterward.
      if (resultSubType == null)
      {
        m_nativeObj.setNull(BHLinkMDO.m_subType);
        return;
      }
      // Auto-unboxes; reached only when resultSubType is non-null, so the unboxing cannot throw
      // NullPointerException.
      m_nativeObj.setInt(BHLinkMDO.m_subType, resultSubType);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public int getSourceId() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getSourceId();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  /**
   * This class has no setter for sourceId; only the sourceAsset relationship has one.
   */
  public int _getSourceId() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      return m_nativeObj.getInt(BHLinkMDO.m_sourceId);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public Integer getDestinationId() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getDestinationId();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public Integer _getDestinationId() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // Same null test as subType: a missing destination id comes back as null rather than 0.
      if (m_nativeObj.getNull(BHLinkMDO.m_destinationId))
      {
        return null;
      }
      return new Integer(m_nativeObj.getInt(BHLinkMDO.m_destinationId));
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public Date getModificationDate() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getModificationDate();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public Date _getModificationDate() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // The null flag is tested before getTime so an unset date returns null.
      if (m_nativeObj.getNull(BHLinkMDO.m_modificationDate))
      {
        return null;
      }
      return m_nativeObj.getTime(BHLinkMDO.m_modificationDate);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public void setModificationDate(Date resultModificationDate) throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      _setModificationDate(resultModificationDate);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setModificationDate(Date resultModificationDate) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // Null clears the date column, matching how _setState writes a null modificationDate when
      // nulls are not ignored.
      if (resultModificationDate == null)
      {
        m_nativeObj.setNull(BHLinkMDO.m_modificationDate);
        return;
      }
      m_nativeObj.setTime(BHLinkMDO.m_modificationDate, resultModificationDate);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public short getIsRelative() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getIsRelative();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public short _getIsRelative() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // Read as a short with no null test; _setState also has no null branch for isRelative.
      return m_nativeObj.getShort(BHLinkMDO.m_isRelative);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public void setIsRelative(short resultIsRelative) throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      _setIsRelative(resultIsRelative);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setIsRelative(short resultIsRelative) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      m_nativeObj.setShort(BHLinkMDO.m_isRelative, resultIsRelative);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public String getUriInFile() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getUriInFile();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public String _getUriInFile() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // The null flag is tested first; the stored string is returned only when the column is set.
      if (m_nativeObj.getNull(BHLinkMDO.m_uriInFile))
      {
        return null;
      }
      return m_nativeObj.getString(BHLinkMDO.m_uriInFile);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public void setUriInFile(String resultUriInFile) throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      _setUriInFile(resultUriInFile);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setUriInFile(String resultUriInFile) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // Null maps to setNull rather than to an empty string, so reading back gives null.
      if (resultUriInFile == null)
      {
        m_nativeObj.setNull(BHLinkMDO.m_uriInFile);
        return;
      }
      m_nativeObj.setString(BHLinkMDO.m_uriInFile, resultUriInFile);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public String getCurrentUriInFile() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getCurrentUriInFile();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public String _getCurrentUriInFile() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      if (m_nativeObj.getNull(BHLinkMDO.m_currentUriInFile))
      {
        return null;
      }
      // currentUriInFile has a descriptor of its own, separate from uriInFile; neither pair of
      // accessors reads or writes the other column.
      return m_nativeObj.getString(BHLinkMDO.m_currentUriInFile);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public void setCurrentUriInFile(String resultCurrentUriInFile) throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      _setCurrentUriInFile(resultCurrentUriInFile);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setCurrentUriInFile(String resultCurrentUriInFile) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      if (resultCurrentUriInFile == null)
      {
        m_nativeObj.setNull(BHLinkMDO.m_currentUriInFile);
        return;
      }
      m_nativeObj.setString(BHLinkMDO.m_currentUriInFile, resultCurrentUriInFile);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public short getIsDirty() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getIsDirty();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public short _getIsDirty() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // Same handling as isRelative: a short read with no null test.
      return m_nativeObj.getShort(BHLinkMDO.m_isDirty);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public void setIsDirty(short resultIsDirty) throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      _setIsDirty(resultIsDirty);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setIsDirty(short resultIsDirty) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      m_nativeObj.setShort(BHLinkMDO.m_isDirty, resultIsDirty);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public String getLinkText() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getLinkText();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public String _getLinkText() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      if (m_nativeObj.getNull(BHLinkMDO.m_linkText))
      {
        return null;
      }
      return m_nativeObj.getString(BHLinkMDO.m_linkText);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public void setLinkText(String resultLinkText) throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      _setLinkText(resultLinkText);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setLinkText(String resultLinkText) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      if (resultLinkText == null)
      {
        m_nativeObj.setNull(BHLinkMDO.m_linkText);
        return;
      }
      // Any non-null string, including an empty one, is stored as a value; only null clears the
      // column.
      m_nativeObj.setString(BHLinkMDO.m_linkText, resultLinkText);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public int getGeneration() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getGeneration();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public int _getGeneration() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // generation has no setter here; _setState compares a state's generation with this value and
      // refuses the state when they differ.
      return m_nativeObj.getInt(BHLinkMDO.m_generation);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }



  // --------------------------------------------------------
  // BHLink Relationship Accessor Methods
  // --------------------------------------------------------


  public BHAsset getSourceAsset() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getSourceAsset();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public BHAsset _getSourceAsset() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // Fetches the related native object first, then asks the PDOConverter singleton for its
      // wrapper; the cast assumes the converter yields a BHAsset for this relationship.
      NativePObject pobj = m_nativeObj.getRelatedInstance(BHLinkMDO.m_sourceAsset);
      return (BHAsset) PDOConverter.getInstance().convertToPDO(pobj);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public void setSourceAsset(BHAsset pdo) throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      _setSourceAsset(pdo);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setSourceAsset(BHAsset pdo) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // Stays null when pdo is null, so setRelatedInstance is then given null for the
      // relationship.
      NativePObject pobj = null;
      if(pdo != null)
      {
        // Casts to BHAssetImpl to reach the native object; a BHAsset of another implementation
        // throws ClassCastException, which passes through the RuntimeException branch unwrapped.
        pobj = ((BHAssetImpl)pdo).getPObject();
      }
      m_nativeObj.setRelatedInstance(BHLinkMDO.m_sourceAsset, pobj);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public BHAsset getDestinationAsset() throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      return _getDestinationAsset();
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public BHAsset _getDestinationAsset() throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      // Same conversion as _getSourceAsset, using the destination descriptor.
      NativePObject pobj = m_nativeObj.getRelatedInstance(BHLinkMDO.m_destinationAsset);
      return (BHAsset) PDOConverter.getInstance().convertToPDO(pobj);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public void setDestinationAsset(BHAsset pdo) throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      _setDestinationAsset(pdo);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setDestinationAsset(BHAsset pdo) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
    try
    {
      NativePObject pobj = null;
      if(pdo != null)
      {
        // Same cast rule as _setSourceAsset: the argument must be a BHAssetImpl.
        pobj = ((BHAssetImpl)pdo).getPObject();
      }
      m_nativeObj.setRelatedInstance(BHLinkMDO.m_destinationAsset, pobj);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }


  // --------------------------------------------------------
  // Lifecycle methods
  // --------------------------------------------------------

  public void onCreate()
  {
    // onCreate declares no checked exceptions, so the hook can only fail here with an unchecked
    // one.
    HookManager.getInstance().onCreate(this);
  }

  public void onDelete()
    throws Exception
  {
    // Unlike onCreate, onDelete and onPreCommit declare Exception, so any exception the hook
    // throws reaches the caller.
    HookManager.getInstance().onDelete(this);
  }

  public void onPreCommit(int changeType)
    throws Exception
  {
    // changeType is passed on unchanged; this class does not interpret its values.
    HookManager.getInstance().onPreCommit(this, changeType);
  }

  public void onPostCommit(int changeType)
  {
    // Like onCreate, the post-commit and rollback hooks can only fail here with unchecked
    // exceptions.
    HookManager.getInstance().onPostCommit(this, changeType);
  }

  public void onRollback(int changeType)
  {
    HookManager.getInstance().onRollback(this, changeType);
  }


  // --------------------------------------------------------
  // Primary Key, State and Cache Registration Methods
  // --------------------------------------------------------

  protected void register()
  {
    ((BHLinkHomeImpl) BHLinkHome.getInstance()).registerForCacheClearing(this);
  }

  /**
   * Undoes register against the same home singleton; the cast requires that home to be a
   * BHLinkHomeImpl.
   */
  protected void unregister()
  {
    ((BHLinkHomeImpl) BHLinkHome.getInstance()).unregisterForCacheClearing(this);
  }

  protected void onAccess()
  {
    // Every failure here, including a cast error or a null m_nativeObj, is swallowed so that cache
    // bookkeeping never blocks a field access.
    try
    {
      BHLinkHomeImpl homeImpl = (BHLinkHomeImpl) BHLinkHome.getInstance();
      // Bookkeeping is skipped entirely while the home reports onAccess as disabled.
      if (homeImpl.getOnAccessEnabled())
      {
        // clearing policy 2 means the object is never cleared from the cache
        if(m_nativeObj.getClearingPolicy() != 2)
        {
          // Hands this object to the home for cache-clearing tracking; objects with clearing
          // policy 2 never reach this call.
          homeImpl.onAccessForCacheClearing(this);
        }
      }
    }
    catch(Exception ex)
    {
      return;
    }
  }

  public Object getPrimaryKey()
    throws PDOException
  {
    // getId then does its own onAccess and connection bracket, so this method needs neither.
    verifyInit();
    // The key is built from the id alone.
    return new BHLinkKey(getId());
  }

  public EntityState getState(int stateFlag)
    throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      // The state object is built in _getState while the connection is held.
      return _getState(stateFlag);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public EntityState _getState(int stateFlag)
    throws PDOException
  {
    verifyInit();
    // Only flags 0 and 1 pass; for example -1 or 2 throw PDOException before any state object is
    // built.
    if ((stateFlag < 0) || (stateFlag > 1))
    {
      throw new PDOException("Invalid state stateFlag");
    }
    // Built from this object; how values are copied into the state is left to BHLinkState.
    return new BHLinkState(this, stateFlag);
  }

  public void setState(EntityState state)
    throws PDOException
  {
    Object conn_obj_1 = null;
    try
    {
      onAccess();
      conn_obj_1 = ConnectionFactoryHolder.getConnection();
      // Validation and the write both happen in _setState within this bracket; a mismatch
      // PDOException passes through unwrapped.
      _setState(state);
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection(conn_obj_1);
    }
  }

  public void _setState(EntityState state)
    throws PDOException
  {
    verifyInit();
    // instanceof is also false for null, so a null state fails here with the same message.
    if (!(state instanceof BHLinkState))
    {
      throw new PDOException("State object mismatch");
    }
    try
    {
      BHLinkState st = (BHLinkState) state;
      // A null id in the state skips the key check. For example, a state carrying id 7 applied to
      // the link with id 8 fails, while a state with no id is accepted.
      if (st.getId() != null)
      {
        if (st.getId().intValue() != _getId())
        {
          throw new PDOException("Primary Key attribute mismatch");
        }
      }
      // Optimistic check: a state taken at generation 3 is refused once this object reports
      // generation 4. A null generation skips the check.
      if (st.getGeneration() != null)
      {
        if (st.getGeneration().intValue() != _getGeneration())
        {
          throw new PDOException("Optimistic control attribute mismatch");
        }
      }
      // Parallel lists: entry i of nullArray says whether node i is a null write, so every add to
      // one list is matched by an add to the other.
      ArrayList nodeArray = new ArrayList();
      ArrayList nullArray = new ArrayList();

      // type, isRelative and isDirty have no null branch: a null in the state leaves them
      // unchanged whatever getIgnoreNulls returns.
      if (st.getType() != null)
      {
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_type, st.getType().intValue()));
        nullArray.add(StateUtil.FALSE);
      }
      if (st.getSubType() != null)
      {
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_subType, st.getSubType().intValue()));
        nullArray.add(StateUtil.FALSE);
      }
      else if(!st.getIgnoreNulls())
      {
        // When ignoreNulls is false, a null subType becomes a node of 0 paired with TRUE, marking
        // a null write. When ignoreNulls is true, the column is left out and keeps its value.
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_subType, 0));
        nullArray.add(StateUtil.TRUE);
      }
      if (st.getModificationDate() != null)
      {
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_modificationDate, st.getModificationDate()));
        nullArray.add(StateUtil.FALSE);
      }
      else if(!st.getIgnoreNulls())
      {
        // Same null rule as subType; the 0 is paired with a TRUE flag rather than a real date.
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_modificationDate, 0));
        nullArray.add(StateUtil.TRUE);
      }
      if (st.getIsRelative() != null)
      {
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_isRelative, st.getIsRelative().shortValue()));
        nullArray.add(StateUtil.FALSE);
      }
      if (st.getUriInFile() != null)
      {
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_uriInFile, st.getUriInFile()));
        nullArray.add(StateUtil.FALSE);
      }
      else if(!st.getIgnoreNulls())
      {
        // For the string columns, the null case also passes 0 rather than a string, paired with
        // TRUE.
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_uriInFile, 0));
        nullArray.add(StateUtil.TRUE);
      }
      if (st.getCurrentUriInFile() != null)
      {
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_currentUriInFile, st.getCurrentUriInFile()));
        nullArray.add(StateUtil.FALSE);
      }
      else if(!st.getIgnoreNulls())
      {
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_currentUriInFile, 0));
        nullArray.add(StateUtil.TRUE);
      }
      if (st.getIsDirty() != null)
      {
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_isDirty, st.getIsDirty().shortValue()));
        nullArray.add(StateUtil.FALSE);
      }
      if (st.getLinkText() != null)
      {
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_linkText, st.getLinkText()));
        nullArray.add(StateUtil.FALSE);
      }
      else if(!st.getIgnoreNulls())
      {
        nodeArray.add(new NativeAttrNode(BHLinkMDO.m_linkText, 0));
        nullArray.add(StateUtil.TRUE);
      }
      // Applies all collected nodes in one native call. id, sourceId, destinationId and generation
      // are never included, so a state cannot change them here.
      m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray),
                           StateUtil.toBooleanArray(nullArray));
    }
    catch(RuntimeException re)
    {
      throw re;
    }
    catch(Exception e)
    {
      throw new PDOException(e);
    }
  }

  public String toString()
  {
    // Calls the twelve public getters, each with its own onAccess and connection bracket, so one
    // call borrows twelve connections; any failing getter makes toString throw.
    StringBuffer sbuff = new StringBuffer("BHLink:");
    sbuff.append(" <id=").append(getId()).append(">");
    sbuff.append(" <type=").append(getType()).append(">");
    sbuff.append(" <subType=").append(getSubType()).append(">");
    sbuff.append(" <sourceId=").append(getSourceId()).append(">");
    // Null values from nullable fields such as destinationId print as the text null through
    // StringBuffer.append.
    sbuff.append(" <destinationId=").append(getDestinationId()).append(">");
    sbuff.append(" <modificationDate=").append(getModificationDate()).append(">");
    sbuff.append(" <isRelative=").append(getIsRelative()).append(">");
    sbuff.append(" <uriInFile=").append(getUriInFile()).append(">");
    sbuff.append(" <currentUriInFile=").append(getCurrentUriInFile()).append(">");
    sbuff.append(" <isDirty=").append(getIsDirty()).append(">");
    sbuff.append(" <linkText=").append(getLinkText()).append(">");
    sbuff.append(" <generation=").append(getGeneration()).append(">");

    return sbuff.toString();
  }

  //------------------------------------------------------------------
  // Initialization check
  //------------------------------------------------------------------

  private void verifyInit() throws IllegalStateException
  {
    // Tests a static flag on BHLinkMDO; every underscore accessor calls this first, so no
    // descriptor is used before metadata is loaded.
    if (!BHLinkMDO.m_initialized)
    {
      try
      {
        DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
        // A service manager in state 1 selects the message saying metadata exists but cannot be
        // reached from this class loader; anything else, including a null manager, selects the
        // not-initialized message.
        if ((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1))
        {
          throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
        }
        else
        {
          throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
        }
      }
      catch(IllegalStateException ise)
      {
        // Rethrown as is so the two specific messages above are not replaced by the generic one
        // below.
        throw ise;
      }
      catch(Exception e)
      {
        // Any other failure, such as from getInstance or getState, becomes an
        // IllegalStateException carrying its message.
        throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
      }
    }
  }
}
