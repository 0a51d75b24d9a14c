package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHThumbnailMDO;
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

/**
 * <p>Implementation of BHThumbnail PDO.</p>
 */
public class BHThumbnailImpl extends PDOImpl implements
        BHThumbnail
{
    /**
     * Provides access to hook methods via the HookManager
     */

    public void onCreate()
    {
        // Each lifecycle callback only hands this object to the shared HookManager. Exceptions
        // from onDelete and onPreCommit reach the caller.
        HookManager.getInstance().onCreate(this);
    }

    /**
     * Calls HookManager with on delete event
     */
    public void onDelete()
            throws Exception
    {
        HookManager.getInstance().onDelete(this);
    }

    /**
     * Provides access to hook methods via the HookManager
     *
     * @param changeType the type of change
     */
    public void onPreCommit(int changeType)
            throws Exception
    {
        HookManager.getInstance().onPreCommit(this, changeType);
    }

    /**
     * Provides access to hook methods via the HookManager
     *
     * @param changeType the type of change
     */
    public void onPostCommit(int changeType)
    {
        HookManager.getInstance().onPostCommit(this, changeType);
    }

    /**
     * Provides access to hook methods via the HookManager
     *
     * @param changeType the type of change
     */
    public void onRollback(int changeType)
    {
        HookManager.getInstance().onRollback(this, changeType);
    }


    /**
     * Default constructor.
     */
    public BHThumbnailImpl()
    {
    }

    /**
     * Constructor with existing NativePObject.  Used by container implementation.
     */
    public BHThumbnailImpl( NativePObject pobj )
    {
        super( pobj );
    }

    /**
     * Gets the id property.
     *
     * @return the id value.
     * @throws PDOException if getter fails.
     */
    public int getId()
            throws PDOException
    {
        Object conn = null;

        try {
            // onAccess runs before the connection is taken, so access is recorded even when
            // getConnection fails. Every public accessor follows the same order.
            onAccess();
            // If getConnection throws, conn is still null, and the finally block hands it to
            // closeConnection either way.
            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        } catch ( RuntimeException re ) {
            // RuntimeExceptions pass through unwrapped, including the IllegalStateException from
            // verifyInit. Only checked exceptions are wrapped in PDOException.
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the id property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @return the id value.
     * @throws PDOException if getter fails.
     */
    public int _getId()
            throws PDOException
    {
        // verifyInit comes before the validity check, so missing metadata shows up as
        // IllegalStateException rather than as an invalid object.
        verifyInit();
        // A null native object marks this PDO as no longer usable, and every underscore accessor
        // refuses to work on it.
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            return m_nativeObj.getInt( BHThumbnailMDO.m_id );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }


    /**
     * Gets the assetVersionId property.
     *
     * @return the assetVersionId value.
     * @throws PDOException if getter fails.
     */
    public int getAssetVersionId()
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssetVersionId();
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the assetVersionId property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @return the assetVersionId value.
     * @throws PDOException if getter fails.
     */
    public int _getAssetVersionId()
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            // assetVersionId can only be read here. This class has no setter for it, and _setState
            // does not write it.
            return m_nativeObj.getInt( BHThumbnailMDO.m_assetVersionId );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }


    /**
     * Gets the type property.
     *
     * @return the type value.
     * @throws PDOException if getter fails.
     */
    public String getType()
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getType();
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the type property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @return the type value.
     * @throws PDOException if getter fails.
     */
    public String _getType()
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            return m_nativeObj.getString( BHThumbnailMDO.m_type );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }

    /**
     * Sets the type property.
     *
     * @param resultType the type value to set.
     * @throws PDOException if setter fails.
     */
    public void setType( String resultType )
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setType( resultType );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Sets the type property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @param resultType the type value to set.
     * @throws PDOException if setter fails.
     */
    public void _setType( String resultType )
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            // Null is refused for type instead of being stored, so the attribute keeps its
            // previous value and the caller gets a PDOException.
            if ( resultType == null ) {
                throw new PDOException( "Null attribute parameter." );
            }
            m_nativeObj.setString( BHThumbnailMDO.m_type, resultType );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }


    /**
     * Gets the width property.
     *
     * @return the width value.
     * @throws PDOException if getter fails.
     */
    public int getWidth()
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getWidth();
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the width property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @return the width value.
     * @throws PDOException if getter fails.
     */
    public int _getWidth()
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            return m_nativeObj.getInt( BHThumbnailMDO.m_width );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }

    /**
     * Sets the width property.
     *
     * @param resultWidth the width value to set.
     * @throws PDOException if setter fails.
     */
    public void setWidth( int resultWidth )
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setWidth( resultWidth );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Sets the width property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @param resultWidth the width value to set.
     * @throws PDOException if setter fails.
     */
    public void _setWidth( int resultWidth )
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            // No range check is made, so zero or negative widths are stored as given.
            m_nativeObj.setInt( BHThumbnailMDO.m_width, resultWidth );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }


    /**
     * Gets the height property.
     *
     * @return the height value.
     * @throws PDOException if getter fails.
     */
    public int getHeight()
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getHeight();
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the height property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @return the height value.
     * @throws PDOException if getter fails.
     */
    public int _getHeight()
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            return m_nativeObj.getInt( BHThumbnailMDO.m_height );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }

    /**
     * Sets the height property.
     *
     * @param resultHeight the height value to set.
     * @throws PDOException if setter fails.
     */
    public void setHeight( int resultHeight )
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setHeight( resultHeight );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Sets the height property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @param resultHeight the height value to set.
     * @throws PDOException if setter fails.
     */
    public void _setHeight( int resultHeight )
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            // As with width, any int is stored, including zero and negative values.
            m_nativeObj.setInt( BHThumbnailMDO.m_height, resultHeight );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }


    /**
     * Gets the format property.
     *
     * @return the format value.
     * @throws PDOException if getter fails.
     */
    public String getFormat()
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getFormat();
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the format property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @return the format value.
     * @throws PDOException if getter fails.
     */
    public String _getFormat()
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            return m_nativeObj.getString( BHThumbnailMDO.m_format );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }

    /**
     * Sets the format property.
     *
     * @param resultFormat the format value to set.
     * @throws PDOException if setter fails.
     */
    public void setFormat( String resultFormat )
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setFormat( resultFormat );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Sets the format property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @param resultFormat the format value to set.
     * @throws PDOException if setter fails.
     */
    public void _setFormat( String resultFormat )
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            // As with type, a null format is refused and the stored value stays as it was.
            if ( resultFormat == null ) {
                throw new PDOException( "Null attribute parameter." );
            }
            m_nativeObj.setString( BHThumbnailMDO.m_format, resultFormat );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }


    /**
     * Gets the storageType property.
     *
     * @return the storageType value.
     * @throws PDOException if getter fails.
     */
    public int getStorageType()
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getStorageType();
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the storageType property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @return the storageType value.
     * @throws PDOException if getter fails.
     */
    public int _getStorageType()
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            return m_nativeObj.getInt( BHThumbnailMDO.m_storageType );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }

    /**
     * Sets the storageType property.
     *
     * @param resultStorageType the storageType value to set.
     * @throws PDOException if setter fails.
     */
    public void setStorageType( int resultStorageType )
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setStorageType( resultStorageType );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Sets the storageType property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @param resultStorageType the storageType value to set.
     * @throws PDOException if setter fails.
     */
    public void _setStorageType( int resultStorageType )
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            // Any int is stored. This class defines no set of allowed storage types.
            m_nativeObj.setInt( BHThumbnailMDO.m_storageType, resultStorageType );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }


    /**
     * Gets the binValue property.
     *
     * @return the binValue value.
     * @throws PDOException if getter fails.
     */
    public byte[] getBinValue()
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getBinValue();
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the binValue property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @return the binValue value.
     * @throws PDOException if getter fails.
     */
    public byte[] _getBinValue()
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            // The null flag is checked first, so a stored null comes back as null and getBlob is
            // never asked for it.
            if ( m_nativeObj.getNull( BHThumbnailMDO.m_binValue ) ) {
                return null;
            }
            return m_nativeObj.getBlob( BHThumbnailMDO.m_binValue );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }

    /**
     * Sets the binValue property.
     *
     * @param resultBinValue the binValue value to set.
     * @throws PDOException if setter fails.
     */
    public void setBinValue( byte[] resultBinValue )
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setBinValue( resultBinValue );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Sets the binValue property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @param resultBinValue the binValue value to set.
     * @throws PDOException if setter fails.
     */
    public void _setBinValue( byte[] resultBinValue )
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            // Unlike type and format, null is accepted here and clears the stored blob through
            // setNull.
            if ( resultBinValue == null ) {
                m_nativeObj.setNull( BHThumbnailMDO.m_binValue );
            } else {
                m_nativeObj.setBlob( BHThumbnailMDO.m_binValue, resultBinValue );
            }
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }


    /**
     * Gets the generation property.
     *
     * @return the generation value.
     * @throws PDOException if getter fails.
     */
    public int getGeneration()
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getGeneration();
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the generation property.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @return the generation value.
     * @throws PDOException if getter fails.
     */
    public int _getGeneration()
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            // _setState compares this value with the state's generation before writing anything.
            return m_nativeObj.getInt( BHThumbnailMDO.m_generation );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }


    /**
     * Gets the version related PDO.
     *
     * @return the version value.
     * @throws PDOException if getter fails.
     */
    public BHAssetVersion getVersion()
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getVersion();
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the version related PDO.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @return the version value.
     * @throws PDOException if getter fails.
     */
    public BHAssetVersion _getVersion()
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            NativePObject pobj = m_nativeObj.getRelatedInstance( BHThumbnailMDO.m_version
             );
            // The cast assumes PDOConverter returns a BHAssetVersion for this relation. If it
            // returns anything else, a ClassCastException passes through unwrapped.
            return (BHAssetVersion) PDOConverter.getInstance().convertToPDO( pobj );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }


    /**
     * Sets the version property.
     *
     * @param pdo the BHAssetVersion to relate.
     * @throws PDOException if setter fails.
     */
    public void setVersion( BHAssetVersion pdo )
            throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setVersion( pdo );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Sets the version related PDO.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @param pdo the entity to set.
     * @throws PDOException if setter fails.
     */
    public void _setVersion( BHAssetVersion pdo )
            throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null ) {
            throw new PDOException( "Object is no longer valid" );
        }
        try {
            NativePObject pobj = null;
            // A null pdo passes a null native object to setRelatedInstance. A non-null pdo must be
            // a BHAssetVersionImpl, or the cast throws ClassCastException.
            if ( pdo != null ) {
                pobj = ((BHAssetVersionImpl)pdo).getPObject();
            }
            m_nativeObj.setRelatedInstance( BHThumbnailMDO.m_version
            , pobj );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }



    /**
     * Registers PDO for cache clearing.
     */
    protected void register() {
        ( (BHThumbnailHomeImpl)BHThumbnailHome.getInstance() )
                .registerForCacheClearing( this );
    }

    /**
     * Unregisters PDO for cache clearing.
     */
    protected void unregister() {
        ( (BHThumbnailHomeImpl)BHThumbnailHome.getInstance() )
                .unregisterForCacheClearing( this );
    }

    /**
     * Lets the home implementation know this object was accessed.
     */
    @Override
    protected void onAccess() {
        // Every exception here is swallowed, so cache-clearing bookkeeping never makes an accessor
        // fail. This includes a failed cast of the home singleton and a null m_nativeObj.
        try {
            BHThumbnailHomeImpl homeImpl =
                    (BHThumbnailHomeImpl)BHThumbnailHome.getInstance();
            // Objects whose clearing policy is 2 are not tracked. Nothing is tracked while the
            // home has access tracking turned off.
            if ( homeImpl.getOnAccessEnabled() &&
                 m_nativeObj.getClearingPolicy() != 2 ) {
                homeImpl.onAccessForCacheClearing( this );
            }
        } catch ( Exception ex ) {}
    }

    /**
     * Gets the primary key of this object.
     *
     * @return an object containing this PDOs primary key.
     * @throws com.melmera.ddc.pdo.PDOException fails to get primary key
     */
    public Object getPrimaryKey() throws PDOException {
        verifyInit();
        // The key is built through the public getId, so onAccess runs and a connection is taken
        // and released.
        return new BHThumbnailKey( getId() );
    }


    /**
     * Gets the state of this PDO.  States are defined in
     * classes that implement EntityState for those PDOs.
     *
     * @param stateFlag the state property enumeration flag.
     * @return a state object containing the state properties of the PDO.
     * @throws com.melmera.ddc.pdo.PDOException if getting state fails.
     */
    public EntityState getState( int stateFlag )
            throws PDOException {

        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState( stateFlag );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Gets the state of this PDO.  States are defined in
     * classes that implement EntityState for those PDOs.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @param stateFlag the state property enumeration flag.
     * @return a state object containing the state properties of the PDO.
     * @throws com.melmera.ddc.pdo.PDOException if getting state fails.
     */
    public EntityState _getState( int stateFlag )
            throws PDOException {
        verifyInit();
        // Only flags 0 and 1 are accepted. Any other value fails before a state object is built.
        if ( stateFlag < 0
        || stateFlag > 1 ) {
            throw new PDOException( "Invalid state stateFlag" );
        }
        return new BHThumbnailState( this, stateFlag );
    }

    /**
     * Sets the state of this PDO.
     *
     * @param state the state to set.
     * @throws com.melmera.ddc.pdo.PDOException if setting state fails.
     */
    public void setState( EntityState state )
            throws PDOException {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState( state );
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        } finally {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    }

    /**
     * Sets the state of this PDO.
     *
     * This method does not acquire or release connections; it is meant
     * for use within containers.
     *
     * @param state the state to set.
     * @throws com.melmera.ddc.pdo.PDOException if setting state fails.
     */
    public void _setState( EntityState state )
        throws PDOException {

        verifyInit();
        // Anything that is not a BHThumbnailState, null included, is rejected before any attribute
        // is touched.
        if ( !( state instanceof BHThumbnailState ) ) {
            throw new PDOException( "State object mismatch" );
        }
        try {

            BHThumbnailState st = (BHThumbnailState) state;

            // A null id in the state skips the key check. A non-null id must equal this object's
            // id, or nothing is written.
            if ( st.getId() != null
                 && st.getId().intValue() != _getId() ) {
                throw new PDOException( "Primary Key attribute mismatch" );
            }
          
            // The generation is the optimistic-concurrency check: a state taken at generation 3 is
            // refused once this object has reached generation 4. A null generation skips the
            // check. This class has no generation setter, and a state never writes it.
            if ( st.getGeneration() != null
               && st.getGeneration().intValue() != _getGeneration() ) {
                    throw new PDOException( "Optimistic control attribute mismatch" );
            }
          

            // nodeArray and nullArray are parallel lists and must stay the same length, so each
            // node added below is paired with StateUtil.FALSE. For a state holding only width=100,
            // both lists end up with one entry.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;

            // A scalar attribute that is null in the state is skipped whatever getIgnoreNulls
            // says, so it keeps its current value. id, assetVersionId and generation are never
            // written from a state.
            if ( st.getType() != null ) {
                nodeArray.add( new NativeAttrNode
                 ( BHThumbnailMDO.m_type, st.getType() ) );
                nullArray.add( StateUtil.FALSE );
            }

            if ( st.getWidth() != null ) {
                nodeArray.add( new NativeAttrNode
                 ( BHThumbnailMDO.m_width, st.getWidth().intValue() ) );
                nullArray.add( StateUtil.FALSE );
            }

            if ( st.getHeight() != null ) {
                nodeArray.add( new NativeAttrNode
                 ( BHThumbnailMDO.m_height, st.getHeight().intValue() ) );
                nullArray.add( StateUtil.FALSE );
            }

            if ( st.getFormat() != null ) {
                nodeArray.add( new NativeAttrNode
                 ( BHThumbnailMDO.m_format, st.getFormat() ) );
                nullArray.add( StateUtil.FALSE );
            }

            if ( st.getStorageType() != null ) {
                nodeArray.add( new NativeAttrNode
                 ( BHThumbnailMDO.m_storageType, st.getStorageType().intValue() ) );
                nullArray.add( StateUtil.FALSE );
            }


            // All scalar attributes go to the native object in one setState call. binValue is
            // written only after that call, through _setBinValue, so a failure there comes after
            // the scalar values have already been passed on.
            m_nativeObj.setState(
                StateUtil.toNativeAttrNodeArray( nodeArray ),
                StateUtil.toBooleanArray( nullArray ) );

            // Only binValue honours getIgnoreNulls. A null value clears the stored blob when nulls
            // are not ignored, and leaves it untouched when they are.
            if ( st.getBinValue() != null ) {
                _setBinValue( st.getBinValue() );
            } else if ( !st.getIgnoreNulls() ) {
                _setBinValue( null );
            }
        } catch ( RuntimeException re ) {
            throw re;
        } catch ( Exception e ) {
            throw new PDOException( e );
        }
    }





    /**
     * Outputs the PDO as a string.
     */
    @Override
    public String toString()
    {
        // Each getter takes and releases its own connection, so one call goes through eight
        // acquire-release cycles, and any getter failure propagates out of toString. binValue is
        // left out.
        StringBuffer sbuff = new StringBuffer( "BHThumbnail:" );
        sbuff.append( " <id=" ).append( getId() ).append( ">" );
        sbuff.append( " <assetVersionId=" ).append( getAssetVersionId() ).append( ">" );
        sbuff.append( " <type=" ).append( getType() ).append( ">" );
        sbuff.append( " <width=" ).append( getWidth() ).append( ">" );
        sbuff.append( " <height=" ).append( getHeight() ).append( ">" );
        sbuff.append( " <format=" ).append( getFormat() ).append( ">" );
        sbuff.append( " <storageType=" ).append( getStorageType() ).append( ">" );
        sbuff.append( " <generation=" ).append( getGeneration() ).append( ">" );
        return sbuff.toString();
    }


    /**
     * Verifies metadata initialized.
     *
     * Throws an IllegalStateException with a diagnostic message when
     * the metadata used by this PDOImpl class has not been initialized.
     */
    private void verifyInit() throws IllegalStateException
    {
        // Every underscore method calls this first, so missing metadata is reported before the
        // native object is used at all.
        if ( !BHThumbnailMDO.m_initialized ) {
            try {
                DDCServiceMgr ddcServiceMgr =  DDCServiceMgr.getInstance();
                // The message depends on the service manager: state 1 points to class loader
                // configuration, while any other state or a null manager means initialization is
                // missing or failed.
                if ( ddcServiceMgr != null &&
                     ddcServiceMgr.getState() == 1 ) {
                    throw new IllegalStateException(
                       "DataXtend unable to access initialized metadata: " +
                       "check class loader configuration" );
                } else {
                    throw new IllegalStateException(
                       "DataXtend has not been initialized or initialization has failed" );
                }
            } catch ( IllegalStateException ise ) {
                // Rethrown as is so the specific messages above are not replaced by the generic
                // one below.
                throw ise;
            } catch ( Exception e ) {
                // Any other failure while querying the service manager becomes an
                // IllegalStateException that carries only the original message, not the cause.
                throw new IllegalStateException(
                    "DataXtend unable to determine initialization state: " +
                    e.getMessage() );
            }
        }
    }

}
