/*
 * Exposes one persistent asset record through a typed API made of three kinds of accessor: scalar
 * columns, single links to a related record, and sets of linked records. All of them read and
 * write a NativePObject held in the inherited m_nativeObj field, addressed by the descriptors in
 * BHAssetMDO. Each public accessor calls onAccess, takes a connection from
 * ConnectionFactoryHolder, delegates to an underscore-prefixed twin, and releases the connection
 * in a finally block. The twin calls verifyInit, rejects a null m_nativeObj, then does one native
 * read or write, converting related native objects to and from their PDO wrappers through the
 * PDOConverter singleton. Lifecycle callbacks hand the object to the HookManager singleton.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;

import java.util.Date;

/**
 * Abstract, so callers get instances from concrete subclasses. The relation setters below cast
 * their argument to BHAssetImpl, BHProjectImpl, BHUserImpl and similar classes, so only objects
 * built on these implementation classes can be linked. Any other implementation of the interface
 * fails with a ClassCastException.
 */
public abstract class BHAssetImpl extends com.melmera.ddc.pdo.PDOImpl
        implements com.adobe.versioncue.edgextend.BHAsset
{     
     /** Called just after persistent object is brought into existence. */
    public void onCreate()
    {
        // Forwards creation to the shared HookManager, so all per-event behaviour lives there and
        // this class adds none. The method declares no checked exception, so a hook can only fail
        // here with an unchecked one.
        HookManager.getInstance().onCreate(this);
    }
    
    /** Called when persistent object is deleted. */
    public void onDelete() throws Exception
    {
        // Unlike onCreate, this declares Exception, so a failure inside the HookManager delete
        // hook propagates to whoever triggered the delete.
        HookManager.getInstance().onDelete(this);
    }
    
    /** Called just before changes are committed. */
    public void onPreCommit(int operationType) throws Exception
    {
        // The operationType is passed through untouched. Because Exception is declared, a hook
        // that throws here reaches the committing caller before the changes are written.
        HookManager.getInstance().onPreCommit(this, operationType);
    }

    /** Called just after changes are committed. */
    public void onPostCommit(int operationType)
    {
        // Declares no checked exception, so a post-commit hook cannot report a checked failure
        // through this path; the commit has already happened by the time it runs.
        HookManager.getInstance().onPostCommit(this, operationType);
    }

    /** Called when changes are all rolled back. */
    public void onRollback(int operationType)
    {
        // Passes the same operationType the framework supplied, unchanged, to the HookManager
        // rollback hook.
        HookManager.getInstance().onRollback(this, operationType);
    }


    //*************************************************************
    /** Default no-arg constructor. */
    public BHAssetImpl()
    {
    }

    /**
     * Internal constructor for internal use only.
     * Creates a BHAssetImpl from the specified native object.
     */
    public BHAssetImpl( NativePObject pobj )
    {
        // Hands the native object to PDOImpl. Every accessor below depends on the inherited
        // m_nativeObj, and each one refuses to work if that field is null.
        super( pobj );
    }
    

   /**
    * Template for every public accessor in the class: run onAccess, open a connection, delegate to
    * the underscore twin, close the connection. The connection is never passed to _getId. It is
    * only held for the span of the call so that the native read runs while one is open.
    */
   public int getId() throws com.melmera.ddc.pdo.PDOException
   {
       // Starts as null so the finally block still has a value to hand back if onAccess or
       // getConnection throws before a connection exists.
       Object conn = null;
       try {
           // Runs before the connection is taken. If onAccess throws, no connection is opened, and
           // the finally block passes the initial null.
           onAccess();
           // The returned handle is kept only so that the finally block can release exactly the
           // connection this call opened.
           conn = ConnectionFactoryHolder.getConnection();
           return _getId();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           // Runs on success and on failure alike, so each call returns its connection even when
           // the read throws.
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Does the work without onAccess and without taking a connection. Callers that use it directly
    * take on those two steps themselves, as the public wrapper does.
    */
   public int _getId() throws com.melmera.ddc.pdo.PDOException
   {
       // Comes before the null check, so an uninitialized metadata layer is reported as an
       // IllegalStateException instead of as an invalid object.
       verifyInit();
       // A null native object means this wrapper no longer has a backing record. Every underscore
       // method stops here with the same message.
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Primitive read with no null check, so a nullable column would need the getNull
           // pattern used by the Integer getters below.
           return m_nativeObj.getInt(BHAssetMDO.m_id);
       } catch (RuntimeException re) {
           // The same two-clause translation as the public wrapper. The outer wrapper therefore
           // receives either an unchanged runtime exception or one that was wrapped once.
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Same shape as getId. Only the underscore method it delegates to differs.
    */
   public String getUnionType() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getUnionType();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * The column is read as a string through the BHAssetMDO descriptor for unionType.
    */
   public String _getUnionType() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Unlike the date and Integer getters, this makes no getNull check first. Whatever
           // getString yields for a null column is returned as is.
           return m_nativeObj.getString(BHAssetMDO.m_unionType);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }

   /**
    * Public write path. The validation happens in _setUnionType, after onAccess has run and a
    * connection is open.
    */
   public void setUnionType(String resultUnionType) throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setUnionType(resultUnionType);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }
   
   /**
    * Rejects null before touching the native object, so a failed call leaves the stored value as
    * it was.
    */
   public void _setUnionType(String resultUnionType) throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // The check sits inside the try block, so its PDOException passes through the same
           // catch clauses as a store failure. Being unchecked, it leaves through the
           // RuntimeException clause unchanged. An empty string is not rejected.
           if (resultUnionType == null)
               throw new PDOException("Null attribute parameter.");
           
           // Writes the value into the native object. Nothing in this class commits it; commit is
           // signalled to the hooks through onPreCommit and onPostCommit.
           m_nativeObj.setString(BHAssetMDO.m_unionType, resultUnionType);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Wrapper for the integer type column. It follows the same open, delegate and close sequence.
    */
   public int getType() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getType();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Reads type as a primitive int with no null handling.
    */
   public int _getType() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // For example, a stored value of 3 comes back as 3. There is no boxing and no null
           // branch.
           return m_nativeObj.getInt(BHAssetMDO.m_type);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }

   /**
    * Takes a primitive, so there is no null case to reject, unlike setUnionType.
    */
   public void setType(int resultType) throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setType(resultType);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }
   
   /**
    * Writes the int straight through. No range check is applied, so any int value, negative ones
    * included, is passed on to setInt.
    */
   public void _setType(int resultType) throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Uses the same descriptor that _getType reads, so a value set here is what a later
           // getType in the same object returns.
           m_nativeObj.setInt(BHAssetMDO.m_type, resultType);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Returns a boxed Integer so that a database null can be told apart from a real id.
    */
   public Integer getParentId() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getParentId();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Nullable integer read. It first asks whether the column is null, and reads the int only when
    * it is not.
    */
   public Integer _getParentId() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // The getNull test must come first. Without it a null column would be read through
           // getInt, and the caller could not tell absence from a number. For example, a parentId
           // of 42 returns Integer 42, and a null column returns null.
           if (m_nativeObj.getNull(BHAssetMDO.m_parentId))
               return null;
           else
               return new Integer(m_nativeObj.getInt(BHAssetMDO.m_parentId));
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public wrapper for the project id. Its result follows the same null rule as getParentId.
    */
   public Integer getProjectId() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getProjectId();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Same nullable-integer pattern, reading the projectId descriptor.
    */
   public Integer _getProjectId() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Returns null when the projectId column is null. Otherwise the int is boxed, so 7
           // becomes Integer 7.
           if (m_nativeObj.getNull(BHAssetMDO.m_projectId))
               return null;
           else
               return new Integer(m_nativeObj.getInt(BHAssetMDO.m_projectId));
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public wrapper for the id of the referenced asset. It returns null when no id is stored.
    */
   public Integer getReferencedAssetId() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getReferencedAssetId();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Nullable read of referencedAssetId, using the same getNull-then-getInt order.
    */
   public Integer _getReferencedAssetId() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // The getNull test guards the getInt below. Skipping it would turn a null column into
           // whatever getInt produces.
           if (m_nativeObj.getNull(BHAssetMDO.m_referencedAssetId))
               return null;
           else
               return new Integer(m_nativeObj.getInt(BHAssetMDO.m_referencedAssetId));
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of the name column. It follows the same connection discipline as every other
    * accessor.
    */
   public String getName() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getName();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Plain string read without a getNull check, mirroring _getUnionType.
    */
   public String _getName() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           return m_nativeObj.getString(BHAssetMDO.m_name);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }

   /**
    * Public write of the name. The null rejection happens in _setName.
    */
   public void setName(String resultName) throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setName(resultName);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }
   
   /**
    * Null names are refused. An empty name is accepted because only the null reference is tested.
    */
   public void _setName(String resultName) throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Inside the try, so this PDOException passes through the RuntimeException clause
           // unchanged rather than being wrapped.
           if (resultName == null)
               throw new PDOException("Null attribute parameter.");
           
           // Overwrites the stored name in the native object; the previous value is not returned.
           m_nativeObj.setString(BHAssetMDO.m_name, resultName);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of the creation timestamp as a java.util.Date, or null when unset.
    */
   public Date getCreationDate() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getCreationDate();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Date columns use the same getNull guard as the Integer getters before calling getTime.
    */
   public Date _getCreationDate() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Returns null for a null column, so callers must handle a missing creation date rather
           // than expect a default.
           if (m_nativeObj.getNull(BHAssetMDO.m_creationDate))
               return null;
           else
               return m_nativeObj.getTime(BHAssetMDO.m_creationDate);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }

   /**
    * Public write of the creation date. It accepts null, unlike the string setters.
    */
   public void setCreationDate(Date resultCreationDate) throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setCreationDate(resultCreationDate);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }
   
   /**
    * A null argument clears the column instead of being rejected. That is the opposite of _setName
    * and _setUnionType.
    */
   public void _setCreationDate(Date resultCreationDate) throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Chooses between setNull and setTime. For example, passing null stores a database
           // null, which _getCreationDate then reads back as null.
           if (resultCreationDate == null)
               m_nativeObj.setNull(BHAssetMDO.m_creationDate);
           else
               m_nativeObj.setTime(BHAssetMDO.m_creationDate, resultCreationDate);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of the modification timestamp, nullable like the creation date.
    */
   public Date getModificationDate() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getModificationDate();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Same getNull-then-getTime sequence as _getCreationDate, applied to the modificationDate
    * descriptor.
    */
   public Date _getModificationDate() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // A null modificationDate column yields a null return, not an exception.
           if (m_nativeObj.getNull(BHAssetMDO.m_modificationDate))
               return null;
           else
               return m_nativeObj.getTime(BHAssetMDO.m_modificationDate);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }

   /**
    * Public write of the modification date. Null is allowed and clears the column.
    */
   public void setModificationDate(Date resultModificationDate) throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setModificationDate(resultModificationDate);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }
   
   /**
    * Null maps to setNull, and any other Date to setTime. There is no check that this date is not
    * earlier than the creation date.
    */
   public void _setModificationDate(Date resultModificationDate) throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // The branch keeps a null Date away from setTime by routing that case to setNull.
           if (resultModificationDate == null)
               m_nativeObj.setNull(BHAssetMDO.m_modificationDate);
           else
               m_nativeObj.setTime(BHAssetMDO.m_modificationDate, resultModificationDate);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of the modifying user's id as a nullable Integer.
    */
   public Integer getModificationUserId() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getModificationUserId();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Nullable integer read for modificationUserId, using the same pattern as _getParentId.
    */
   public Integer _getModificationUserId() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Checking getNull first lets a missing user show up as null rather than as a number.
           if (m_nativeObj.getNull(BHAssetMDO.m_modificationUserId))
               return null;
           else
               return new Integer(m_nativeObj.getInt(BHAssetMDO.m_modificationUserId));
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Returns a short with no null branch. The class places no limit on which values may be stored
    * in it.
    */
   public short getDeleted() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getDeleted();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Primitive short read. The flag has no null handling, so the column is treated as always
    * holding a value.
    */
   public short _getDeleted() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Reads through the deleted descriptor. Whatever short is stored, 0, 1 or another
           // value, is returned as is.
           return m_nativeObj.getShort(BHAssetMDO.m_deleted);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }

   /**
    * Public write of the deleted short. Nothing here restricts it to particular values.
    */
   public void setDeleted(short resultDeleted) throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setDeleted(resultDeleted);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }
   
   /**
    * Writes the short unchanged. Any value in the short range is accepted.
    */
   public void _setDeleted(short resultDeleted) throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Setting this only changes the column; it does not call onDelete or the HookManager.
           m_nativeObj.setShort(BHAssetMDO.m_deleted, resultDeleted);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of the group id, null when unset.
    */
   public Integer getGroupId() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getGroupId();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Nullable integer read of groupId.
    */
   public Integer _getGroupId() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // The getNull test comes first. For example, a groupId of 5 returns Integer 5 and a
           // null column returns null.
           if (m_nativeObj.getNull(BHAssetMDO.m_groupId))
               return null;
           else
               return new Integer(m_nativeObj.getInt(BHAssetMDO.m_groupId));
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of userId as a nullable Integer.
    */
   public Integer getUserId() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getUserId();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * The same guarded read, applied to the userId descriptor.
    */
   public Integer _getUserId() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Without this check a null userId could not be told apart from a numeric one.
           if (m_nativeObj.getNull(BHAssetMDO.m_userId))
               return null;
           else
               return new Integer(m_nativeObj.getInt(BHAssetMDO.m_userId));
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of settingsId, null when unset.
    */
   public Integer getSettingsId() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getSettingsId();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Guarded nullable read of settingsId.
    */
   public Integer _getSettingsId() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Returns null for a null column; otherwise boxes the int.
           if (m_nativeObj.getNull(BHAssetMDO.m_settingsId))
               return null;
           else
               return new Integer(m_nativeObj.getInt(BHAssetMDO.m_settingsId));
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of the head revision id, nullable.
    */
   public Integer getHeadRevisionId() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getHeadRevisionId();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Guarded nullable read of headRevisionId.
    */
   public Integer _getHeadRevisionId() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // A null headRevisionId column gives null here, matching the other Integer id getters.
           if (m_nativeObj.getNull(BHAssetMDO.m_headRevisionId))
               return null;
           else
               return new Integer(m_nativeObj.getInt(BHAssetMDO.m_headRevisionId));
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of the hasAcl short.
    */
   public short getHasAcl() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getHasAcl();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Primitive short read with no null branch.
    */
   public short _getHasAcl() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Returns the stored short unchanged. Nothing here checks it against whether the acl
           // blob is null.
           return m_nativeObj.getShort(BHAssetMDO.m_hasAcl);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }

   /**
    * Public write of hasAcl. It is independent of setAcl, so the two can be set to disagree.
    */
   public void setHasAcl(short resultHasAcl) throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setHasAcl(resultHasAcl);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }
   
   /**
    * Writes the short as given, without looking at the acl blob.
    */
   public void _setHasAcl(short resultHasAcl) throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Stored through the hasAcl descriptor only; the acl blob column is untouched.
           m_nativeObj.setShort(BHAssetMDO.m_hasAcl, resultHasAcl);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of the acl blob. It returns null when the column is null.
    */
   public byte[] getAcl() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getAcl();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Blob read guarded by getNull, so a missing acl returns null rather than an array.
    */
   public byte[] _getAcl() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // For a null column this returns null, not an empty array, so callers must test for
           // null before reading a length.
           if (m_nativeObj.getNull(BHAssetMDO.m_acl))
               return null;
           else
               return m_nativeObj.getBlob(BHAssetMDO.m_acl);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }

   /**
    * Public write of the acl blob. Null is accepted and clears the column.
    */
   public void setAcl(byte[] resultAcl) throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setAcl(resultAcl);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }
   
   /**
    * Null maps to setNull, and anything else to setBlob. An empty array is not null, so it goes
    * through setBlob.
    */
   public void _setAcl(byte[] resultAcl) throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // The null branch keeps setBlob from ever receiving a null array.
           if (resultAcl == null)
               m_nativeObj.setNull(BHAssetMDO.m_acl);
           else
               m_nativeObj.setBlob(BHAssetMDO.m_acl, resultAcl);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


   /**
    * Public read of the generation counter.
    */
   public int getGeneration() throws com.melmera.ddc.pdo.PDOException
   {
       Object conn = null;
       try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getGeneration();
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       } finally {
           ConnectionFactoryHolder.closeConnection(conn);
       }
    }

    
   /**
    * Primitive int read of generation with no null handling.
    */
   public int _getGeneration() throws com.melmera.ddc.pdo.PDOException
   {
       verifyInit();
       if (m_nativeObj == null)
           throw new PDOException("Object is no longer valid");
       
       try {
           // Returns the stored int as is. This class never changes it.
           return m_nativeObj.getInt(BHAssetMDO.m_generation);
       } catch (RuntimeException re) {
           throw re;
       } catch (Exception e) {
           throw new PDOException(e);
       }
    }


    /**
     * Public read of the single related parent asset. It uses the same connection handling as the
     * scalar getters.
     */
    public com.adobe.versioncue.edgextend.BHAsset getParent() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getParent();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Fetches the related native object, then converts it back into its PDO wrapper.
     */
    public com.adobe.versioncue.edgextend.BHAsset _getParent() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Navigates the parent relation descriptor rather than reading the parentId column.
            // The two are separate descriptors, and this class reads them independently.
            com.melmera.container.internal.NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetMDO.m_parent);
            // The converter returns a general object, and the cast narrows it to BHAsset. A
            // related object of another type would fail with a ClassCastException, which leaves as
            // a runtime exception.
            BHAsset t = (com.adobe.versioncue.edgextend.BHAsset)
                PDOConverter.getInstance().convertToPDO(pobj);
            
            return t;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public write of the parent link. A null argument is allowed.
     */
    public void setParent(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setParent(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * A null pdo is passed on as a null native object. A non-null one must be a BHAssetImpl, so
     * that its native object can be extracted.
     */
    public void _setParent(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Starts null so that passing no parent reaches setRelatedInstance with null.
            com.melmera.container.internal.NativePObject pobj = null;
            // The cast succeeds only for objects built on BHAssetImpl. Other BHAsset
            // implementations throw a ClassCastException, which passes through unchanged.
            if (pdo != null)
                pobj = ((BHAssetImpl)pdo).getPObject();
            
            // Replaces the link in a single call on the native object. It passes null through as
            // is when no parent was given.
            m_nativeObj.setRelatedInstance(BHAssetMDO.m_parent, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the children set as a raw Collection of PDO wrappers.
     */
    public java.util.Collection getChildren() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getChildren();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Reads a native enumeration for the children relation and converts it into a collection of
     * wrappers.
     */
    public java.util.Collection _getChildren() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // The enumeration comes straight from the native object, and the wrapper collection is
            // built from it through PDOConverter.
            com.melmera.container.internal.NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetMDO.m_children);
            // The returned Collection is raw. Its elements are whatever wrapper types
            // convertToPDOCollection yields.
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public replacement of the whole children set. A null collection is rejected.
     */
    public void setChildren(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setChildren(relCltn);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Checks the collection for null before checking m_nativeObj. A null argument on an invalid
     * object is therefore reported as a null collection.
     */
    public void _setChildren(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        // Sits outside the try block, unlike the null checks in the string setters, but the
        // exception is unchecked and leaves the same way.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Converts every element into its native object in one pass. Elements PDOConverter
            // cannot convert make it fail before setRelatedCollection is called.
            com.melmera.container.internal.NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            // Hands the whole array over in one call. An empty collection yields an empty array,
            // which goes to setRelatedCollection the same way as a full one.
            m_nativeObj.setRelatedCollection(BHAssetMDO.m_children, pobjs);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public addition of one child. A null child is rejected.
     */
    public void addToChildren(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToChildren(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Adds one asset to the children relation. Null is refused and the argument must be built on
     * BHAssetImpl.
     */
    public void _addToChildren(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        // Unlike _setParent, a null here is an error rather than a request to clear.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Extracts the native object from the wrapper. A non-BHAssetImpl argument throws a
            // ClassCastException here.
            com.melmera.container.internal.NativePObject pobj = ((BHAssetImpl)pdo).getPObject();
            // Adds a single member and leaves the others in place, unlike _setChildren, which
            // passes a whole array.
            m_nativeObj.addRelatedInstance(BHAssetMDO.m_children, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public removal of one child, with the same null rule as addToChildren.
     */
    public void removeFromChildren(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromChildren(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Removes one asset from the children relation. The argument must be non-null and built on
     * BHAssetImpl.
     */
    public void _removeFromChildren(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Same extraction as in _addToChildren, so both sides need the argument to be a
            // BHAssetImpl.
            com.melmera.container.internal.NativePObject pobj = ((BHAssetImpl)pdo).getPObject();
            // Calls removeRelatedInstance with the descriptor and native object; add and remove
            // use the same descriptor.
            m_nativeObj.removeRelatedInstance(BHAssetMDO.m_children, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the related project.
     */
    public com.adobe.versioncue.edgextend.BHProject getProject() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getProject();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Fetches the project link and converts it to its BHProject wrapper.
     */
    public com.adobe.versioncue.edgextend.BHProject _getProject() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Uses the project relation descriptor. This is separate from the projectId column
            // read by _getProjectId.
            com.melmera.container.internal.NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetMDO.m_project);
            // Cast to BHProject. A related object of another type fails with a ClassCastException.
            BHProject t = (com.adobe.versioncue.edgextend.BHProject)
                PDOConverter.getInstance().convertToPDO(pobj);
            
            return t;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public write of the project link. Null is allowed.
     */
    public void setProject(com.adobe.versioncue.edgextend.BHProject pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setProject(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Null clears by passing null through. A non-null value must be a BHProjectImpl.
     */
    public void _setProject(com.adobe.versioncue.edgextend.BHProject pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = null;
            // Casts to BHProjectImpl, so BHProject objects built on other classes cannot be
            // linked.
            if (pdo != null)
                pobj = ((BHProjectImpl)pdo).getPObject();
            
            // Replaces the project link in one call.
            m_nativeObj.setRelatedInstance(BHAssetMDO.m_project, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the asset this one refers to.
     */
    public com.adobe.versioncue.edgextend.BHAsset getReferencedAsset() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getReferencedAsset();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Fetches the referencedAsset link and converts it to a BHAsset wrapper.
     */
    public com.adobe.versioncue.edgextend.BHAsset _getReferencedAsset() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Reads the relation descriptor, not the referencedAssetId column.
            com.melmera.container.internal.NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetMDO.m_referencedAsset);
            // The cast narrows the converter's result to BHAsset.
            BHAsset t = (com.adobe.versioncue.edgextend.BHAsset)
                PDOConverter.getInstance().convertToPDO(pobj);
            
            return t;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public write of the referenced asset. Null is allowed.
     */
    public void setReferencedAsset(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setReferencedAsset(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Follows the same null-or-BHAssetImpl rule as _setParent.
     */
    public void _setReferencedAsset(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = null;
            // A null pdo skips the cast, leaving pobj null for setRelatedInstance.
            if (pdo != null)
                pobj = ((BHAssetImpl)pdo).getPObject();
            
            // Replaces the referencedAsset link on the native object.
            m_nativeObj.setRelatedInstance(BHAssetMDO.m_referencedAsset, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the set of assets pointing at this one.
     */
    public java.util.Collection getReferencingAsset() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getReferencingAsset();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Converts the native enumeration for referencingAsset into wrappers.
     */
    public java.util.Collection _getReferencingAsset() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // The enumeration is built from the referencingAsset descriptor on the native object.
            com.melmera.container.internal.NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetMDO.m_referencingAsset);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public replacement of the referencingAsset set. A null collection is rejected.
     */
    public void setReferencingAsset(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setReferencingAsset(relCltn);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Rejects a null collection, then converts the whole collection and replaces the relation in a
     * single call.
     */
    public void _setReferencingAsset(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Each element must be convertible by PDOConverter. Failure here happens before the
            // native relation is touched.
            com.melmera.container.internal.NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            // Passes the whole converted array to setRelatedCollection in one call.
            m_nativeObj.setRelatedCollection(BHAssetMDO.m_referencingAsset, pobjs);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public addition of one referencing asset. Null is rejected.
     */
    public void addToReferencingAsset(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToReferencingAsset(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Adds one BHAssetImpl-backed asset to referencingAsset.
     */
    public void _addToReferencingAsset(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        // Null is an error for additions, as with the other add methods.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Cast to BHAssetImpl. Other implementations throw a ClassCastException here.
            com.melmera.container.internal.NativePObject pobj = ((BHAssetImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHAssetMDO.m_referencingAsset, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public removal of one referencing asset.
     */
    public void removeFromReferencingAsset(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromReferencingAsset(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Removes one BHAssetImpl-backed asset from referencingAsset.
     */
    public void _removeFromReferencingAsset(com.adobe.versioncue.edgextend.BHAsset pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = ((BHAssetImpl)pdo).getPObject();
            // Calls removeRelatedInstance with the same descriptor that _addToReferencingAsset
            // uses.
            m_nativeObj.removeRelatedInstance(BHAssetMDO.m_referencingAsset, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the user who last modified the asset.
     */
    public com.adobe.versioncue.edgextend.BHUser getModificationUser() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getModificationUser();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Fetches the modificationUser link and converts it to a BHUser wrapper.
     */
    public com.adobe.versioncue.edgextend.BHUser _getModificationUser() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Separate from the modificationUserId column read by _getModificationUserId.
            com.melmera.container.internal.NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetMDO.m_modificationUser);
            // Cast to BHUser. A related object of another type fails here.
            BHUser t = (com.adobe.versioncue.edgextend.BHUser)
                PDOConverter.getInstance().convertToPDO(pobj);
            
            return t;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public write of the modifying user. Null is allowed.
     */
    public void setModificationUser(com.adobe.versioncue.edgextend.BHUser pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setModificationUser(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Null passes through to setRelatedInstance. Non-null values must be a BHUserImpl.
     */
    public void _setModificationUser(com.adobe.versioncue.edgextend.BHUser pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = null;
            // Casts to BHUserImpl to reach its native object.
            if (pdo != null)
                pobj = ((BHUserImpl)pdo).getPObject();
            
            // Replaces the modificationUser link in one call.
            m_nativeObj.setRelatedInstance(BHAssetMDO.m_modificationUser, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the owning group.
     */
    public com.adobe.versioncue.edgextend.BHGroup getGroup() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getGroup();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Fetches the group link and converts it to a BHGroup wrapper.
     */
    public com.adobe.versioncue.edgextend.BHGroup _getGroup() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Reads the group relation descriptor, not the groupId column.
            com.melmera.container.internal.NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetMDO.m_group);
            // Cast to BHGroup.
            BHGroup t = (com.adobe.versioncue.edgextend.BHGroup)
                PDOConverter.getInstance().convertToPDO(pobj);
            
            return t;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public write of the group link. Null is allowed.
     */
    public void setGroup(com.adobe.versioncue.edgextend.BHGroup pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setGroup(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Null passes through. Non-null values must be a BHGroupImpl.
     */
    public void _setGroup(com.adobe.versioncue.edgextend.BHGroup pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = null;
            // BHGroup objects built on other classes throw a ClassCastException here.
            if (pdo != null)
                pobj = ((BHGroupImpl)pdo).getPObject();
            
            // Replaces the group link on the native object.
            m_nativeObj.setRelatedInstance(BHAssetMDO.m_group, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the owning user. It returns the same interface type as getModificationUser,
     * through a different descriptor.
     */
    public com.adobe.versioncue.edgextend.BHUser getOwner() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getOwner();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Fetches the owner link and converts it to a BHUser wrapper.
     */
    public com.adobe.versioncue.edgextend.BHUser _getOwner() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Uses the owner descriptor, distinct from modificationUser, even though both return
            // BHUser.
            com.melmera.container.internal.NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetMDO.m_owner);
            // Cast to BHUser.
            BHUser t = (com.adobe.versioncue.edgextend.BHUser)
                PDOConverter.getInstance().convertToPDO(pobj);
            
            return t;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public write of the owner. Null is allowed.
     */
    public void setOwner(com.adobe.versioncue.edgextend.BHUser pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setOwner(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Null passes through. Non-null values must be a BHUserImpl.
     */
    public void _setOwner(com.adobe.versioncue.edgextend.BHUser pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = null;
            if (pdo != null)
                pobj = ((BHUserImpl)pdo).getPObject();
            
            // Writes only the owner link. The modificationUser link is a separate descriptor and
            // stays as it was.
            m_nativeObj.setRelatedInstance(BHAssetMDO.m_owner, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the related settings record.
     */
    public com.adobe.versioncue.edgextend.BHSettings getSettings() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getSettings();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Fetches the settings link and converts it to a BHSettings wrapper.
     */
    public com.adobe.versioncue.edgextend.BHSettings _getSettings() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Reads the settings relation, separate from the settingsId column.
            com.melmera.container.internal.NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetMDO.m_settings);
            // Cast to BHSettings.
            BHSettings t = (com.adobe.versioncue.edgextend.BHSettings)
                PDOConverter.getInstance().convertToPDO(pobj);
            
            return t;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public write of the settings link. Null is allowed.
     */
    public void setSettings(com.adobe.versioncue.edgextend.BHSettings pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setSettings(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Null passes through. Non-null values must be a BHSettingsImpl.
     */
    public void _setSettings(com.adobe.versioncue.edgextend.BHSettings pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = null;
            // Casts to BHSettingsImpl to reach the native object.
            if (pdo != null)
                pobj = ((BHSettingsImpl)pdo).getPObject();
            
            // Replaces the settings link in one call.
            m_nativeObj.setRelatedInstance(BHAssetMDO.m_settings, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the head revision record.
     */
    public com.adobe.versioncue.edgextend.BHAssetVersion getHeadRevision() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getHeadRevision();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Fetches the headRevision link and converts it to a BHAssetVersion wrapper.
     */
    public com.adobe.versioncue.edgextend.BHAssetVersion _getHeadRevision() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Separate from the headRevisionId column read by _getHeadRevisionId.
            com.melmera.container.internal.NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetMDO.m_headRevision);
            // Cast to BHAssetVersion.
            BHAssetVersion t = (com.adobe.versioncue.edgextend.BHAssetVersion)
                PDOConverter.getInstance().convertToPDO(pobj);
            
            return t;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public write of the head revision. Null is allowed.
     */
    public void setHeadRevision(com.adobe.versioncue.edgextend.BHAssetVersion pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setHeadRevision(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Null passes through. Non-null values must be a BHAssetVersionImpl.
     */
    public void _setHeadRevision(com.adobe.versioncue.edgextend.BHAssetVersion pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = null;
            // Casts to BHAssetVersionImpl.
            if (pdo != null)
                pobj = ((BHAssetVersionImpl)pdo).getPObject();
            
            // Sets only headRevision. Membership in assetVersions is managed through its own add
            // and remove methods.
            m_nativeObj.setRelatedInstance(BHAssetMDO.m_headRevision, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the asset's property records.
     */
    public java.util.Collection getAssetProperties() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssetProperties();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Converts the assetProperties enumeration into wrappers.
     */
    public java.util.Collection _getAssetProperties() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // The enumeration is built from the assetProperties descriptor.
            com.melmera.container.internal.NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetMDO.m_assetProperties);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public replacement of the whole property set. Null is rejected.
     */
    public void setAssetProperties(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setAssetProperties(relCltn);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Checks the collection for null, then m_nativeObj, then replaces the relation in one call.
     */
    public void _setAssetProperties(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Every element must convert, or the call fails before the relation is replaced.
            com.melmera.container.internal.NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            // Passes the whole array in one call.
            m_nativeObj.setRelatedCollection(BHAssetMDO.m_assetProperties, pobjs);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public addition of one property record.
     */
    public void addToAssetProperties(com.adobe.versioncue.edgextend.BHAssetProperty pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToAssetProperties(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Adds one BHAssetPropertyImpl-backed property. Null is refused.
     */
    public void _addToAssetProperties(com.adobe.versioncue.edgextend.BHAssetProperty pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Casts to BHAssetPropertyImpl. Other implementations throw a ClassCastException.
            com.melmera.container.internal.NativePObject pobj = ((BHAssetPropertyImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHAssetMDO.m_assetProperties, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public removal of one property record.
     */
    public void removeFromAssetProperties(com.adobe.versioncue.edgextend.BHAssetProperty pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromAssetProperties(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Removes one BHAssetPropertyImpl-backed property. Null is refused.
     */
    public void _removeFromAssetProperties(com.adobe.versioncue.edgextend.BHAssetProperty pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = ((BHAssetPropertyImpl)pdo).getPObject();
            // Calls removeRelatedInstance with the assetProperties descriptor used by the add
            // method.
            m_nativeObj.removeRelatedInstance(BHAssetMDO.m_assetProperties, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of collectionAssetToAssets. This relation has only getters in this class.
     */
    public java.util.Collection getCollectionAssetToAssets() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getCollectionAssetToAssets();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Converts the collectionAssetToAssets enumeration into wrappers.
     */
    public java.util.Collection _getCollectionAssetToAssets() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Built from the collectionAssetToAssets descriptor.
            com.melmera.container.internal.NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetMDO.m_collectionAssetToAssets);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of collectionItemAssetToAssets. This relation has only getters in this class.
     */
    public java.util.Collection getCollectionItemAssetToAssets() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getCollectionItemAssetToAssets();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Converts the collectionItemAssetToAssets enumeration into wrappers.
     */
    public java.util.Collection _getCollectionItemAssetToAssets() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Built from the collectionItemAssetToAssets descriptor.
            com.melmera.container.internal.NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetMDO.m_collectionItemAssetToAssets);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of every version record linked to this asset.
     */
    public java.util.Collection getAssetVersions() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssetVersions();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Converts the assetVersions enumeration into wrappers.
     */
    public java.util.Collection _getAssetVersions() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // The enumeration is built from the assetVersions descriptor.
            com.melmera.container.internal.NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetMDO.m_assetVersions);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public replacement of the assetVersions set. Null is rejected.
     */
    public void setAssetVersions(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setAssetVersions(relCltn);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Null collection check, validity check, bulk conversion, then a single replace.
     */
    public void _setAssetVersions(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Elements PDOConverter cannot convert fail here before the relation changes.
            com.melmera.container.internal.NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            // Passes the whole converted array for assetVersions in one call.
            m_nativeObj.setRelatedCollection(BHAssetMDO.m_assetVersions, pobjs);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public addition of one version record.
     */
    public void addToAssetVersions(com.adobe.versioncue.edgextend.BHAssetVersion pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToAssetVersions(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Adds one BHAssetVersionImpl-backed version. Null is refused.
     */
    public void _addToAssetVersions(com.adobe.versioncue.edgextend.BHAssetVersion pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Casts to BHAssetVersionImpl.
            com.melmera.container.internal.NativePObject pobj = ((BHAssetVersionImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHAssetMDO.m_assetVersions, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public removal of one version record.
     */
    public void removeFromAssetVersions(com.adobe.versioncue.edgextend.BHAssetVersion pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromAssetVersions(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Removes one BHAssetVersionImpl-backed version. Null is refused.
     */
    public void _removeFromAssetVersions(com.adobe.versioncue.edgextend.BHAssetVersion pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = ((BHAssetVersionImpl)pdo).getPObject();
            // Calls removeRelatedInstance with the assetVersions descriptor; headRevision is a
            // separate descriptor and is not touched here.
            m_nativeObj.removeRelatedInstance(BHAssetMDO.m_assetVersions, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of outgoing links. In this class the relation has a getter and an add method.
     */
    public java.util.Collection getOutgoingLinks() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getOutgoingLinks();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Converts the outgoingLinks enumeration into wrappers.
     */
    public java.util.Collection _getOutgoingLinks() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Built from the outgoingLinks descriptor.
            com.melmera.container.internal.NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetMDO.m_outgoingLinks);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public addition of one outgoing link.
     */
    public void addToOutgoingLinks(com.adobe.versioncue.edgextend.BHLink pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToOutgoingLinks(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Adds one BHLinkImpl-backed link to outgoingLinks. Null is refused.
     */
    public void _addToOutgoingLinks(com.adobe.versioncue.edgextend.BHLink pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Casts to BHLinkImpl. Other BHLink implementations throw a ClassCastException.
            com.melmera.container.internal.NativePObject pobj = ((BHLinkImpl)pdo).getPObject();
            // Adds one member to outgoingLinks and leaves the others in place.
            m_nativeObj.addRelatedInstance(BHAssetMDO.m_outgoingLinks, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of incoming links.
     */
    public java.util.Collection getIncomingLinks() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getIncomingLinks();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Converts the incomingLinks enumeration into wrappers.
     */
    public java.util.Collection _getIncomingLinks() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Built from the incomingLinks descriptor.
            com.melmera.container.internal.NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetMDO.m_incomingLinks);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public replacement of the incomingLinks set. Null is rejected.
     */
    public void setIncomingLinks(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setIncomingLinks(relCltn);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Null collection check, validity check, bulk conversion, then a single replace.
     */
    public void _setIncomingLinks(java.util.Collection relCltn) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Conversion failures stop the call before incomingLinks is replaced.
            com.melmera.container.internal.NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            // Passes the whole converted array for incomingLinks in one call.
            m_nativeObj.setRelatedCollection(BHAssetMDO.m_incomingLinks, pobjs);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public addition of one incoming link.
     */
    public void addToIncomingLinks(com.adobe.versioncue.edgextend.BHLink pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToIncomingLinks(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Adds one BHLinkImpl-backed link to incomingLinks. Null is refused.
     */
    public void _addToIncomingLinks(com.adobe.versioncue.edgextend.BHLink pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Casts to BHLinkImpl.
            com.melmera.container.internal.NativePObject pobj = ((BHLinkImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHAssetMDO.m_incomingLinks, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public removal of one incoming link.
     */
    public void removeFromIncomingLinks(com.adobe.versioncue.edgextend.BHLink pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromIncomingLinks(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Removes one BHLinkImpl-backed link from incomingLinks. Null is refused.
     */
    public void _removeFromIncomingLinks(com.adobe.versioncue.edgextend.BHLink pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = ((BHLinkImpl)pdo).getPObject();
            // Calls removeRelatedInstance with the incomingLinks descriptor used by the add
            // method.
            m_nativeObj.removeRelatedInstance(BHAssetMDO.m_incomingLinks, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public read of the lock record.
     */
    public com.adobe.versioncue.edgextend.BHLock getLock() throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getLock();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Fetches the lock link and converts it to a BHLock wrapper.
     */
    public com.adobe.versioncue.edgextend.BHLock _getLock() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            // Reads the lock relation descriptor on the native object.
            com.melmera.container.internal.NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetMDO.m_lock);
            // Cast to BHLock. A related object of another type fails with a ClassCastException.
            BHLock t = (com.adobe.versioncue.edgextend.BHLock)
                PDOConverter.getInstance().convertToPDO(pobj);
            
            return t;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Public write of the lock link. Null is allowed.
     */
    public void setLock(com.adobe.versioncue.edgextend.BHLock pdo) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setLock(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /**
     * Null passes through to setRelatedInstance. Non-null values must be a BHLockImpl.
     */
    public void _setLock(com.adobe.versioncue.edgextend.BHLock pdo) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        
        try {
            com.melmera.container.internal.NativePObject pobj = null;
            // Casts to BHLockImpl to reach its native object.
            if (pdo != null)
                pobj = ((BHLockImpl)pdo).getPObject();
            
            // Replaces the lock link in one call.
            m_nativeObj.setRelatedInstance(BHAssetMDO.m_lock, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


   /**
    * Builds the text from the public scalar getters. Each call runs onAccess and opens and closes
    * its own connection, so one toString costs seventeen rounds. A failure in any getter
    * propagates out of toString instead of producing partial text. Relations and the acl blob are
    * left out.
    */
   public String toString()
   {
       // Starts with the fixed "BHAsset:" label and appends one " <field=value>" segment per
       // column.
       StringBuffer sbuff = new StringBuffer("BHAsset:");
       sbuff.append(" <id=").append(getId()).append(">");
       sbuff.append(" <unionType=").append(getUnionType()).append(">");
       sbuff.append(" <type=").append(getType()).append(">");
       // Nullable getters append the text "null" when unset. For example, a missing parentId
       // appears as " <parentId=null>".
       sbuff.append(" <parentId=").append(getParentId()).append(">");
       sbuff.append(" <projectId=").append(getProjectId()).append(">");
       sbuff.append(" <referencedAssetId=").append(getReferencedAssetId()).append(">");
       sbuff.append(" <name=").append(getName()).append(">");
       // Dates are appended through Date.toString, so the rendering follows the JVM default time
       // zone.
       sbuff.append(" <creationDate=").append(getCreationDate()).append(">");
       sbuff.append(" <modificationDate=").append(getModificationDate()).append(">");
       sbuff.append(" <modificationUserId=").append(getModificationUserId()).append(">");
       sbuff.append(" <deleted=").append(getDeleted()).append(">");
       sbuff.append(" <groupId=").append(getGroupId()).append(">");
       sbuff.append(" <userId=").append(getUserId()).append(">");
       sbuff.append(" <settingsId=").append(getSettingsId()).append(">");
       sbuff.append(" <headRevisionId=").append(getHeadRevisionId()).append(">");
       // Shorts append as plain numbers. A stored value of 1 appears as " <hasAcl=1>".
       sbuff.append(" <hasAcl=").append(getHasAcl()).append(">");
       sbuff.append(" <generation=").append(getGeneration()).append(">");
       
       return sbuff.toString();
   }
   
   
    /**
     * Guards every underscore method. It returns silently when the BHAssetMDO metadata is
     * initialized, and otherwise always throws IllegalStateException, with a message that depends
     * on the service manager's state.
     */
    private void verifyInit() throws IllegalStateException
    {
        // Reads the static flag on BHAssetMDO. Only when it is false does the method probe the
        // service manager to choose a message.
        if (!BHAssetMDO.m_initialized) {
            try {
                // Both the lookup and getState below may throw. Such failures are caught further
                // down and turned into IllegalStateException.
                com.melmera.ddc.bootstrap.DDCServiceMgr ddcServiceMgr = com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();
                // a running service (state 1) means the metadata was initialized under another class loader
                if (ddcServiceMgr == null || ddcServiceMgr.getState() != 1) {
                    // Covers both a missing manager and a state other than 1.
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
                else {
                    // Reached when the manager reports state 1 while this class still sees the
                    // flag as false.
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
            }
            catch (IllegalStateException ise) {
                // This clause must precede the generic one. Otherwise the two messages thrown
                // above would be caught again by catch Exception and rewrapped with the third
                // message.
                throw ise;
            }
            catch (Exception e) {
                // Only the message text of the underlying exception is kept. Its type and stack
                // trace are lost, because no cause is attached.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
