/*
 * Persistent entity wrapper for one XMP property row, with all values read and written through the
 * native object m_nativeObj using BHXMPPropertyMDO attribute descriptors. Each public accessor
 * follows one pattern. It calls onAccess for cache tracking, opens a connection from
 * ConnectionFactoryHolder, delegates to its underscore-prefixed twin and closes the connection in
 * finally. Runtime exceptions pass through unchanged and checked ones are wrapped in PDOException.
 * The underscore methods call verifyInit and check m_nativeObj, and getState/_setState move whole
 * snapshots in and out through BHXMPPropertyState. Lifecycle callbacks forward to the HookManager
 * singleton, which must be installed with setInstance before any of them fires.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHXMPPropertyMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

public class BHXMPPropertyImpl extends BHModelObjectPropertyImpl implements BHXMPProperty {
     /**
      * Each lifecycle callback passes this entity, plus the change type for commit and rollback,
      * to the installed hook manager. onDelete and onPreCommit declare Exception, so a hook's
      * failure propagates to whoever triggered the event.
      */
     public void onCreate() { HookManager.getInstance().onCreate(this); }
     public void onDelete() throws Exception { HookManager.getInstance().onDelete(this); }
     public void onPreCommit(int changeType) throws Exception { HookManager.getInstance().onPreCommit(this, changeType); }
     public void onPostCommit(int changeType) { HookManager.getInstance().onPostCommit(this, changeType); }
     public void onRollback(int changeType) { HookManager.getInstance().onRollback(this, changeType); }
    public BHXMPPropertyImpl() {
        super();
    }
    
    public BHXMPPropertyImpl(NativePObject pobj) {
        super(pobj);
    }

    public Integer getMetadataId() throws PDOException {
        Object conn = null;
        
        try {
            onAccess();
            
            // The returned handle is not passed on here; it is held so the underscore call runs
            // while a connection is open. If getConnection itself throws, conn is still null when
            // closeConnection runs in finally.
            conn = ConnectionFactoryHolder.getConnection();
                        
            return _getMetadataId();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Returns null when the column's null flag is set, otherwise the stored int boxed.
     */
    public Integer _getMetadataId() throws PDOException {
        verifyInit();
        
        // A null native object means this wrapper no longer backs a row, so every underscore
        // accessor stops here with PDOException.
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        
        try {
            // The null flag is checked first because getInt alone returns a plain int and cannot
            // report a missing value.
            if (m_nativeObj.getNull(BHXMPPropertyMDO.m_metadataId)) {
                return null;
            } else {
                return new Integer(
                    m_nativeObj.getInt(BHXMPPropertyMDO.m_metadataId));
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }    
    }

    public BHXMPMetadata getMetadata() throws PDOException {
        Object conn = null;
        
        try {
            onAccess();
            
            conn = ConnectionFactoryHolder.getConnection();
            
            return _getMetadata();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Follows the metadata relationship to the related native object and lets PDOConverter wrap
     * it. The cast throws ClassCastException, unwrapped, if the converter yields another type.
     */
    public BHXMPMetadata _getMetadata() throws PDOException {
        verifyInit();
        
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        
        try {
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHXMPPropertyMDO.m_metadata);

            return (BHXMPMetadata)PDOConverter.getInstance().convertToPDO(pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } 
    }

    public void setMetadata(BHXMPMetadata pdo) throws PDOException {
        Object conn = null;
        
        try {
            onAccess();
            
            conn = ConnectionFactoryHolder.getConnection();
            
            _setMetadata(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Passing null clears the relationship by storing a null related instance. A non-null argument
     * must be a BHXMPMetadataImpl, or the cast throws ClassCastException.
     */
    public void _setMetadata(BHXMPMetadata pdo) throws PDOException {
        verifyInit();
        
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        
        try {
            NativePObject pobj = null;
            
            if (pdo != null) {
                pobj = ((BHXMPMetadataImpl)pdo).getPObject();
            } 
            m_nativeObj.setRelatedInstance(BHXMPPropertyMDO.m_metadata, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } 
    }

    /**
     * Adds this entity to the home's cache-clearing set; unregister removes it again.
     */
    protected void register() {
        ((BHXMPPropertyHomeImpl)BHXMPPropertyHome.getInstance()).registerForCacheClearing(this);
    }
    
    protected void unregister() {
        ((BHXMPPropertyHomeImpl)BHXMPPropertyHome.getInstance()).unregisterForCacheClearing(this);
    }
    
    /**
     * Reports the access to the home for cache clearing, but only while the home has access
     * tracking enabled and the clearing policy is not 2. Every exception is swallowed, including
     * one from a null m_nativeObj, so a tracking failure never stops the calling accessor.
     */
    protected void onAccess() {
        try {
            BHXMPPropertyHomeImpl homeImpl = 
                (BHXMPPropertyHomeImpl)BHXMPPropertyHome.getInstance();
                
            if (homeImpl.getOnAccessEnabled()) {
                if (m_nativeObj.getClearingPolicy() != 2) {
                     homeImpl.onAccessForCacheClearing(this);
                }
            }
        } catch ( Exception ex ) {
            // do nothing
        }
    }


    /**
     * Unlike the other public accessors, this calls neither onAccess nor getConnection itself.
     */
    public Object getPrimaryKey() throws PDOException {
        verifyInit();       
        
        return new BHXMPPropertyKey(getId());
    }

    public EntityState getState(int stateFlag) throws PDOException {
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
     * Only flags 0 and 1 are accepted; BHXMPPropertyState loads stringValue and binValue only for
     * flag 1.
     */
    public EntityState _getState(int stateFlag) throws PDOException {
        verifyInit();
        
        if ((stateFlag < 0) || (stateFlag > 1)) {
            throw new PDOException("Invalid state stateFlag");
        }
        
        return new BHXMPPropertyState(this, stateFlag);
    }

    public void setState(EntityState state) throws PDOException {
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
     * Applies a snapshot in three steps. Id and generation are checked when present. The scalar
     * attributes are then written in one native setState call. Finally the large string and binary
     * values go through their own setters.
     */
    public void _setState(EntityState state) throws PDOException {
        verifyInit();
        
        if (!(state instanceof BHXMPPropertyState)) {
            throw new PDOException("State object mismatch");
        }
        
        try {       
            BHXMPPropertyState st = (BHXMPPropertyState)state;
              
            // A null id skips the key check, so states built without an id are still accepted.
            if (st.getId() != null) {
                if (st.getId().intValue() != _getId()) {
                    throw new PDOException("Primary Key attribute mismatch");
                }
            }
            
            // Ensure that the generation version is correct
            if (st.getGeneration() != null) {
                // The generation serves as an optimistic check: a state captured at generation 5
                // is rejected once the entity has moved on to 6.
                if (st.getGeneration().intValue() != _getGeneration()) {
                    throw new PDOException("Optimistic control attribute mismatch");
                }
            }
               
            // The two lists stay index-aligned, with one node and one flag per attribute. A TRUE
            // flag marks a column to be set to null, and 0 is only a placeholder value in its
            // node.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();

            boolean isNull;
            
            isNull = false;
            // Category and name are written only when non-null. A null here never clears the
            // column, whatever ignoreNulls says.
            if (st.getCategory() != null) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_category, st.getCategory().intValue()));
                nullArray.add(StateUtil.FALSE);
                
            }
            
            isNull = false;
            if (st.getName() != null) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_name, st.getName()));
                nullArray.add(StateUtil.FALSE);
                
            }
            
            isNull = false;
            // For each remaining scalar, null with ignoreNulls false writes a null flag, while
            // null with ignoreNulls true omits the attribute and keeps the stored value. For
            // example, a state holding only type 3 with ignoreNulls false sets type to 3 and nulls
            // intValue, smallStringValue, md5sum, dateValue, booleanValue and floatValue.
            if (st.getType() != null) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_type, st.getType().intValue()));
                nullArray.add(StateUtil.FALSE);
                
            } else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_type, 0));
                nullArray.add(StateUtil.TRUE);
                
            }
            
            isNull = false;
            if (st.getIntValue() != null) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_intValue, st.getIntValue().intValue()));
                nullArray.add(StateUtil.FALSE);
                
            } else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_intValue, 0));
                nullArray.add(StateUtil.TRUE);
                
            }
            
            isNull = false;
            if (st.getSmallStringValue() != null) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_smallStringValue, st.getSmallStringValue()));
                nullArray.add(StateUtil.FALSE);
                
            } else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_smallStringValue, 0));
                nullArray.add(StateUtil.TRUE);
                
            }
            
            isNull = false;
            if (st.getMd5sum() != null) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_md5sum, st.getMd5sum()));
                nullArray.add(StateUtil.FALSE);
                
            } else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_md5sum, 0));
                nullArray.add(StateUtil.TRUE);
                
            }
            
            isNull = false;
            if (st.getDateValue() != null) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_dateValue, st.getDateValue()));
                nullArray.add(StateUtil.FALSE);
                
            } else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_dateValue, 0));
                nullArray.add(StateUtil.TRUE);
                
            }
            
            isNull = false;
            if (st.getBooleanValue() != null) {
                // The boolean attribute is carried as a Short and stored as a short.
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_booleanValue, st.getBooleanValue().shortValue()));
                nullArray.add(StateUtil.FALSE);
                
            } else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_booleanValue, 0));
                nullArray.add(StateUtil.TRUE);
                
            }
            
            isNull = false;
            if (st.getFloatValue() != null) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_floatValue, st.getFloatValue().floatValue()));
                nullArray.add(StateUtil.FALSE);
                
            } else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHXMPPropertyMDO.m_floatValue, 0));
                nullArray.add(StateUtil.TRUE);
                
            }
            
               // The batch is written before the large values, so a failure in it leaves
               // stringValue and binValue untouched.
               m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), 
                             StateUtil.toBooleanArray(nullArray));
            // The large values follow the same null rule. A state captured with flag 0 holds null
            // for both, so writing it back with ignoreNulls false clears them.
            if (st.getStringValue() != null) {
                _setStringValue(st.getStringValue());
               
            } else if (!st.getIgnoreNulls()) {
                _setStringValue(null);
               
            }
            
            if (st.getBinValue() != null) {
                _setBinValue(st.getBinValue());
               
            } else if (!st.getIgnoreNulls()) {
                _setBinValue(null);
               
            }
            
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Goes through the public getMetadataId, so it runs onAccess, opens a connection, and can
     * throw the unchecked PDOException when the object is no longer valid.
     */
    public String toString() {
        StringBuffer sbuff = new StringBuffer();
        
        sbuff.append("BHXMPProperty:");
        sbuff.append(" <metadataId=").append(getMetadataId()).append(">");
        sbuff.append(" extends ").append(super.toString());
        return sbuff.toString();
    }

    /**
     * Returns quietly once the descriptors are initialized; otherwise it always throws
     * IllegalStateException. The message points to class-loader configuration when the service
     * manager exists and reports state 1, and otherwise to missing or failed initialization.
     */
    private void verifyInit() throws IllegalStateException {
        
        if ( !BHXMPPropertyMDO.m_initialized ) {
          //check the ddcServiceMgr
          DDCServiceMgr ddcServiceMgr;
          try {
            ddcServiceMgr = DDCServiceMgr.getInstance();
            if ( ddcServiceMgr != null && ddcServiceMgr.getState() == 1 ) {
                throw new IllegalStateException( "DataXtend unable to access initialized metadata: check class loader configuration" );
            }
            else {
                throw new IllegalStateException( "DataXtend has not been initialized or initialization has failed" );
            }
          } catch ( IllegalStateException ise ) {
            throw ise;
          } catch ( Exception e ) {
            throw new IllegalStateException( "DataXtend unable to determine initialization state: " + e.getMessage() );
          }
          

        }
    }
    
    
    
            

}
