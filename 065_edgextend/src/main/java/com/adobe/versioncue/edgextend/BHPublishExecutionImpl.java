/*
 * Exposes one stored publish-execution record as typed attributes and relationships, all read from
 * and written to the native object m_nativeObj inherited from BHExecutionImpl. Each public
 * accessor follows the same path: onAccess reports the access to the home for cache clearing, a
 * connection is taken from ConnectionFactoryHolder, the matching underscore method does the work,
 * and the connection is closed in finally on every outcome. Each underscore method first calls
 * verifyInit, and all but the state methods then reject a null native object before touching one
 * slot named by a BHPublishExecutionMDO constant. setState writes a whole BHPublishExecutionState
 * in one call after checking its key and generation against this object.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPublishExecutionMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Adds the publish-specific slots (server, label and log ids, transfer counters, connection and
 * plugin settings) to the inherited execution fields; setState also writes inherited ones such as
 * type and the start and end dates.
 */
public class BHPublishExecutionImpl extends BHExecutionImpl implements BHPublishExecution 
{
   ///////////////////////
   //   Lifecycle State (start)  //
   ///////////////////////
   @Override
   public void onCreate( )
   {
      // Passes straight to BHExecutionImpl; this class adds no create-time handling.
      super.onCreate();
   }

   /**
    * Delete handling is left entirely to the superclass.
    */
   @Override
   public void onDelete() throws Exception
   {
      super.onDelete();
   }

   @Override
   public void onPreCommit(int changeType) throws Exception
   {
      // changeType is forwarded untouched; its values are defined by the superclass and its
      // callers.
      super.onPreCommit( changeType );
   }

   /**
    * Post-commit handling is likewise inherited unchanged.
    */
   @Override
   public void onPostCommit(int changeType)
   {
      super.onPostCommit( changeType );
   }

   @Override
   public void onRollback(int changeType)
   {
      // Rollback adds nothing here and only delegates.
      super.onRollback( changeType );
   }
   ///////////////////////
   //   Lifecycle State (end)  //  
   ///////////////////////

   public BHPublishExecutionImpl()
   {
   }

   /**
    * Wraps an existing native object; if m_nativeObj ends up null, every underscore accessor below
    * throws "Object is no longer valid" instead of reading.
    */
   public BHPublishExecutionImpl( NativePObject pobj )
   {
      super( pobj );
   }

