/*
 * Maps one backup record, held in a native persistent object, onto typed getters and setters, onto
 * relations to a project, a modification user and a collection of execution records, and onto bulk
 * state transfer. Each public accessor is a wrapper that first runs onAccess for cache
 * bookkeeping. It then holds a connection from ConnectionFactoryHolder for the duration of the
 * call, closes it in finally, and delegates to the underscore-prefixed method of the same name.
 * Each underscore method calls verifyInit, rejects an object whose m_nativeObj is null, and reads
 * or writes one attribute keyed by a BHBackupMDO constant. Both layers rethrow RuntimeExceptions
 * unchanged and wrap any other exception in a PDOException, while lifecycle callbacks are
 * forwarded to the HookManager singleton.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHBackupMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Id, projectId, modificationUserId and generation have getters but no setters here; the other
 * scalar attributes have both, and _setState writes only those settable ones. m_nativeObj, which
 * every accessor reads and writes, is not declared in this class and comes from PDOImpl.
 */
public class BHBackupImpl extends com.melmera.ddc.pdo.PDOImpl implements BHBackup
{
  /**
   * Each lifecycle callback passes this object straight to the HookManager singleton. onCreate,
   * onPostCommit and onRollback declare no checked exceptions, so a failing hook can only surface
   * from them as an unchecked exception.
   */
  public void onCreate(){
    HookManager.getInstance().onCreate(this);
  }

  /**
   * onDelete and onPreCommit declare throws Exception, so an exception raised by the hook
   * propagates to whoever invoked the callback.
   */
  public void onDelete() throws Exception{
    HookManager.getInstance().onDelete(this);
  }

  /**
   * changeType is forwarded untouched; this class gives it no meaning of its own.
   */
  public void onPreCommit(int changeType) throws Exception{
    HookManager.getInstance().onPreCommit(this, changeType);
  }

  public void onPostCommit(int changeType){
    HookManager.getInstance().onPostCommit(this, changeType);
  }

  public void onRollback(int changeType){
    HookManager.getInstance().onRollback(this, changeType);
  }

  /**
   * If m_nativeObj stays null for an object built this way, every attribute accessor fails with
   * "Object is no longer valid".
   */
  public BHBackupImpl()
  {
  }

  /**
   * Binds this wrapper to an existing native object by handing it to the PDOImpl constructor.
   */
  public BHBackupImpl(com.melmera.container.internal.NativePObject pobj)
  {
    super(pobj);
  }



