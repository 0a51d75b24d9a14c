/*
 * Persistent implementation of a file transfer log entity that copies its attributes out to state
 * objects and writes them back in. The public getState and setState notify the home of the access,
 * open a connection through ConnectionFactoryHolder, call the underscore version that does the
 * work, and close the connection in finally. The underscore versions leave connection handling to
 * the caller. Every state read, state write and key lookup first runs verifyInit, which throws
 * IllegalStateException if the static metadata is not initialized.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHFileTransferLogMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

public class BHFileTransferLogImpl extends BHAbstractProcessLogImpl implements BHFileTransferLog
{
  /**
   * onCreate() is called on creation of entity
   **/
  public void onCreate() { super.onCreate(); }

  /**
   * onDelete() is called when the entity is deleted
   **/
  public void onDelete() throws Exception { super.onDelete(); }

  /**
   * onPreCommit() is called before the entity transaction is committed
   **/
  public void onPreCommit(int persistenceOpCode) throws Exception { super.onPreCommit( persistenceOpCode ); }

  /**
   * onPostCommit() is called after the entity transaction is committed
   **/
  public void onPostCommit(int persistenceOpCode) { super.onPostCommit( persistenceOpCode ); }

  /**
   * onRollback() is called when the entity transaction is rolled back
   **/
  public void onRollback(int persistenceOpCode) { super.onRollback( persistenceOpCode ); }

  /**
   * Empty constructor; all setup is left to the superclass default constructor.
   */
  public BHFileTransferLogImpl()
  {}

  public BHFileTransferLogImpl(NativePObject pobj)
  {
    // Binds this entity to the given native persistent object by handing it to the superclass.
    super( pobj );
  }
  
  /**
   * Cache manager registration
   */
  protected void register()
  {
    ((BHFileTransferLogHomeImpl)BHFileTransferLogHome.getInstance()).registerForCacheClearing( this );
  }
    
  /**
   * Cache manager unregistration
   */
  protected void unregister()
  {
    ((BHFileTransferLogHomeImpl)BHFileTransferLogHome.getInstance()).unregisterForCacheClearing( this );
  }


  /**
   * Notifies the home of an access for cache clearing, unless the clearing policy is 2
   */
  protected void onAccess()
  {
    // Any exception, including failure to obtain the home, is swallowed, so an access notification
    // never makes the calling getState or setState fail.
    try
    {
      BHFileTransferLogHomeImpl home = (BHFileTransferLogHomeImpl) BHFileTransferLogHome.getInstance();
      // A notification is sent only when the home has access notifications enabled and the native
      // object's clearing policy is not 2.
      if (home.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2)
        home.onAccessForCacheClearing( this );
    }
    catch (Exception ignored)
    {
    }
  }

  

  /**
   * Get primary key
   */
  public Object getPrimaryKey() throws PDOException
    {

    // Throws IllegalStateException on uninitialized metadata before any key is built from the id.
    verifyInit();

    Object pk = new BHFileTransferLogKey( getId() );
    
    return pk;
  }
        
  /**
   * Get state
   */
  public EntityState getState( int stateFlag ) throws PDOException
  {
    // This is declared outside the try so that finally can reach it. If getConnection throws, it
    // is still null when passed to closeConnection.
    Object connection = null;
    try
    {
      onAccess();
      // The connection stays open for the duration of _getState and is released in finally on both
      // success and failure.
      connection = ConnectionFactoryHolder.getConnection();
      return _getState( stateFlag );
    }
    catch ( RuntimeException re )
    {
      // Runtime exceptions pass through unchanged; only checked exceptions are wrapped in a
      // PDOException below.
      throw re;
    }
    catch ( Exception e )
    {
      throw new PDOException( e );
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection( connection );
    }
  }

  /**
   * Get state; only state flags 0 and 1 are accepted
   */
  public EntityState _getState( int stateFlag ) throws PDOException
  {
    verifyInit();
    // Flag 0 gives a state without log data, and flag 1 also copies the log data. Any other value,
    // such as 2 or -1, is rejected.
    if( stateFlag >= 0 && stateFlag <= 1 )
    {
      return new BHFileTransferLogState( this, stateFlag );
    }
    throw new PDOException( "Invalid state stateFlag" );
  }

  /**
   * Set state
   */
  public void setState( EntityState stateObject ) throws PDOException
  {
    Object connection = null;
    try
    {
      onAccess();
      connection = ConnectionFactoryHolder.getConnection();
      _setState( stateObject );
    }
    catch ( RuntimeException re )
    {
      throw re;
    }
    catch ( Exception e )
    {
      throw new PDOException( e );
    }
    finally
    {
      ConnectionFactoryHolder.closeConnection( connection );
    }
  }

  /**
   * Set state
   */
  public void _setState( EntityState stateObject ) throws PDOException
  {
    verifyInit();
    // Also rejects a null state, because instanceof is false for null.
    if( ! (stateObject instanceof BHFileTransferLogState) )
    {
      throw new PDOException( "State object mismatch" );
    }

    try
    {
      BHFileTransferLogState state = (BHFileTransferLogState) stateObject;
      // A null id in the state skips the check. Otherwise it must equal this entity's id, so a
      // state with id 7 applied to entity 8 throws.
      if( state.getId() == null || state.getId().intValue() == this._getId() )
      {
        // ok
      }
      else
      {
        throw new PDOException( "Primary Key attribute mismatch" );
      }
      // The generation follows the same rule: null skips the check, and any other value that
      // differs from the entity's current generation refuses the write.
      if( state.getGeneration() == null || state.getGeneration().intValue() == this._getGeneration() )
      {
        // ok
      }
      else
      {
        throw new PDOException( "Optimistic control attribute mismatch" );
      }
      // These lists are parallel: entry i of nullArray says whether attribute i of nodeArray is
      // being set to null.
      ArrayList nodeArray = new ArrayList();
      ArrayList nullArray = new ArrayList();
      int n = 0;
      boolean b = false;
      // A non-null value is added with a FALSE null flag. A null value adds a placeholder 0 with a
      // TRUE flag, unless ignoreNulls is set, in which case the attribute is left out of the
      // update.
      if ( state.getType() != null )
      {
        nodeArray.add( new NativeAttrNode( BHFileTransferLogMDO.m_type, state.getType().intValue() ) );
        nullArray.add( StateUtil.FALSE );
      }
      else if( ! state.getIgnoreNulls() )
      {
        nodeArray.add( new NativeAttrNode( BHFileTransferLogMDO.m_type, 0 ) );
        nullArray.add( StateUtil.TRUE );
      }
      if ( state.getColumnDefintion() != null )
      {
        nodeArray.add( new NativeAttrNode( BHFileTransferLogMDO.m_columnDefintion, state.getColumnDefintion() ) );
        nullArray.add( StateUtil.FALSE );
      }
      else if( ! state.getIgnoreNulls() )
      {
        nodeArray.add( new NativeAttrNode( BHFileTransferLogMDO.m_columnDefintion, 0 ) );
        nullArray.add( StateUtil.TRUE );
      }
      // Unlike the other attributes, a null numRows is always left out, even when ignoreNulls is
      // false.
      if ( state.getNumRows() != null )
      {
        nodeArray.add( new NativeAttrNode( BHFileTransferLogMDO.m_numRows, state.getNumRows().intValue() ) );
        nullArray.add( StateUtil.FALSE );
      }
      if ( state.getDateFirstEntry() != null )
      {
        nodeArray.add( new NativeAttrNode( BHFileTransferLogMDO.m_dateFirstEntry, state.getDateFirstEntry() ) );
        nullArray.add( StateUtil.FALSE );
      }
      else if( ! state.getIgnoreNulls() )
      {
        nodeArray.add( new NativeAttrNode( BHFileTransferLogMDO.m_dateFirstEntry, 0 ) );
        nullArray.add( StateUtil.TRUE );
      }
      if ( state.getDateLastEntry() != null )
      {
        nodeArray.add( new NativeAttrNode( BHFileTransferLogMDO.m_dateLastEntry, state.getDateLastEntry() ) );
        nullArray.add( StateUtil.FALSE );
      }
      else if( ! state.getIgnoreNulls() )
      {
        nodeArray.add( new NativeAttrNode( BHFileTransferLogMDO.m_dateLastEntry, 0 ) );
        nullArray.add( StateUtil.TRUE );
      }

      // All scalar attributes are written in one call before the log data. An exception from
      // _setLogData therefore comes after the scalars have already been set.
      m_nativeObj.setState( StateUtil.toNativeAttrNodeArray( nodeArray ), StateUtil.toBooleanArray( nullArray ) );
      // Log data follows the same null rule, but it clears by passing null to _setLogData instead
      // of using a null flag.
      if( state.getLogData() != null )
      {
        _setLogData( state.getLogData() );
      }
      else if( ! state.getIgnoreNulls() )
      {
        _setLogData( null );
      }
    }
    catch ( RuntimeException re )
    {
      throw re;
    }
    catch ( Exception e )
    {
      throw new PDOException( e );
    }
  }


  public String toString()
  {
    // The result is the prefix, then " extends ", then the superclass string.
    StringBuffer sbuff = new StringBuffer( "BHFileTransferLog:" );
    sbuff.append( " extends ").append( super.toString() );
    return sbuff.toString();
  }

  
  /** 
   * Verify that static metadata is properly initialized
   */
  private void verifyInit() throws IllegalStateException
  {
    // The method throws only when the metadata is uninitialized. The try exists to turn any
    // failure while querying the service manager into an IllegalStateException.
    if ( BHFileTransferLogMDO.m_initialized == false )
    {
      try
      {
        DDCServiceMgr ddcm = DDCServiceMgr.getInstance();
        // If the service manager reports state 1 while the metadata is uninitialized, the message
        // points at class loader configuration. Otherwise initialization is reported as not done
        // or failed.
        if ( ddcm != null && ddcm.getState() == 1 )
        {
          throw new java.lang.IllegalStateException( "DataXtend unable to access initialized metadata: check class loader configuration" );
        }
        else
        {
          throw new java.lang.IllegalStateException( "DataXtend has not been initialized or initialization has failed" );
        }
      }
      catch (IllegalStateException ise)
      {
        // Rethrown as is, so the two specific messages above are not replaced by the generic one
        // below.
        throw ise;
      }
      catch (Exception e)
      {
        throw new java.lang.IllegalStateException( "DataXtend unable to determine initialization state: " + e.getMessage() );
      }
    }
  }

}
