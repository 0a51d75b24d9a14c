/*
 * Entity object for one BHResult row, reading and writing three attributes (connectionId, id,
 * result) on a native object through the column descriptors in BHResultMDO. Each public accessor
 * is a thin wrapper: it runs onAccess so the home can track the object for cache clearing, holds a
 * connection from ConnectionFactoryHolder for the length of the call, and delegates to the
 * underscore-prefixed method that does the work. The underscore methods first run verifyInit, then
 * require the native object to still exist, and wrap checked exceptions in PDOException. getState
 * and setState move all attributes at once through BHResultState, and getPrimaryKey joins
 * connectionId and id into a BHResultKey.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHResultMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

public class BHResultImpl extends PDOImpl implements BHResult {
    
    public BHResultImpl() {
    }

    public BHResultImpl(NativePObject pobj) {
        super(pobj);
    }
    
    /**
     * The connection is taken after onAccess and released in finally even when the read fails; if
     * getConnection itself throws, conn is still null and closeConnection receives that null.
     */
    public java.math.BigDecimal getConnectionId()
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getConnectionId();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Reads without onAccess or a connection; the BHResultState snapshot constructor and _setState
     * call this form directly.
     */
    public java.math.BigDecimal _getConnectionId()
            throws PDOException {
        verifyInit();
        if( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // No getNull test is made for connectionId, unlike result below.
            return (java.math.BigDecimal)m_nativeObj.getDecimal(BHResultMDO.m_connectionId);
        } catch( RuntimeException re ) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    public int getId()
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public int _getId()
            throws PDOException {
        verifyInit();
        if( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            return (int)m_nativeObj.getInt(BHResultMDO.m_id);
        } catch( RuntimeException re ) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    public java.math.BigDecimal getResult()
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getResult();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * getNull is tested first so a null column comes back as Java null instead of going through
     * getDecimal.
     */
    public java.math.BigDecimal _getResult()
            throws PDOException {
        verifyInit();
        if( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            if( m_nativeObj.getNull( BHResultMDO.m_result) )
                return null;
             else
                return (java.math.BigDecimal)m_nativeObj.getDecimal(BHResultMDO.m_result);
        } catch( RuntimeException re ) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    public void setResult(java.math.BigDecimal resultResult)
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setResult(resultResult);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * A null argument becomes setNull, so setting null and reading back through _getResult yields
     * null.
     */
    public void _setResult(java.math.BigDecimal resultResult)
            throws PDOException {
        verifyInit();
        if( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            if( resultResult== null )
                m_nativeObj.setNull( BHResultMDO.m_result); 
            else
                m_nativeObj.setDecimal( BHResultMDO.m_result, resultResult );
        } catch( RuntimeException re ) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Adds this object to the home's cache-clearing set and unregister removes it; both cast the
     * home to BHResultHomeImpl, so a different installed home fails with ClassCastException.
     */
    protected void register() {
        BHResultHomeImpl homeImpl = (BHResultHomeImpl)BHResultHome.getInstance();
        homeImpl.registerForCacheClearing(this);
    }

    protected void unregister() {
        BHResultHomeImpl homeImpl = (BHResultHomeImpl)BHResultHome.getInstance();
        homeImpl.unregisterForCacheClearing(this);
    }

    /**
     * Runs before every public accessor. The cache-clearing hook fires only when the home has
     * on-access tracking enabled and the native object's clearing policy is not 2; any exception
     * here, including failure to get the home, is swallowed so the accessor still goes ahead.
     */
    protected void onAccess() {
        try {
            BHResultHomeImpl homeImpl = (BHResultHomeImpl)BHResultHome.getInstance();
            if (homeImpl.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2) {
                homeImpl.onAccessForCacheClearing(this);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the key from the public getters, so each part is read with its own onAccess and
     * connection; BHResultKey rejects a null connectionId with NullPointerException.
     */
    public java.lang.Object getPrimaryKey()
        throws PDOException {
        
            verifyInit();
        
        return new BHResultKey((java.math.BigDecimal)getConnectionId(),(int)getId());
    }

    public EntityState getState(int stateFlag)
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * stateFlag must be 0 or 1. It is only range-checked: the snapshot constructor does not use
     * it, so both values give the same copy of the attributes.
     */
    public EntityState _getState(int stateFlag)
            throws PDOException {
        verifyInit();
        if( stateFlag < 0 || stateFlag > 1 )
            throw new PDOException("Invalid state stateFlag");
        else
           return new BHResultState(this, stateFlag);
    }

    public void setState(EntityState state)
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Key attributes in the state are never written, only compared; a non-null one that differs
     * from the current value aborts before anything changes, and a null one skips the comparison.
     */
    public void _setState(EntityState state)
            throws PDOException {
        verifyInit();
        if (!(state instanceof BHResultState)) {
            throw new PDOException("State object mismatch");
        }
        
        try {
            BHResultState st = (BHResultState)state;  

            if (st.getConnectionId() != null && !st.getConnectionId().equals(_getConnectionId())) {
                throw new PDOException("Primary Key attribute mismatch");
            }
            if (st.getId() != null && st.getId().intValue() != _getId()) {
                throw new PDOException("Primary Key attribute mismatch");
            }
            
            // The two lists are parallel: entry i names the attribute to write and whether it is
            // to be set to null.
            final java.util.ArrayList nodeArray = new java.util.ArrayList();
            final java.util.ArrayList nullArray = new java.util.ArrayList();

            // useDefault is the placeholder value put in the node when result is to become null;
            // the matching TRUE in nullArray marks it as null.
            int useDefault = 0;
            boolean isNull = false;        

            // With result 5.00, one node holding 5.00 plus FALSE is added; with result null and
            // ignoreNulls false, one node holding 0 plus TRUE; with result null and ignoreNulls
            // true, both lists stay empty and nothing for result is passed to setState.
            if( st.getResult() != null ) {
                nodeArray.add( 
                    new NativeAttrNode(BHResultMDO.m_result, 
                    st.getResult()));
                nullArray.add(StateUtil.FALSE);
            } else if( st.getIgnoreNulls() == false ) {
                nodeArray.add( 
                    new NativeAttrNode(BHResultMDO.m_result, 
                    useDefault));
                nullArray.add(StateUtil.TRUE);
            }

            // All collected attributes reach the native object in a single setState call.
            m_nativeObj.setState( 
                StateUtil.toNativeAttrNodeArray(nodeArray),
                StateUtil.toBooleanArray(nullArray)
            );
        } catch( RuntimeException re ) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
    /**
     * Uses the public getters, so printing runs onAccess and takes a connection once per
     * attribute, and can throw the same exceptions those getters throw.
     */
    public String toString() {
        StringBuffer sbuff = new StringBuffer("BHResult:");

        sbuff.append(" <connectionId=").append(getConnectionId()).append(">");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <result=").append(getResult()).append(">");

        return(sbuff.toString());
    }
    /**
     * If BHResultMDO metadata is not initialized, this fails with an IllegalStateException whose
     * message depends on the service manager: when it exists and reports state 1 the message
     * points at class loader configuration, otherwise it says initialization is missing or failed.
     */
    private void verifyInit() throws IllegalStateException
    {
        if(!BHResultMDO.m_initialized) {
            DDCServiceMgr ddcServiceMgr = null;
            try {
                ddcServiceMgr = DDCServiceMgr.getInstance();
                     
                if( ddcServiceMgr != null &&
                    ddcServiceMgr.getState() == 1 ) 
                {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: " +
                        "check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch( IllegalStateException ise) {
                throw ise;
            } catch( Exception e ) {
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