  /**
   * Template for every public accessor below. onAccess runs first, a connection is then held while
   * the underscore method touches the native object, and finally always returns it. Callers inside
   * this class that already hold a connection use the underscore methods directly instead.
   */
  public int getId() throws com.melmera.ddc.pdo.PDOException
  {
    // Declared outside the try so that finally can see it; it stays null if getConnection throws,
    // and closeConnection is then called with null.
    Object conn = null;
    try {
      // onAccess catches every Exception itself, so cache bookkeeping cannot abort the read.
      onAccess();

      // The connection is not passed to _getId; it is only held until the finally block hands it
      // to closeConnection.
      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getId();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Reads the key attribute with no cache hook and no connection of its own, which lets _setState
   * compare keys from inside a setState call that already holds a connection.
   */
  public int _getId() throws com.melmera.ddc.pdo.PDOException
  {
    // verifyInit runs before the null check, so missing metadata is reported as
    // IllegalStateException even when m_nativeObj is null.
    verifyInit();

    // A null m_nativeObj makes the object unusable; each underscore method checks it before
    // touching any attribute.
    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        // The int comes back with no getNull test, unlike the Integer-typed getters further down.
        return m_nativeObj.
            getInt(BHBackupMDO.m_id);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * backupType is a primitive int, so this class has no null form for it, and _setState skips it
   * when the state holds null.
   */
  public int getBackupType() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getBackupType();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Same shape as _getId, reading the m_backupType attribute.
   */
  public int _getBackupType() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        return m_nativeObj.
            getInt(BHBackupMDO.m_backupType);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Write wrappers follow the read template exactly, with the underscore call returning nothing.
   */
  public void setBackupType(int resultBackupType) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setBackupType(resultBackupType);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * The int is stored as given; no range check is made here, so any int value, negatives included,
   * reaches the native object.
   */
  public void _setBackupType(int resultBackupType) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        m_nativeObj.
            setInt(BHBackupMDO.m_backupType, resultBackupType);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * backupName is nullable end to end: the setter can clear it and the getter can return null.
   */
  public String getBackupName() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getBackupName();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * getNull is tested first, so a stored null comes back as Java null rather than whatever
   * getString would yield for it.
   */
  public String _getBackupName() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        if (m_nativeObj.
            getNull(BHBackupMDO.m_backupName))
        {
            return null;
        }
        return m_nativeObj.
            getString(BHBackupMDO.m_backupName);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Passing null through this wrapper clears the attribute rather than failing, unlike setComment.
   */
  public void setBackupName(String resultBackupName) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setBackupName(resultBackupName);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Null clears the attribute with setNull and returns early; any other string is written with
   * setString.
   */
  public void _setBackupName(String resultBackupName) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        if (resultBackupName == null)
        {
            m_nativeObj.
                setNull(BHBackupMDO.m_backupName);
            return;
        }
        m_nativeObj.
            setString(BHBackupMDO.m_backupName, resultBackupName);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * comment is treated as non-nullable by both its setter and _setState.
   */
  public String getComment() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getComment();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * No getNull test here, unlike _getBackupName, matching a setter that refuses null.
   */
  public String _getComment() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        return m_nativeObj.
            getString(BHBackupMDO.m_comment);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * A null argument ends in a PDOException raised by _setComment, not in a cleared attribute.
   */
  public void setComment(String resultComment) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setComment(resultComment);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Rejects null instead of clearing the attribute, so comment cannot be set to null through this
   * setter; _setState likewise skips a null comment even when nulls are not ignored.
   */
  public void _setComment(String resultComment) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        if (resultComment == null)
        {
            // Raised inside the try, so it leaves through one of the catch clauses below: rethrown
            // unchanged if PDOException is unchecked, otherwise wrapped in another PDOException.
            throw new PDOException("Null attribute parameter.");
        }
        m_nativeObj.
            setString(BHBackupMDO.m_comment, resultComment);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * projectId is read-only here and nullable, so the wrapper returns Integer rather than int.
   */
  public Integer getProjectId() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getProjectId();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Uses the same null-aware Integer pattern as _getKeepBackups and _getModificationUserId.
   */
  public Integer _getProjectId() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        // getNull is checked before getInt so that a null attribute maps to a null Integer rather
        // than a number; a stored 12 returns Integer 12, while a stored null returns null.
        if (m_nativeObj.
            getNull(BHBackupMDO.m_projectId))
        {
            return null;
        }
        return (new Integer(m_nativeObj.
            getInt(BHBackupMDO.m_projectId)));

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * The compression and inclusion flags are stored as short values; nothing in this class limits
   * them to 0 and 1, so callers must agree on the encoding.
   */
  public short getIsCompressed() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getIsCompressed();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Read with getShort and no null test, like the other four flag getters.
   */
  public short _getIsCompressed() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        return m_nativeObj.
            getShort(BHBackupMDO.m_isCompressed);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Each flag setter wrapper takes a primitive short, so no call through it can clear the flag to
   * null.
   */
  public void setIsCompressed(short resultIsCompressed) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setIsCompressed(resultIsCompressed);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Any short is written unchanged; _setState sets this flag only when its state carries a
   * non-null value.
   */
  public void _setIsCompressed(short resultIsCompressed) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        m_nativeObj.
            setShort(BHBackupMDO.m_isCompressed, resultIsCompressed);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Same template as getIsCompressed, for the content-inclusion flag.
   */
  public short getIsIncludeContent() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getIsIncludeContent();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  public short _getIsIncludeContent() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        return m_nativeObj.
            getShort(BHBackupMDO.m_isIncludeContent);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Like setIsCompressed, the value cannot be null, and 0 is stored as an ordinary value.
   */
  public void setIsIncludeContent(short resultIsIncludeContent) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setIsIncludeContent(resultIsIncludeContent);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  public void _setIsIncludeContent(short resultIsIncludeContent) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        m_nativeObj.
            setShort(BHBackupMDO.m_isIncludeContent, resultIsIncludeContent);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Metadata-inclusion flag, read through the standard wrapper.
   */
  public short getIsIncludeMetadata() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getIsIncludeMetadata();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  public short _getIsIncludeMetadata() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        return m_nativeObj.
            getShort(BHBackupMDO.m_isIncludeMetadata);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Writes the metadata-inclusion flag; _setState writes the same attribute only when its state
   * value is non-null.
   */
  public void setIsIncludeMetadata(short resultIsIncludeMetadata) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setIsIncludeMetadata(resultIsIncludeMetadata);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  public void _setIsIncludeMetadata(short resultIsIncludeMetadata) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        m_nativeObj.
            setShort(BHBackupMDO.m_isIncludeMetadata, resultIsIncludeMetadata);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Revisions-inclusion flag, read through the standard wrapper.
   */
  public short getIsIncludeRevisions() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getIsIncludeRevisions();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  public short _getIsIncludeRevisions() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        return m_nativeObj.
            getShort(BHBackupMDO.m_isIncludeRevisions);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Writes the revisions-inclusion flag with no validation of the value.
   */
  public void setIsIncludeRevisions(short resultIsIncludeRevisions) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setIsIncludeRevisions(resultIsIncludeRevisions);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  public void _setIsIncludeRevisions(short resultIsIncludeRevisions) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        m_nativeObj.
            setShort(BHBackupMDO.m_isIncludeRevisions, resultIsIncludeRevisions);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * User-inclusion flag, last of the five short attributes.
   */
  public short getIsIncludeUser() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getIsIncludeUser();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  public short _getIsIncludeUser() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        return m_nativeObj.
            getShort(BHBackupMDO.m_isIncludeUser);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Writes the user-inclusion flag; like the other flags, it has no null branch in _setState.
   */
  public void setIsIncludeUser(short resultIsIncludeUser) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setIsIncludeUser(resultIsIncludeUser);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  public void _setIsIncludeUser(short resultIsIncludeUser) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        m_nativeObj.
            setShort(BHBackupMDO.m_isIncludeUser, resultIsIncludeUser);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * keepBackups is the nullable Integer attribute that also has a setter, so null round-trips
   * through setNull and getNull.
   */
  public Integer getKeepBackups() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getKeepBackups();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  public Integer _getKeepBackups() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        if (m_nativeObj.
            getNull(BHBackupMDO.m_keepBackups))
        {
            return null;
        }
        return (new Integer(m_nativeObj.
            getInt(BHBackupMDO.m_keepBackups)));

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Takes an Integer so that null can be passed through to clear the attribute.
   */
  public void setKeepBackups(Integer resultKeepBackups) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setKeepBackups(resultKeepBackups);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Null maps to setNull; otherwise the Integer is unboxed. setKeepBackups(5) stores int 5 and
   * getKeepBackups then returns Integer 5, while setKeepBackups(null) makes it return null.
   */
  public void _setKeepBackups(Integer resultKeepBackups) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        if (resultKeepBackups == null)
        {
            m_nativeObj.
                setNull(BHBackupMDO.m_keepBackups);
            return;
        }
        m_nativeObj.
            setInt(BHBackupMDO.m_keepBackups, resultKeepBackups.intValue());

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * modificationUserId is read-only and nullable here; this class offers no setter for the id
   * itself, only setModificationUser for the related instance.
   */
  public Integer getModificationUserId() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getModificationUserId();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  public Integer _getModificationUserId() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        if (m_nativeObj.
            getNull(BHBackupMDO.m_modificationUserId))
        {
            return null;
        }
        return (new Integer(m_nativeObj.
            getInt(BHBackupMDO.m_modificationUserId)));

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Dates go through getTime and setTime on the native object, with null handled separately.
   */
  public java.util.Date getModificationDate() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getModificationDate();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * A null attribute returns null rather than a Date, thanks to the getNull test.
   */
  public java.util.Date _getModificationDate() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        if (m_nativeObj.
            getNull(BHBackupMDO.m_modificationDate))
        {
            return null;
        }
        return m_nativeObj.
            getTime(BHBackupMDO.m_modificationDate);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Passing null is accepted and clears the date, in line with backupName and keepBackups.
   */
  public void setModificationDate(java.util.Date resultModificationDate) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setModificationDate(resultModificationDate);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Null clears the attribute with setNull; a non-null Date is handed to setTime.
   */
  public void _setModificationDate(java.util.Date resultModificationDate) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        if (resultModificationDate == null)
        {
            m_nativeObj.
                setNull(BHBackupMDO.m_modificationDate);
            return;
        }
        m_nativeObj.
            setTime(BHBackupMDO.m_modificationDate, resultModificationDate);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * generation has no setter here; _setState compares it with the state's generation and rejects a
   * mismatch.
   */
  public int getGeneration() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getGeneration();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Reads the generation as a plain int with no null test.
   */
  public int _getGeneration() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        return m_nativeObj.
            getInt(BHBackupMDO.m_generation);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Returns the related project converted from its native form, through the standard wrapper.
   */
  public BHProject getProject() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getProject();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Fetches the related native instance and lets the PDOConverter singleton wrap it. The result is
   * cast to BHProject, so a converter returning another type raises ClassCastException, which
   * passes through unchanged as a RuntimeException.
   */
  public BHProject _getProject() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        com.melmera.container.internal.NativePObject pobj = m_nativeObj.
            getRelatedInstance(BHBackupMDO.m_project);
        return (BHProject)PDOConverter.getInstance().convertToPDO(pobj);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * The argument is passed to _setProject as given; null is allowed and unlinks the project.
   */
  public void setProject(BHProject pdo) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setProject(pdo);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Null clears the relation by passing a null native object; a non-null argument must be a
   * BHProjectImpl, or the cast throws ClassCastException before anything is written.
   */
  public void _setProject(BHProject pdo) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        com.melmera.container.internal.NativePObject pobj = null;
        if (pdo != null)
        {
            pobj = ((BHProjectImpl)pdo).getPObject();
        }
        m_nativeObj.
            setRelatedInstance(BHBackupMDO.m_project, pobj);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Returns the related user converted from its native form.
   */
  public BHUser getModificationUser() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getModificationUser();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Same conversion as _getProject, cast to BHUser instead.
   */
  public BHUser _getModificationUser() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        com.melmera.container.internal.NativePObject pobj = m_nativeObj.
            getRelatedInstance(BHBackupMDO.m_modificationUser);
        return (BHUser)PDOConverter.getInstance().convertToPDO(pobj);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Null is allowed and unlinks the user.
   */
  public void setModificationUser(BHUser pdo) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setModificationUser(pdo);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Follows _setProject: null unlinks the user, and an argument that is not a BHUserImpl fails on
   * the cast.
   */
  public void _setModificationUser(BHUser pdo) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        com.melmera.container.internal.NativePObject pobj = null;
        if (pdo != null)
        {
            pobj = ((BHUserImpl)pdo).getPObject();
        }
        m_nativeObj.
            setRelatedInstance(BHBackupMDO.m_modificationUser, pobj);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Returns the execution records related to this backup.
   */
  public java.util.Collection getExecution() throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      return _getExecution();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Builds the returned collection with PDOConverter from the native enumeration; its element
   * types and whether it can be modified are decided by the converter.
   */
  public java.util.Collection _getExecution() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        com.melmera.container.internal.NativeEnumeration psEnum = m_nativeObj.
            getRelatedCollection(BHBackupMDO.m_execution);
        return PDOConverter.getInstance().convertToPDOCollection(psEnum);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Replaces the whole execution relation; add and remove change single members instead.
   */
  public void setExecution(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setExecution(relCltn);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Null is refused before the validity check, so a null argument on an object whose m_nativeObj
   * is null reports "Null Collection parameter" first. An empty collection is converted and passed
   * like any other.
   */
  public void _setExecution(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (relCltn == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Null Collection parameter");
    }

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        // The whole collection is converted before setRelatedCollection is called, so a conversion
        // failure leaves the relation untouched.
        com.melmera.container.internal.NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
        m_nativeObj.
            setRelatedCollection(BHBackupMDO.m_execution, pobjs);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Adds a single execution record through the standard wrapper.
   */
  public void addToExecution(BHBackupExecution pdo) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _addToExecution(pdo);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Null is refused first, and the argument must be a BHBackupExecutionImpl for the cast to
   * getPObject. No duplicate check is made here before addRelatedInstance.
   */
  public void _addToExecution(BHBackupExecution pdo) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (pdo == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Null pdo parameter");
    }

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        com.melmera.container.internal.NativePObject pobj = ((BHBackupExecutionImpl)pdo).getPObject();
        m_nativeObj.
            addRelatedInstance(BHBackupMDO.m_execution, pobj);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



  /**
   * Removes a single execution record through the standard wrapper.
   */
  public void removeFromExecution(BHBackupExecution pdo) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _removeFromExecution(pdo);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }



  /**
   * Mirror of _addToExecution using removeRelatedInstance; nothing here checks that the record is
   * currently related.
   */
  public void _removeFromExecution(BHBackupExecution pdo) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    if (pdo == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Null pdo parameter");
    }

    if (m_nativeObj == null)
    {
      throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    }

    try {
        com.melmera.container.internal.NativePObject pobj = ((BHBackupExecutionImpl)pdo).getPObject();
        m_nativeObj.
            removeRelatedInstance(BHBackupMDO.m_execution, pobj);

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }



    /**
     * Casts the home singleton to BHBackupHomeImpl to register this object for cache clearing; any
     * other home implementation would fail the cast with ClassCastException.
     */
    protected void register()
    {
        ((BHBackupHomeImpl)com.adobe.versioncue.edgextend.BHBackupHome.getInstance()).registerForCacheClearing(this);
    }

    /**
     * Counterpart of register, subject to the same cast.
     */
    protected void unregister()
    {
        ((BHBackupHomeImpl)com.adobe.versioncue.edgextend.BHBackupHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Reports an access to the home so it can track this object for cache clearing, but only when
     * the home has on-access handling enabled and the native object's clearing policy is not 2.
     */
    protected void onAccess()
    {
        try {
            BHBackupHomeImpl homeImpl = (BHBackupHomeImpl)com.adobe.versioncue.edgextend.BHBackupHome.getInstance();
            boolean onAccessEnabled = homeImpl.getOnAccessEnabled();

            // m_nativeObj is dereferenced here without a null test; a NullPointerException from it
            // is absorbed by the catch below, and the accessor then fails in its own null check.
            if(onAccessEnabled && 
					m_nativeObj.getClearingPolicy() != 2)
            {
                homeImpl.onAccessForCacheClearing(this);
            }
        } catch(Exception ex){
            // Do nothing
        }
    }


  /**
   * Builds the key from the public getId, so this goes through onAccess and a connection, and an
   * object with null m_nativeObj fails with PDOException instead of returning a key. The (int)
   * cast leaves the value unchanged, since getId already returns int.
   */
  public Object getPrimaryKey() throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    return new BHBackupKey(
        (int)getId());

  }

  /**
   * Wraps _getState with the standard access hook and connection.
   */
  public com.melmera.ddc.state.EntityState getState(int stateFlag) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
        onAccess();

        conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

        return _getState(stateFlag);
    } catch (RuntimeException re) {
        throw re;
    } catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
        com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Accepts only stateFlag 0 or 1 and returns a new BHBackupState bound to this object with that
   * flag: 1 yields a state, while 2 or -1 throws "Invalid state stateFlag". m_nativeObj is not
   * checked in this method.
   */
  public com.melmera.ddc.state.EntityState _getState(int stateFlag) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    EntityState state = null;
    if (stateFlag >= 0 &&
        (stateFlag <= 1))
    {
        state = new BHBackupState(this, stateFlag);
    }
    else
    {
        throw new com.melmera.ddc.pdo.PDOException(
            "Invalid state stateFlag");
    }
    return state;
  }


  /**
   * Wraps _setState with the standard access hook and connection.
   */
  public void setState(com.melmera.ddc.state.EntityState state) throws com.melmera.ddc.pdo.PDOException
  {
    Object conn = null;
    try {
      onAccess();

      conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

      _setState(state);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new com.melmera.ddc.pdo.PDOException(e);
    } finally {
      com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Copies the settable attributes of a BHBackupState into the native object in one setState call,
   * after checking that the state belongs to this object.
   */
  public void _setState(com.melmera.ddc.state.EntityState state) throws com.melmera.ddc.pdo.PDOException
  {
    verifyInit();

    // A null state also fails instanceof, so null is reported as "State object mismatch".
    if (!(state instanceof com.adobe.versioncue.edgextend.BHBackupState))
    {
      throw new com.melmera.ddc.pdo.PDOException("State object mismatch");
    }

    try {
        BHBackupState st = (BHBackupState)state;
        // Id and generation are compared only when the state carries them: a state with id 5
        // applied to object 7 throws, while a state with a null id is accepted for any object. The
        // generation comparison is the optimistic control check named in the message.
        if (st.getId() != null &&
            st.getId().intValue() != _getId())
        {
            throw new com.melmera.ddc.pdo.PDOException("Primary Key attribute mismatch");
        }
        if (st.getGeneration() != null &&
            st.getGeneration().intValue() != _getGeneration())
        {
            throw new com.melmera.ddc.pdo.PDOException("Optimistic control attribute mismatch");
        }

        int useDefault = 0;

        // The two lists are parallel: every add to nodeArray is matched by an add to nullArray, so
        // entry i of nullArray says whether node i stands for null. A new attribute must add to
        // both, or the arrays fall out of step.
        java.util.ArrayList nodeArray = new java.util.ArrayList();
        java.util.ArrayList nullArray = new java.util.ArrayList();

        boolean isNull = false;

        // backupType, comment and the four short flags have no null branch; a null in the state
        // leaves them unchanged even when getIgnoreNulls is false.
        if (st.getBackupType() != null)
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_backupType, st.getBackupType().intValue()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        if (st.getBackupName() != null)
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_backupName, st.getBackupName()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        else if (!st.getIgnoreNulls())
        {
            // When nulls are not ignored, a null backupName becomes a placeholder node with value
            // 0 flagged TRUE, which is how a null is carried into setState; keepBackups and
            // modificationDate follow the same rule.
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_backupName, 0));
            nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
        }
        if (st.getComment() != null)
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_comment, st.getComment()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        if (st.getIsCompressed() != null)
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_isCompressed, st.getIsCompressed().shortValue()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        if (st.getIsIncludeContent() != null)
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_isIncludeContent, st.getIsIncludeContent().shortValue()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        if (st.getIsIncludeMetadata() != null)
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_isIncludeMetadata, st.getIsIncludeMetadata().shortValue()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        if (st.getIsIncludeRevisions() != null)
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_isIncludeRevisions, st.getIsIncludeRevisions().shortValue()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        if (st.getIsIncludeUser() != null)
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_isIncludeUser, st.getIsIncludeUser().shortValue()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        if (st.getKeepBackups() != null)
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_keepBackups, st.getKeepBackups().intValue()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        else if (!st.getIgnoreNulls())
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_keepBackups, 0));
            nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
        }
        if (st.getModificationDate() != null)
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_modificationDate, st.getModificationDate()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        else if (!st.getIgnoreNulls())
        {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(
                BHBackupMDO.m_modificationDate, 0));
            nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
        }

        // With backupType 3, everything else null and getIgnoreNulls false, the arrays are
        // [backupType=3, backupName=0, keepBackups=0, modificationDate=0] and [FALSE, TRUE, TRUE,
        // TRUE]; with ignoreNulls true they are only [backupType=3] and [FALSE]. Id, projectId,
        // modificationUserId and generation are never written.
        m_nativeObj.setState(
            com.melmera.ddc.state.StateUtil.toNativeAttrNodeArray(nodeArray),
            com.melmera.ddc.state.StateUtil.toBooleanArray(nullArray));

    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }

  }




  /**
   * Calls fourteen public getters, each with its own onAccess and connection cycle, so a
   * PDOException from any of them escapes toString, as it does for an object whose m_nativeObj is
   * null.
   */
  public String toString() {
     StringBuffer sbuff = new StringBuffer("BHBackup:");
     sbuff.append(" <id=").append(getId()).append(">");
     sbuff.append(" <backupType=").append(getBackupType()).append(">");
     sbuff.append(" <backupName=").append(getBackupName()).append(">");
     sbuff.append(" <comment=").append(getComment()).append(">");
     // Null Integer and Date values are appended by StringBuffer as the text null.
     sbuff.append(" <projectId=").append(getProjectId()).append(">");
     sbuff.append(" <isCompressed=").append(getIsCompressed()).append(">");
     sbuff.append(" <isIncludeContent=").append(getIsIncludeContent()).append(">");
     sbuff.append(" <isIncludeMetadata=").append(getIsIncludeMetadata()).append(">");
     sbuff.append(" <isIncludeRevisions=").append(getIsIncludeRevisions()).append(">");
     sbuff.append(" <isIncludeUser=").append(getIsIncludeUser()).append(">");
     sbuff.append(" <keepBackups=").append(getKeepBackups()).append(">");
     sbuff.append(" <modificationUserId=").append(getModificationUserId()).append(">");
     sbuff.append(" <modificationDate=").append(getModificationDate()).append(">");
     sbuff.append(" <generation=").append(getGeneration()).append(">");

    return sbuff.toString();
  }

  /**
   * Ensures the BHBackupMDO metadata is ready before any attribute constant is used, and throws
   * IllegalStateException with a diagnostic message otherwise.
   */
  private void verifyInit() throws IllegalStateException {
      // m_initialized is a static flag on BHBackupMDO, so one check covers every instance; when it
      // is true the method returns at once.
      if (!BHBackupMDO.m_initialized) {
          String msg;
          try {
              com.melmera.ddc.bootstrap.DDCServiceMgr ddcServiceMgr =
                  com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();

              // Manager state 1 selects the message that points at class loader configuration; a
              // null manager or any other state selects the not-initialized message.
              if ((ddcServiceMgr != null) &&
                  (ddcServiceMgr.getState() == 1))
              {
                msg = "DataXtend unable to access initialized metadata: " +
                      "check class loader configuration";
              } else {
                msg = "DataXtend has not been initialized or " +
                      "initialization has failed";
              }
          } catch (IllegalStateException ise) {
              // rethrow
              throw ise;
          } catch (Exception e) {
              // Other exceptions from the lookup are folded into the message text instead of
              // propagating, so when the flag is false the caller always gets an
              // IllegalStateException.
              msg = "DataXtend unable to determine initialization state: " +
                    e.getMessage();
          }
          // IllegalStateException is unchecked, so the public wrappers rethrow it unchanged
          // instead of wrapping it in a PDOException.
          throw new IllegalStateException(msg);
      }
  }


}
