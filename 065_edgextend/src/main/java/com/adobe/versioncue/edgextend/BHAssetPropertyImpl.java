/*
 * Exposes an entity's isSticky and assetId attributes and its related asset, stored in a native
 * container object, on top of a parent property implementation. Each public accessor follows the
 * same path. It calls onAccess for cache-clearing bookkeeping, takes a connection from
 * ConnectionFactoryHolder, delegates to the matching underscore-prefixed internal method, and
 * releases the connection in finally. Checked exceptions are wrapped in PDOException, while
 * runtime exceptions pass through unchanged. Internal methods call verifyInit and reject a null
 * m_nativeObj before touching native data. getState and setState move all attributes in bulk
 * through BHAssetPropertyState, and _setState validates key and generation before writing
 * anything.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

/**
 PDO interface implementation for BHAssetProperty
 */
public class BHAssetPropertyImpl extends BHModelObjectPropertyImpl implements BHAssetProperty {
    
    /**
     * Each of these lifecycle callbacks adds no behaviour of its own and passes straight to the
     * superclass with the same arguments.
     */
    public void onCreate()
    {
        super.onCreate();
    }
    
    public void onDelete() throws Exception {
        super.onDelete();
    }
    
    public void onPreCommit(int state) throws Exception {
        super.onPreCommit(state);
    }
    
    public void onPostCommit(int state) {
        super.onPostCommit(state);
    }
    
    public void onRollback(int state) {
        super.onRollback(state);
    }
    
    /** Default constructor. */
    public BHAssetPropertyImpl()
    {
        super();
    }
    
    /**
     * Create instance from an existing native instance.
     * @param nobj NativePObject container instance created from
     *             metadata for this class.
     */
    public BHAssetPropertyImpl(NativePObject nobj)
    {
        super(nobj);
    }