   //////////////////////
   // ProjectToPublishServerId attribute (start) //
   //////////////////////
   public Integer getProjectToPublishServerId() throws PDOException
   {
      // conn is declared outside the try so finally can close it; it stays null if onAccess or
      // getConnection fails first, and closeConnection is then called with null.
      Object conn = null;
      try 
      {
         // onAccess runs before the connection is opened, so the cache bookkeeping happens even
         // when the read then fails; it swallows its own exceptions, so it cannot stop the read.
         onAccess();
         // The connection is never passed to the underscore method; it is held here only so
         // finally can release it.
         conn = ConnectionFactoryHolder.getConnection();
         return _getProjectToPublishServerId( );
      }
      catch (RuntimeException re)
      {
         // PDOException must be unchecked, since toString below calls these getters without
         // declaring it, so this branch also rethrows PDOExceptions from the inner method as they
         // are instead of wrapping them twice.
         throw re;
      }
      catch (Exception e)
      {
          // Any other checked failure is wrapped so callers only have to deal with PDOException.
          throw new PDOException(e);
      } finally
      {
         // Runs on return and on every throw, so each public call gives back exactly the
         // connection it took.
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public Integer _getProjectToPublishServerId() throws PDOException
   {
      // verifyInit sits outside the try, so its IllegalStateException reaches the caller
      // unwrapped; the public getter's RuntimeException branch passes it on as well.
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // The null test comes first because getInt returns a primitive and cannot express an
         // unset slot; returning a null Integer lets callers tell a missing id from an id of 0.
         if (  m_nativeObj.getNull(BHPublishExecutionMDO.m_projectToPublishServerId) )
         {
            return null;
         }

         // Only reached when the slot is not null, so the boxed value is always a real stored id.
         return new Integer(m_nativeObj.getInt(BHPublishExecutionMDO.m_projectToPublishServerId));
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

   //////////////////////
   // ProjectToPublishServerId attribute (end)   //
   //////////////////////

   //////////////////////
   // LabelId attribute (start)                  //
   //////////////////////
   public Integer getLabelId() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getLabelId( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public Integer _getLabelId() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Same null-first rule as the server id: an unset label id comes back as null, not 0.
         if (  m_nativeObj.getNull(BHPublishExecutionMDO.m_labelId) )
         {
            return null;
         }

         // Boxes the stored label id once getNull has ruled out an unset slot.
         return new Integer(m_nativeObj.getInt(BHPublishExecutionMDO.m_labelId));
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

   //////////////////////
   // LabelId attribute (end)                    //
   //////////////////////

   //////////////////////
   // LogId attribute (start)                    //
   //////////////////////
   public Integer getLogId() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getLogId( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public Integer _getLogId() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // An unset log id is reported as null before getInt is asked for a value.
         if (  m_nativeObj.getNull(BHPublishExecutionMDO.m_logId) )
         {
            return null;
         }

         return new Integer(m_nativeObj.getInt(BHPublishExecutionMDO.m_logId));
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

   //////////////////////
   // LogId attribute (end)                      //
   //////////////////////

   //////////////////////
   // FilesToTransfer attribute (start)          //
   //////////////////////
   public int getFilesToTransfer() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getFilesToTransfer( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public int _getFilesToTransfer() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Unlike the three id getters there is no getNull test, so the primitive result is
         // whatever getInt gives for this slot even when it is unset.
         return m_nativeObj.getInt(BHPublishExecutionMDO.m_filesToTransfer) ;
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

   public void setFilesToTransfer( int resultFilesToTransfer ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setFilesToTransfer(resultFilesToTransfer);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setFilesToTransfer(int resultFilesToTransfer) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // The count is stored as given: no range check, so negative values are accepted.
         m_nativeObj.setInt(BHPublishExecutionMDO.m_filesToTransfer, resultFilesToTransfer) ;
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

   //////////////////////
   // FilesToTransfer attribute (end)            //
   //////////////////////

   //////////////////////
   // FilesTransferred attribute (start)         //
   //////////////////////
   public int getFilesTransferred() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getFilesTransferred( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public int _getFilesTransferred() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Read with no null test, matching the other int counters.
         return m_nativeObj.getInt(BHPublishExecutionMDO.m_filesTransferred) ;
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

   public void setFilesTransferred( int resultFilesTransferred ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setFilesTransferred(resultFilesTransferred);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setFilesTransferred(int resultFilesTransferred) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Writes the raw value; nothing ties it to FilesToTransfer, so transferred may exceed the
         // planned total.
         m_nativeObj.setInt(BHPublishExecutionMDO.m_filesTransferred, resultFilesTransferred) ;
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

   //////////////////////
   // FilesTransferred attribute (end)           //
   //////////////////////

   //////////////////////
   // BytesTransferred attribute (start)         //
   //////////////////////
   public BigDecimal getBytesTransferred() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getBytesTransferred( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public BigDecimal _getBytesTransferred() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Returned as getDecimal gives it, with no null test, so callers must handle whatever
         // that yields for an unset slot.
         return m_nativeObj.getDecimal(BHPublishExecutionMDO.m_bytesTransferred) ;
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

   public void setBytesTransferred( BigDecimal resultBytesTransferred ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setBytesTransferred(resultBytesTransferred);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setBytesTransferred(BigDecimal resultBytesTransferred) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // A null value is refused, so this setter can never clear the slot; because PDOException
         // is unchecked, the RuntimeException branch below rethrows it with its own message rather
         // than wrapping it.
         if ( resultBytesTransferred == null )
         {
            throw new PDOException("Null attribute parameter.");
         } 
         m_nativeObj.setDecimal(BHPublishExecutionMDO.m_bytesTransferred, resultBytesTransferred) ;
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

   //////////////////////
   // BytesTransferred attribute (end)           //
   //////////////////////

   //////////////////////
   // FilesTransferredError attribute (start)    //
   //////////////////////
   public int getFilesTransferredError() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getFilesTransferredError( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public int _getFilesTransferredError() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Error count read directly with no null test, like the other counters.
         return m_nativeObj.getInt(BHPublishExecutionMDO.m_filesTransferredError) ;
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

   public void setFilesTransferredError( int resultFilesTransferredError ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setFilesTransferredError(resultFilesTransferredError);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setFilesTransferredError(int resultFilesTransferredError) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // No check against FilesToTransfer or FilesTransferred; the three counters are
         // independent slots.
         m_nativeObj.setInt(BHPublishExecutionMDO.m_filesTransferredError, resultFilesTransferredError) ;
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

   //////////////////////
   // FilesTransferredError attribute (end)      //
   //////////////////////

   //////////////////////
   // ConnectionUrl attribute (start)            //
   //////////////////////
   public String getConnectionUrl() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getConnectionUrl( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public String _getConnectionUrl() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // The string is returned as stored, with no null test or trimming.
         return m_nativeObj.getString(BHPublishExecutionMDO.m_connectionUrl) ;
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

   public void setConnectionUrl( String resultConnectionUrl ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setConnectionUrl(resultConnectionUrl);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setConnectionUrl(String resultConnectionUrl) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Null is rejected here, whereas setState simply skips a null ConnectionUrl and leaves
         // the stored value unchanged.
         if ( resultConnectionUrl == null )
         {
            throw new PDOException("Null attribute parameter.");
         } 
         m_nativeObj.setString(BHPublishExecutionMDO.m_connectionUrl, resultConnectionUrl) ;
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

   //////////////////////
   // ConnectionUrl attribute (end)              //
   //////////////////////

   //////////////////////
   // ConnectionRelPath attribute (start)        //
   //////////////////////
   public String getConnectionRelPath() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getConnectionRelPath( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public String _getConnectionRelPath() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Read as stored; this class does not combine it with ConnectionUrl.
         return m_nativeObj.getString(BHPublishExecutionMDO.m_connectionRelPath) ;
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

   public void setConnectionRelPath( String resultConnectionRelPath ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setConnectionRelPath(resultConnectionRelPath);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setConnectionRelPath(String resultConnectionRelPath) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Rejects null for the same reason as ConnectionUrl; an empty string passes the check.
         if ( resultConnectionRelPath == null )
         {
            throw new PDOException("Null attribute parameter.");
         } 
         m_nativeObj.setString(BHPublishExecutionMDO.m_connectionRelPath, resultConnectionRelPath) ;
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

   //////////////////////
   // ConnectionRelPath attribute (end)          //
   //////////////////////

   //////////////////////
   // ConnectionOptions attribute (start)        //
   //////////////////////
   public String getConnectionOptions() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getConnectionOptions( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public String _getConnectionOptions() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Options come back as one raw string; any parsing is up to the caller.
         return m_nativeObj.getString(BHPublishExecutionMDO.m_connectionOptions) ;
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

   public void setConnectionOptions( String resultConnectionOptions ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setConnectionOptions(resultConnectionOptions);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setConnectionOptions(String resultConnectionOptions) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Null is refused; the only way to leave this slot untouched is to not call the setter.
         if ( resultConnectionOptions == null )
         {
            throw new PDOException("Null attribute parameter.");
         } 
         m_nativeObj.setString(BHPublishExecutionMDO.m_connectionOptions, resultConnectionOptions) ;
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

   //////////////////////
   // ConnectionOptions attribute (end)          //
   //////////////////////

   //////////////////////
   // PluginOptions attribute (start)            //
   //////////////////////
   public String getPluginOptions() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getPluginOptions( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public String _getPluginOptions() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Returned as stored, with no null test.
         return m_nativeObj.getString(BHPublishExecutionMDO.m_pluginOptions) ;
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

   public void setPluginOptions( String resultPluginOptions ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setPluginOptions(resultPluginOptions);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setPluginOptions(String resultPluginOptions) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Same null rule as the other string setters, raised as the unchecked PDOException.
         if ( resultPluginOptions == null )
         {
            throw new PDOException("Null attribute parameter.");
         } 
         m_nativeObj.setString(BHPublishExecutionMDO.m_pluginOptions, resultPluginOptions) ;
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

   //////////////////////
   // PluginOptions attribute (end)              //
   //////////////////////

   //////////////////////
   // ProjectToPublishServer relationship (start)  //
   //////////////////////

   public BHProjectToPublishServer getProjectToPublishServer() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getProjectToPublishServer( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public BHProjectToPublishServer _getProjectToPublishServer() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // getRelatedInstance gives the native object of the linked record; PDOConverter then
         // turns it into its typed wrapper.
         NativePObject pobj = m_nativeObj.getRelatedInstance(BHPublishExecutionMDO.m_projectToPublishServer);
         // The cast relies on the converter producing a BHProjectToPublishServer for this slot;
         // any other type fails with ClassCastException, which the RuntimeException branch passes
         // on unwrapped.
         return (BHProjectToPublishServer) PDOConverter.getInstance().convertToPDO(pobj);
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

   public void setProjectToPublishServer( BHProjectToPublishServer pdo ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setProjectToPublishServer(pdo);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setProjectToPublishServer( BHProjectToPublishServer pdo ) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         NativePObject pobj = null;
         // Unlike the string setters, a null pdo is accepted and passed on as a null native
         // object.
         if ( pdo != null )
         { 
            // Assumes every BHProjectToPublishServer given here is a BHProjectToPublishServerImpl;
            // any other implementation fails with ClassCastException before anything is written.
            pobj = ((BHProjectToPublishServerImpl)pdo).getPObject();
         } 
         // Only the relationship slot is written; the separate ProjectToPublishServerId slot is
         // not touched in this method.
         m_nativeObj.setRelatedInstance(BHPublishExecutionMDO.m_projectToPublishServer, pobj);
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

   //////////////////////
   // ProjectToPublishServer relationship (end)  //
   //////////////////////

   //////////////////////
   // Label relationship (start)                 //
   //////////////////////

   public BHLabel getLabel() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getLabel( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public BHLabel _getLabel() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // Same path as the server relationship: fetch the linked native object, then convert it
         // to its wrapper.
         NativePObject pobj = m_nativeObj.getRelatedInstance(BHPublishExecutionMDO.m_label);
         // The converter's result is cast to BHLabel; a mismatch surfaces as an unwrapped
         // ClassCastException.
         return (BHLabel) PDOConverter.getInstance().convertToPDO(pobj);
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

   public void setLabel( BHLabel pdo ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setLabel(pdo);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setLabel( BHLabel pdo ) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         NativePObject pobj = null;
         if ( pdo != null )
         { 
            // The label must be a BHLabelImpl so its native object can be taken; a null label
            // skips this and writes null.
            pobj = ((BHLabelImpl)pdo).getPObject();
         } 
         // Writes the link only; the LabelId slot is not set in this method.
         m_nativeObj.setRelatedInstance(BHPublishExecutionMDO.m_label, pobj);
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

   //////////////////////
   // Label relationship (end)                   //
   //////////////////////

   //////////////////////
   // ProcessLog relationship (start)            //
   //////////////////////

   public BHAbstractProcessLog getProcessLog() throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getProcessLog( );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public BHAbstractProcessLog _getProcessLog() throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         // The slot is typed by the abstract log type, so the converter decides which concrete
         // wrapper comes back.
         NativePObject pobj = m_nativeObj.getRelatedInstance(BHPublishExecutionMDO.m_processLog);
         // The cast to BHAbstractProcessLog accepts any wrapper type that extends it.
         return (BHAbstractProcessLog) PDOConverter.getInstance().convertToPDO(pobj);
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

   public void setProcessLog( BHAbstractProcessLog pdo ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setProcessLog(pdo);
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setProcessLog( BHAbstractProcessLog pdo ) throws PDOException
   {
      verifyInit();
      if( m_nativeObj == null )
      {
         throw new PDOException( "Object is no longer valid" );
      }
      try
      {
         NativePObject pobj = null;
         if ( pdo != null )
         { 
            // Every non-null log passed in must extend BHAbstractProcessLogImpl, the class that
            // supplies getPObject.
            pobj = ((BHAbstractProcessLogImpl)pdo).getPObject();
         } 
         // A null pdo reaches here as a null native object, exactly as with the other two
         // relationships.
         m_nativeObj.setRelatedInstance(BHPublishExecutionMDO.m_processLog, pobj);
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

   //////////////////////
   // ProcessLog relationship (end)              //
   //////////////////////

   protected void register()
   {
      ((BHPublishExecutionHomeImpl)BHPublishExecutionHome.getInstance()).registerForCacheClearing(this);
   }

   /**
    * Reverses register by removing this object from the home's cache-clearing set; both cast the
    * singleton home to BHPublishExecutionHomeImpl.
    */
   protected void unregister()
   {
      ((BHPublishExecutionHomeImpl)BHPublishExecutionHome.getInstance()).unregisterForCacheClearing(this);
   }

   @Override
   protected void onAccess()
   {
       // Every failure inside is swallowed, including a failed cast or a null m_nativeObj, so
       // cache bookkeeping never stops an access; a null native object is reported later by the
       // underscore method instead.
       try
       {
           BHPublishExecutionHomeImpl homeImpl = (BHPublishExecutionHomeImpl)BHPublishExecutionHome.getInstance();
           // When the home has access tracking turned off, nothing is recorded and the native
           // object is not consulted.
           if ( homeImpl.getOnAccessEnabled())  
           {
               // clearing policy 2 means the object is never cleared from the cache
               if ( m_nativeObj.getClearingPolicy() != 2)
               {
                   // Tells the home this object was just used, so its cache-clearing logic can
                   // account for it.
                   homeImpl.onAccessForCacheClearing(this);
               }
           }
       } catch (Exception e)
       {
       }
   }

   /**
    * Unlike the accessors, this needs no connection and skips onAccess.
    */
   public Object getPrimaryKey() throws PDOException
   {
      verifyInit();
      // The key wraps only getId, so two wrappers with the same id give equal-valued keys if
      // BHPublishExecutionKey compares by id.
      return new BHPublishExecutionKey( getId() );
   }

   /**
    * Same connection and onAccess wrapping as the attribute getters, around _getState.
    */
   public EntityState getState( int stateFlag ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         return _getState( stateFlag );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public EntityState _getState( int stateFlag ) throws PDOException
   {
      verifyInit();
      // Only flags 0 and 1 are accepted; for example, -1 or 2 throws before any state object is
      // made.
      if ( (stateFlag < 0) || (stateFlag > 1) )
      {
         throw new PDOException("Invalid state stateFlag");
      }
      // The state object keeps this instance and the flag; it does not check m_nativeObj here.
      return new BHPublishExecutionState( this, stateFlag );
   }

   /**
    * Applies a whole state object under one connection instead of one per attribute.
    */
   public void setState( EntityState state ) throws PDOException
   {
      Object conn = null;
      try 
      {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();
         _setState( state );
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      } finally
      {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   // internal API, for generated code, optimized for bulk data access.
   // no transaction/connection lifecycle management.
   public void _setState( EntityState state ) throws PDOException
   {
      verifyInit();

      // instanceof is false for null, so a null state is refused with the same mismatch message as
      // a wrong type.
      if ( !(state instanceof BHPublishExecutionState) )
      {
         throw new PDOException("State object mismatch");
      }

      try
      {
         BHPublishExecutionState st = (BHPublishExecutionState) state;

         // A null id in the state skips this check; otherwise it must equal this object's id, so a
         // state with id 7 applied to the record with id 8 throws.
         if ( (st.getId() != null) && ( st.getId().intValue() != _getId() ) )
         {
             throw new PDOException("Primary Key attribute mismatch");
         }

         // The generation acts as an optimistic-locking check: a state carrying generation 3 is
         // refused once this object is at 4, and a null generation skips the test.
         if ( (st.getGeneration() != null ) && ( st.getGeneration().intValue() != _getGeneration() ) ) 
         {
             throw new PDOException("Optimistic control attribute mismatch");
         }


         // The two lists are parallel: entry i of nullArray says whether node i stands for a null,
         // and every branch below adds to both so their indices stay aligned.
         ArrayList nodeArray = new ArrayList();
         ArrayList nullArray = new ArrayList();
         int useDefault = 0;
         boolean isNull = false;

         // write Type attribute

         if ( st.getType() != null )
         {
             // Type is written only when present; a null Type leaves the stored value alone
             // whatever getIgnoreNulls says.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_type,st.getType().intValue()) );
             nullArray.add( StateUtil.FALSE );
         }

         // write StartDate attribute

         if ( st.getStartDate() != null )
         {
             // For StartDate a null has two outcomes: with ignoreNulls false a placeholder 0 node
             // is added and flagged TRUE, marking the slot null; with ignoreNulls true nothing is
             // added and the stored date stays.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_startDate,st.getStartDate()) );
             nullArray.add( StateUtil.FALSE );
         } else if ( !st.getIgnoreNulls() ) {
             // The 0 here is only a filler value; the matching TRUE in nullArray is what marks the
             // slot as null.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_startDate, 0));
             nullArray.add( StateUtil.TRUE );
         }

         // write EndDate attribute

         if ( st.getEndDate() != null )
         {
             // EndDate follows the same three-way rule as StartDate: value, explicit null, or left
             // unchanged.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_endDate,st.getEndDate()) );
             nullArray.add( StateUtil.FALSE );
         } else if ( !st.getIgnoreNulls() ) {
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_endDate, 0));
             nullArray.add( StateUtil.TRUE );
         }

         // write IsPending attribute

         if ( st.getIsPending() != null )
         {
             // IsPending is stored as a short; a null with ignoreNulls false is written as null
             // via the TRUE flag below.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_isPending,st.getIsPending().shortValue()) );
             nullArray.add( StateUtil.FALSE );
         } else if ( !st.getIgnoreNulls() ) {
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_isPending, 0));
             // This is the last attribute that can be nulled through setState; every slot after it
             // can only be set or skipped.
             nullArray.add( StateUtil.TRUE );
         }

         // write WasCanceled attribute

         if ( st.getWasCanceled() != null )
         {
             // Like Type, WasCanceled is skipped when null, so setState cannot clear it.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_wasCanceled,st.getWasCanceled().shortValue()) );
             nullArray.add( StateUtil.FALSE );
         }

         // write FilesToTransfer attribute

         if ( st.getFilesToTransfer() != null )
         {
             // From here on every attribute is written only when non-null, so a null in the state
             // always leaves the stored value unchanged.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_filesToTransfer,st.getFilesToTransfer().intValue()) );
             nullArray.add( StateUtil.FALSE );
         }

         // write FilesTransferred attribute

         if ( st.getFilesTransferred() != null )
         {
             // Boxed counters are unwrapped with intValue only after the null test, so no null
             // reaches unboxing.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_filesTransferred,st.getFilesTransferred().intValue()) );
             nullArray.add( StateUtil.FALSE );
         }

         // write BytesTransferred attribute

         if ( st.getBytesTransferred() != null )
         {
             // The BigDecimal is stored as given, with no scale or sign check.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_bytesTransferred,st.getBytesTransferred()) );
             nullArray.add( StateUtil.FALSE );
         }

         // write FilesTransferredError attribute

         if ( st.getFilesTransferredError() != null )
         {
             // Error count follows the same set-or-skip rule as the other counters.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_filesTransferredError,st.getFilesTransferredError().intValue()) );
             nullArray.add( StateUtil.FALSE );
         }

         // write ConnectionUrl attribute

         if ( st.getConnectionUrl() != null )
         {
             // Unlike _setConnectionUrl, a null here does not fail; the slot is skipped.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_connectionUrl,st.getConnectionUrl()) );
             nullArray.add( StateUtil.FALSE );
         }

         // write ConnectionRelPath attribute

         if ( st.getConnectionRelPath() != null )
         {
             // Skipped when null, as with the other string attributes.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_connectionRelPath,st.getConnectionRelPath()) );
             nullArray.add( StateUtil.FALSE );
         }

         // write ConnectionOptions attribute

         if ( st.getConnectionOptions() != null )
         {
             // Set only when the state carries a value.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_connectionOptions,st.getConnectionOptions()) );
             nullArray.add( StateUtil.FALSE );
         }

         // write PluginOptions attribute

         if ( st.getPluginOptions() != null )
         {
             // The last attribute collected; the node and flag lists now have the same length.
             nodeArray.add( new NativeAttrNode(BHPublishExecutionMDO.m_pluginOptions,st.getPluginOptions()) );
             nullArray.add( StateUtil.FALSE );
         }

         // One setState call writes all collected slots; id and generation are only checked above,
         // never written, and if nothing was collected both arrays are empty.
         m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray) );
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
    * Meant for display; each value goes through its public getter.
    */
   @Override
   public String toString()
   {
      // Each public getter called below opens and closes its own connection and runs onAccess, so
      // one toString takes eleven connections plus whatever super.toString uses.
      StringBuffer sbuff = new StringBuffer( "BHPublishExecution:" );
      // The ids print as "null" when unset, because their getters return a null Integer.
      sbuff.append( " <" ).append( "projectToPublishServerId" ).append( "=" ).append(getProjectToPublishServerId()).append(">" );
      sbuff.append( " <" ).append( "labelId" ).append( "=" ).append(getLabelId()).append(">" );
      sbuff.append( " <" ).append( "logId" ).append( "=" ).append(getLogId()).append(">" );
      // The int counters always print a number, since their getters return primitives.
      sbuff.append( " <" ).append( "filesToTransfer" ).append( "=" ).append(getFilesToTransfer()).append(">" );
      sbuff.append( " <" ).append( "filesTransferred" ).append( "=" ).append(getFilesTransferred()).append(">" );
      // The BigDecimal prints through its own toString, so large byte counts keep full precision.
      sbuff.append( " <" ).append( "bytesTransferred" ).append( "=" ).append(getBytesTransferred()).append(">" );
      sbuff.append( " <" ).append( "filesTransferredError" ).append( "=" ).append(getFilesTransferredError()).append(">" );
      // String attributes are printed raw, so a URL or option string shows in full.
      sbuff.append( " <" ).append( "connectionUrl" ).append( "=" ).append(getConnectionUrl()).append(">" );
      sbuff.append( " <" ).append( "connectionRelPath" ).append( "=" ).append(getConnectionRelPath()).append(">" );
      sbuff.append( " <" ).append( "connectionOptions" ).append( "=" ).append(getConnectionOptions()).append(">" );
      sbuff.append( " <" ).append( "pluginOptions" ).append( "=" ).append(getPluginOptions()).append(">" );
      // The inherited fields come last, after the word extends.
      sbuff.append( " extends " ).append( super.toString() );
      return sbuff.toString();
   }

    /**
      * Verifies that DDC is initialized and its metadata is visible
      */
    private void verifyInit() throws IllegalStateException
    {
        // Checks one static flag on BHPublishExecutionMDO and returns at once when it is set; only
        // the failing path looks at DDCServiceMgr.
        if( !BHPublishExecutionMDO.m_initialized )
        {
            try
            {
                // Queried only to choose the message; whichever branch runs, this path ends in
                // IllegalStateException.
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // State 1 with a manager present gets the class-loader message; a missing manager
                // or any other state gets the not-initialized message.
                if( ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
                {
                    // DDC is initialized, but can not see metadata.
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else
                {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                } 
            } catch (IllegalStateException ise)
            {
                // Rethrown as it is so the general catch below does not replace the specific
                // message with the generic one.
                throw ise;
            }
            catch (Exception e)
            {
                // Any other failure while checking, such as from getInstance or getState, becomes
                // an IllegalStateException carrying that failure's message.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }

}
