package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSequenceMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

/**
 * Implementation class for the BHSequence PDO.
 */
public class BHSequenceImpl
    extends PDOImpl
    implements BHSequence
{
    // ------------------------------------------------------------------------
    // constructors
    // ------------------------------------------------------------------------

    /**
     * Constructs a new instance of this class.
     */
    public BHSequenceImpl()
    {
        super();
    }

    /**
     * Constructs a new instance of this class and binds it to a native entity.
     *
     * @param nativeObj
     *     Native entity bound to the new instance.
     */
    public BHSequenceImpl( NativePObject nativeObj )
    {
        super( nativeObj );
    }

    // ------------------------------------------------------------------------
    // virtual methods
    // ------------------------------------------------------------------------

    /**
     * Returns the value of the <code>name</code> attribute.
     *
     * @return
     *     The value of the <code>name</code> attribute.
     */
    public String getName() throws PDOException
    {
        // conn stays null when getConnection throws, and closeConnection in the finally block is
        // still called with that null. Every public accessor below follows this pattern.
        Object conn = null;
        try
        {
            // onAccess runs before the connection is taken and never throws, since it swallows its
            // own failures.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getName();
        }
        catch ( RuntimeException re )
        {
            // PDOException is unchecked, since toString calls getName without declaring it. It
            // passes through here unwrapped, and only checked exceptions are wrapped below.
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException( e );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Used internally by the runtime to invoke the getter
     * method for the <code>getName</code> method without actually
     * performing object caching. This method should only be
     * used by facet code. The corresponding setter method and getter
     * method for direct attribute access do perform this onAccess method.
     */
    public String _getName() throws PDOException
    {
        // An IllegalStateException from verifyInit is a RuntimeException, so it reaches the caller
        // unwrapped.
        verifyInit();
        // This check runs after verifyInit, so missing metadata is reported before a missing
        // native object.
        if ( m_nativeObj == null )
        {
          throw new PDOException( "Object is no longer valid" );
        }
        try
        {
            return m_nativeObj.getString( BHSequenceMDO.m_name );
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

    /**
     * Returns the value of the <code>seqNo</code> attribute.
     *
     * @return
     *     The value of the <code>seqNo</code> attribute.
     */
    public int getSeqNo() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getSeqNo();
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
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Used internally by the runtime to invoke the getter
     * method for the <code>getSeqNo</code> method without actually
     * performing object caching. This method should only be
     * used by facet code. The corresponding setter method and getter
     * method for direct attribute access do perform this onAccess method.
     */
    public int _getSeqNo() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
          throw new PDOException( "Object is no longer valid" );
        }
        try
        {
            return m_nativeObj.getInt( BHSequenceMDO.m_seqNo );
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

    /**
     * Sets the value of the <code>seqNo</code> attribute.
     *
     * @param resultSeqNo
     *     New value for the <code>seqNo</code> attribute.
     */
    public void setSeqNo( int resultSeqNo ) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setSeqNo( resultSeqNo );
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
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Used internally by the runtime to invoke the setter method for the
     * <code>setSeqNo</code> method without actually performing
     * object caching. This method should only be used by facet code. The
     * corresponding setter method and getter method for direct attribute
     * access do perform this onAccess method call.
     */
    public void _setSeqNo( int resultSeqNo ) throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
          throw new PDOException( "Object is no longer valid" );
        }
        try
        {
            m_nativeObj.setInt( BHSequenceMDO.m_seqNo, resultSeqNo );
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

    /**
     * Registers this instance with the clearing policy manager for the class.
     */
    protected void register()
    {
        ( ( BHSequenceHomeImpl )BHSequenceHome.getInstance() ).
            registerForCacheClearing( this );
    }

    /**
     * Unregisters this instance with the clearing policy manager for the class.
     */
    protected void unregister()
    {
        ( ( BHSequenceHomeImpl )BHSequenceHome.getInstance() ).
            unregisterForCacheClearing( this );
    }

    /**
     * Notifies the home of an access to this instance if access based
     * clearing is enabled and the instance's clearing policy is not 2.
     */
    protected void onAccess()
    {
        // Every failure here is swallowed, including a null m_nativeObj or a failed home lookup,
        // so cache-clearing bookkeeping never blocks an attribute read or write.
        try
        {
            BHSequenceHomeImpl homeImpl =
                ( BHSequenceHomeImpl )BHSequenceHome.getInstance();
            // An object with clearing policy 2 is never reported to the home, whatever the home's
            // on-access setting.
            if ( homeImpl.getOnAccessEnabled() &&
                 m_nativeObj.getClearingPolicy() != 2 )
            {
                homeImpl.onAccessForCacheClearing( this );
            }
        }
        catch ( Exception ex )
        {
             // do nothing
        }
    }

    /**
     * Returns the <code>Object</code> representation of the primary key
     * associated with this instance.
     *
     * @return The value of the primary key in Object form.
     */
    public Object getPrimaryKey()
        throws PDOException
    {
        // getName runs onAccess and takes its own connection, unlike the underscore accessors. The
        // key constructor throws NullPointerException when the stored name is null.
        verifyInit();
        return new BHSequenceKey( getName() );

    }

    /**
     * This is the public form of _getState, with the same onAccess and connection handling as the
     * attribute getters.
     */
    public EntityState getState( int stateFlag )
        throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState( stateFlag );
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
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Only flags 0 and 1 are accepted. The result is a snapshot of name and seqNo, read through
     * the underscore getters.
     */
    public EntityState _getState( int stateFlag )
        throws PDOException
    {
        verifyInit();
        if ( stateFlag < 0 || stateFlag > 1 )
        {
            throw new PDOException( "Invalid state stateFlag" );
        }
        return new BHSequenceState( this, stateFlag );
    }

    /**
     * This is the public form of _setState, wrapped like the attribute setters.
     */
    public void setState( EntityState state )
        throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState( state );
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
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Copies a BHSequenceState onto the native object. The name is the key and is never written,
     * and a state whose name is null skips the key check.
     */
    public void _setState( EntityState state )
        throws PDOException
    {
        verifyInit();
        if ( ! ( state instanceof BHSequenceState ) )
        {
            throw new PDOException( "State object mismatch" );
        }

        try
        {
            BHSequenceState st = ( BHSequenceState )state;
            // Any non-null name must equal the current one, so a state can never rename the
            // entity.
            if (    st.getName() != null &&
                    !st.getName().equals( _getName() ) )
            {
                throw new PDOException( "Primary Key attribute mismatch" );
            }

            // nodeArray and nullArray are parallel: each node added gets exactly one null flag at
            // the same index.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;

            // A null seqNo leaves seqNo out of both arrays, so setState is called with two empty
            // arrays and gets no value for it.
            if ( st.getSeqNo() != null )
            {
                nodeArray.add( new NativeAttrNode(
                        BHSequenceMDO.m_seqNo,
                        st.getSeqNo().intValue() ) );
                nullArray.add( StateUtil.FALSE );
            }
            m_nativeObj.setState(
                StateUtil.toNativeAttrNodeArray( nodeArray ),
                StateUtil.toBooleanArray( nullArray ) );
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

    /**
     * Both attributes are read through the public getters, so each call runs onAccess twice and
     * can throw PDOException or IllegalStateException.
     */
    public String toString()
    {
        StringBuffer sbuff = new StringBuffer( "BHSequence:" );

        sbuff.append( " <name=" ).append( getName() ).append( ">" );
        sbuff.append( " <seqNo=" ).append( getSeqNo() ).append( ">" );
        return sbuff.toString();
    }

    /**
     * Throws when the BHSequenceMDO metadata is not initialized. The message depends on whether
     * the service manager exists and reports state 1.
     */
    private void verifyInit () throws IllegalStateException
    {
        if ( !BHSequenceMDO.m_initialized )
        {
          try
          {
            DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
            if ( ddcServiceMgr != null &&
                 ddcServiceMgr.getState() == 1 )
            {
                throw new IllegalStateException("DataXtend unable to access initialized" +
                    " metadata: check class loader configuration");
            }
            else
            {
                throw new IllegalStateException("DataXtend has not been initialized" +
                    " or initialization has failed");
            }
          } catch ( IllegalStateException ise ) {
            // Rethrown as is, so the two messages above are not replaced by the generic one below.
            throw ise;
          } catch ( Exception e ) {
            // Any other failure while inspecting the service manager ends up here. Only its
            // message is kept, not the cause.
            throw new IllegalStateException("DataXtend unable to determine" +
                " initialization state: " + e.getMessage());
          }
        }
    }

}