    /**
      * Gets isSticky.
      *
      * @return value of isSticky.
      * @throws PDOException
      */
    public short getIsSticky() throws PDOException
    {
        // conn starts as null, so if onAccess or getConnection throws, the finally block still
        // runs and hands null to closeConnection. The connection is held only for the duration of
        // the internal read.
        Object conn = null;
        try
        {
            // onAccess runs before the connection is taken and swallows its own exceptions, so
            // cache bookkeeping can never abort the read.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getIsSticky( );
        }
        catch( RuntimeException re )
        {
            // Runtime exceptions are rethrown as they are, because the next catch would otherwise
            // wrap them too, since RuntimeException is an Exception.
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
      * Internal method to get isSticky.
      *
      * @return value of isSticky.
      * @throws PDOException
      */
    public short _getIsSticky( ) throws PDOException
    {
        // verifyInit throws IllegalStateException, a runtime exception, so an uninitialized
        // metadata state escapes the public wrapper unwrapped.
        verifyInit( );

        // A released or missing native object is reported as a PDOException with a message rather
        // than surfacing as a NullPointerException on the next line.
        if( m_nativeObj == null )
        {
            throw new PDOException( "Object is no longer valid" );
        }

        try
        {
            return ( m_nativeObj.getShort( com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_isSticky ) );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
    }

    /**
      * Sets isSticky.
      *
      * @param resultIsSticky value to assign to isSticky.
      * @throws PDOException
      */
    public void setIsSticky( short resultIsSticky ) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // The write runs inside the same onAccess, connection and exception-wrapping envelope
            // as the getters.
            _setIsSticky( resultIsSticky );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
      * Internal method to set isSticky.
      *
      * @param resultIsSticky value to assign to isSticky.
      * @throws PDOException
      */
    public void _setIsSticky( short resultIsSticky ) throws PDOException
    {
        verifyInit( );

        if( m_nativeObj == null )
        {
            throw new PDOException( "Object is no longer valid" );
        }

        try
        {
            // The short is written straight to the native attribute; this setter has no null form
            // because the parameter is primitive.
            m_nativeObj.setShort( com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_isSticky, resultIsSticky );

        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
    }

    /**
      * Gets assetId.
      *
      * @return value of assetId.
      * @throws PDOException
      */
    public Integer getAssetId() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssetId( );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
      * Internal method to get assetId.
      *
      * @return value of assetId.
      * @throws PDOException
      */
    public Integer _getAssetId( ) throws PDOException
    {
        verifyInit( );

        if( m_nativeObj == null )
        {
            throw new PDOException( "Object is no longer valid" );
        }

        try
        {
            // assetId is nullable, so the null flag is checked first; otherwise a null column
            // would come back as a primitive int value instead of null.
            if( m_nativeObj.getNull( com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_assetId )  )
            {
                return null;
            }
            return new Integer( m_nativeObj.getInt( com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_assetId ) );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
    }

  /**
      * Get related asset instance
      *
      * @return Related asset
      * @throws PDOException
      */
    public BHAsset getAsset() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAsset( );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
      * Internal method to get related asset instance
      *
      * @return Related asset
      * @throws PDOException
      */
    public BHAsset _getAsset( ) throws PDOException
    {
        verifyInit( );

        if( m_nativeObj == null )
        {
            throw new PDOException( "Object is no longer valid" );
        }

        try
        {
            // The related native instance is looked up through the asset relationship metadata and
            // then wrapped by PDOConverter. The cast assumes the converter yields a BHAsset for
            // this relationship.
            NativePObject pobj =
                (NativePObject)m_nativeObj.getRelatedInstance(
                    com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_asset );

            return (BHAsset)PDOConverter.getInstance().convertToPDO( pobj );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
    }

    /**
      * Set related asset instance
      *
      * @param pdo Related asset
      * @throws PDOException
      */
    public void setAsset( BHAsset pdo ) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setAsset( pdo );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
        finally
        {
           ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
      * Internal method to set related asset instance
      *
      * @param pdo Related asset
      * @throws PDOException
      */
    public void _setAsset( BHAsset pdo ) throws PDOException
    {
        verifyInit( );

        if( m_nativeObj == null )
        {
            throw new PDOException( "Object is no longer valid" );
        }

        try
        {
            NativePObject pobj = null;
            // A null argument leaves pobj null, which clears the relationship. A non-null argument
            // must be a BHAssetImpl; anything else fails the cast with a runtime exception that
            // escapes unwrapped.
            if( pdo != null )
            {
                pobj = ((BHAssetImpl)pdo).getPObject();
            }

            m_nativeObj.setRelatedInstance(
                com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_asset,
                pobj );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
    }


  /**
      * Registers this instance for cache clearing.
      */
    protected void register()
    {
        ((BHAssetPropertyHomeImpl)BHAssetPropertyHome.getInstance()).registerForCacheClearing(this);
    }

    /**
      * Unregisters this instance from cache clearing.
      */
    protected void unregister()
    {
        ((BHAssetPropertyHomeImpl)BHAssetPropertyHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
      * Called when instance is accessed.
      */
    protected void onAccess()
    {
        // The home is notified only when its onAccess hook is enabled and this object's clearing
        // policy is not 2. Every exception is swallowed, including one from a null m_nativeObj, so
        // a failed notification never blocks the caller.
        try {
            BHAssetPropertyHomeImpl homeImpl =
                (BHAssetPropertyHomeImpl)BHAssetPropertyHome.getInstance();
            if( homeImpl.getOnAccessEnabled() &&
                m_nativeObj.getClearingPolicy() != 2 ) {
                homeImpl.onAccessForCacheClearing( this );
            }
        } catch( Exception ex ) {
        }
    }


    /**
     * Get primary key attribute values for this PDO instance.
     * @return Primary key object
     * @throws PDOException
     */
    public Object getPrimaryKey() throws PDOException
    {
        // The key wraps only the id attribute. Unlike the accessors, this method adds no onAccess
        // or connection handling of its own.
        verifyInit( );

        return new BHAssetPropertyKey(
            this.getId()  );
    }


    /**
     * Get state information for this PDO instance.
     * @param mode mode of the state
     * @return BHAssetPropertyState State array.
     * @throws PDOException
     */
    public EntityState getState( int mode ) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState( mode );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Internal method to get state information for this PDO instance.
     * @param mode mode of the state
     * @return BHAssetPropertyState State array.
     * @throws PDOException
     */
    public EntityState _getState( int mode ) throws PDOException
    {
        verifyInit( );

        // Only modes 0 and 1 are accepted, so for example mode 2 throws. Mode 1 additionally makes
        // the state snapshot load the large string and binary values.
        if( mode < 0 || mode > 1 )
        {
            throw new PDOException( "Invalid state stateFlag" );
        }

        return new BHAssetPropertyState( this, mode );
    }

    /**
     * Set state information for this PDO instance.
     * @param state State array.
     * @throws PDOException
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
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Internal method to set state information for this PDO instance.
     * @param state State array.
     * @throws PDOException
     */
    public void _setState( EntityState state ) throws PDOException
    {
        verifyInit( );

        // A null state also fails this instanceof test, so it is reported as a mismatch rather
        // than causing a NullPointerException.
        if( state instanceof BHAssetPropertyState == false )
        {
            throw new PDOException( "State object mismatch" );
        }

        try
        {
            BHAssetPropertyState st = (BHAssetPropertyState)state;

            // A null id in the state skips the check; otherwise the id must match. For example, a
            // state carrying id 7 applied to the instance with id 8 is rejected before anything is
            // written.
            if( st.getId() != null &&
                st.getId().intValue() != _getId( ) )
            {
                throw new PDOException( "Primary Key attribute mismatch" );
            }

            // This is the optimistic concurrency check. A snapshot taken at generation 3 is
            // refused once the entity has moved to generation 4, while a null generation skips the
            // check.
            if( st.getGeneration() != null &&
                st.getGeneration().intValue() != _getGeneration( ) )
            {
                throw new PDOException( "Optimistic control attribute mismatch" );
            }

            // The two lists are parallel: entry i of nullArray says whether node i is to be stored
            // as null, so each branch below must add to both lists together.
            ArrayList nodeArray = new  ArrayList();
            ArrayList nullArray = new  ArrayList();
            int useDefault = 0;
            boolean isNull = false;

            // Category, name and isSticky are written only when present. Unlike the other
            // attributes, they are never nulled, even when ignoreNulls is false.
            if( st.getCategory() != null )
            {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_category,
                        st.getCategory().intValue() ) );
                nullArray.add( StateUtil.FALSE );
            }

            if( st.getName() != null )
            {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_name,
                        st.getName() ) );
                nullArray.add( StateUtil.FALSE );
            }

            if( st.getType() != null )
            {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_type,
                        st.getType().intValue() ) );
                nullArray.add( StateUtil.FALSE );
            } else if( !st.getIgnoreNulls() ) {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_type,
                        0 ) );
                nullArray.add( StateUtil.TRUE );
            }

            if( st.getIntValue() != null )
            {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_intValue,
                        st.getIntValue().intValue() ) );
                nullArray.add( StateUtil.FALSE );
            } else if( !st.getIgnoreNulls() ) {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_intValue,
                        0 ) );
                nullArray.add( StateUtil.TRUE );
            }

            if( st.getSmallStringValue() != null )
            {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_smallStringValue,
                        st.getSmallStringValue() ) );
                nullArray.add( StateUtil.FALSE );
            } else if( !st.getIgnoreNulls() ) {
                // The string attribute also gets the numeric placeholder 0 here; the TRUE flag
                // paired with it is what marks the attribute null.
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_smallStringValue,
                        0 ) );
                nullArray.add( StateUtil.TRUE );
            }

            if( st.getMd5sum() != null )
            {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_md5sum,
                        st.getMd5sum() ) );
                nullArray.add( StateUtil.FALSE );
            } else if( !st.getIgnoreNulls() ) {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_md5sum,
                        0 ) );
                nullArray.add( StateUtil.TRUE );
            }

            if( st.getDateValue() != null )
            {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_dateValue,
                        st.getDateValue() ) );
                nullArray.add( StateUtil.FALSE );
            } else if( !st.getIgnoreNulls() ) {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_dateValue,
                        0 ) );
                nullArray.add( StateUtil.TRUE );
            }

            if( st.getBooleanValue() != null )
            {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_booleanValue,
                        st.getBooleanValue().shortValue() ) );
                nullArray.add( StateUtil.FALSE );
            } else if( !st.getIgnoreNulls() ) {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_booleanValue,
                        0 ) );
                nullArray.add( StateUtil.TRUE );
            }

            if( st.getFloatValue() != null )
            {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_floatValue,
                        st.getFloatValue().floatValue() ) );
                nullArray.add( StateUtil.FALSE );
            } else if( !st.getIgnoreNulls() ) {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_floatValue,
                        0 ) );
                nullArray.add( StateUtil.TRUE );
            }

            // isSticky has no null branch, matching the primitive short accessor, which cannot
            // hold null.
            if( st.getIsSticky() != null )
            {
                nodeArray.add( 
                    new NativeAttrNode(
                        com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO.m_isSticky,
                        st.getIsSticky().shortValue() ) );
                nullArray.add( StateUtil.FALSE );
            }
            
            // All collected attributes go to the native object in one call, with the lists
            // converted to arrays whose positions stay aligned.
            m_nativeObj.setState(
                StateUtil.toNativeAttrNodeArray( nodeArray ),
                StateUtil.toBooleanArray( nullArray ) );

            // The large string and binary values are applied after the batch through their own
            // internal setters, using the same rule: write when present, clear when null and nulls
            // are not ignored.
            if( st.getStringValue() != null )
            {
                _setStringValue( st.getStringValue() );
            } 
            else if( !st.getIgnoreNulls() )
            {
                _setStringValue( null );
            }
            if( st.getBinValue() != null )
            {
                _setBinValue( st.getBinValue() );
            } 
            else if( !st.getIgnoreNulls() )
            {
                _setBinValue( null );
            }
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception e )
        {
            throw new PDOException( e );
        }
  }

    /**
     * toString goes through the public getters, so each call triggers onAccess and opens and
     * closes a connection.
     */
    public String toString()
    {
        StringBuffer sbuff = new StringBuffer( "BHAssetProperty:" );
        sbuff.append( " <isSticky=" ).append( getIsSticky() ).append( ">" );
        sbuff.append( " <assetId=" ).append( getAssetId() ).append( ">" );
        sbuff.append( " extends " ).append( super.toString() );
        return( sbuff.toString() );
    }

    /**
     * Verify DataXtend metadata and MDO initialization.
     * @throws IllegalStateException
     */
    private void verifyInit() throws IllegalStateException
    {
        // The MDO flag decides whether metadata is usable. The message distinguishes a service
        // manager reporting state 1 from one that is absent or in any other state.
        if( ! BHAssetPropertyMDO.m_initialized )
        {
            try
            {
                DDCServiceMgr ddc = DDCServiceMgr.getInstance();
                if( ddc != null &&
                    ddc.getState() == 1 )
                {
                    throw new IllegalStateException( "DataXtend unable to access initialized metadata: check class loader configuration" );
                }
                else
                {
                    throw new IllegalStateException( "DataXtend has not been initialized or initialization has failed" );
                }
            }
            catch( IllegalStateException ise )
            {
                // The IllegalStateException thrown just above is rethrown unchanged, because the
                // generic catch below would otherwise rewrap it with a different message.
                throw ise;
            }
            catch( Exception e )
            {
                // Any other failure while querying the service manager is converted into an
                // IllegalStateException that carries the original message.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage() );
            }
        }
    }

}
