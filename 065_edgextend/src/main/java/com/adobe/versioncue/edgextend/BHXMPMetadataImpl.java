/*
 * Exposes one stored metadata record, held in the inherited native object m_nativeObj, as typed
 * attribute accessors plus relations to one asset version and a collection of property records.
 * Each public accessor has the same shape: onAccess for cache clearing, open a connection from
 * ConnectionFactoryHolder, delegate to the matching underscore method, and close the connection in
 * finally even when the call fails. The underscore methods do the real work against m_nativeObj
 * using attribute handles from BHXMPMetadataMDO, after verifyInit confirms that this metadata was
 * loaded. Lifecycle callbacks are forwarded to HookManager, and getState/setState move several
 * attributes at once through BHXMPMetadataState.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHXMPMetadataMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

/**
 * PDOException must be unchecked, because toString calls getters that declare it without catching
 * it. So every catch (RuntimeException) below passes PDOException and IllegalStateException
 * through unwrapped, and only checked exceptions are wrapped in a new PDOException.
 */
public class BHXMPMetadataImpl extends PDOImpl implements BHXMPMetadata{

    
    /**
     * Lifecycle callbacks do nothing themselves; each hands this object to the HookManager
     * singleton, and onDelete and onPreCommit let its exceptions propagate to the caller.
     */
    public void onCreate(){
       HookManager.getInstance().onCreate(this); 
    }

    public void onDelete() throws Exception{
       HookManager.getInstance().onDelete(this); 
    }

    /**
     * changeType is passed to the hook unchanged; the same value reaches onPostCommit or
     * onRollback afterwards.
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

    
    public BHXMPMetadataImpl(){
        super();
    }
    
    public BHXMPMetadataImpl(final NativePObject pobj){
        super(pobj);
    }

    /**
     * onAccess runs before the connection is opened. conn stays null if getConnection throws, and
     * finally still passes that null to closeConnection.
     */
    public int getId() throws PDOException{
    	Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    /**
     * Reads without opening a connection, so the caller must already hold one; _setState calls
     * underscore methods directly because setState has opened it.
     */
    public int _getId() throws PDOException{
        verifyInit();
        // A null m_nativeObj marks an object that is no longer valid. The check comes after
        // verifyInit, so an uninitialized runtime reports IllegalStateException first.
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // The id is read as a primitive int with no null check, unlike the nullable text and
            // decimal attributes.
            return m_nativeObj.getInt(BHXMPMetadataMDO.m_id);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    public int getType() throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getType();
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    /**
     * Type is also a primitive int with no null handling; setType writes it directly with setInt.
     */
    public int _getType() throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            return m_nativeObj.getInt(BHXMPMetadataMDO.m_type);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Any int is accepted; this class applies no range check.
     */
    public void setType(int resultType) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setType(resultType);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public void _setType(int resultType) throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            m_nativeObj.setInt(BHXMPMetadataMDO.m_type, resultType);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Returns null when the stored value is null; see _getMetadata.
     */
    public String getMetadata() throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getMetadata();
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public String _getMetadata() throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // getNull is tested first so that a stored null comes back as Java null rather than
            // whatever getText would return for it.
            if (m_nativeObj.getNull(BHXMPMetadataMDO.m_metadata)) {
                return null;
            }
            return m_nativeObj.getText(BHXMPMetadataMDO.m_metadata);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Passing null clears the stored metadata instead of being rejected.
     */
    public void setMetadata(String resultMetadata) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setMetadata(resultMetadata);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public void _setMetadata(String resultMetadata) throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Null maps to setNull and any other string, the empty string included, goes through
            // setText.
            if (resultMetadata == null) {
                m_nativeObj.setNull(BHXMPMetadataMDO.m_metadata);
            }
            else {
                m_nativeObj.setText(BHXMPMetadataMDO.m_metadata, resultMetadata);
            }
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Same null rules as metadata: null reads back when the stored value is null, and null on
     * write clears it.
     */
    public String getKeywords() throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getKeywords();
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public String _getKeywords() throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Same getNull-before-getText order as _getMetadata.
            if (m_nativeObj.getNull(BHXMPMetadataMDO.m_keywords)) {
                return null;
            }
            return m_nativeObj.getText(BHXMPMetadataMDO.m_keywords);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    public void setKeywords(String resultKeywords) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setKeywords(resultKeywords);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public void _setKeywords(String resultKeywords) throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Null clears the keywords; any other value is stored as text.
            if (resultKeywords == null) {
                m_nativeObj.setNull(BHXMPMetadataMDO.m_keywords);
            }
            else {
                m_nativeObj.setText(BHXMPMetadataMDO.m_keywords, resultKeywords);
            }
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Offset is a nullable decimal; a stored null returns null rather than zero.
     */
    public BigDecimal getOffset() throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getOffset();
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public BigDecimal _getOffset() throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // getNull is checked before getDecimal so a stored null is never read as a number.
            if (m_nativeObj.getNull(BHXMPMetadataMDO.m_offset)) {
                return null;
            }
            return m_nativeObj.getDecimal(BHXMPMetadataMDO.m_offset);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    public void setOffset(BigDecimal resultOffset) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setOffset(resultOffset);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public void _setOffset(BigDecimal resultOffset) throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Null becomes setNull; any other BigDecimal is stored through setDecimal.
            if (resultOffset == null) {
                m_nativeObj.setNull(BHXMPMetadataMDO.m_offset);
            }
            else {
                m_nativeObj.setDecimal(BHXMPMetadataMDO.m_offset, resultOffset);
            }
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Length follows the offset pattern: a nullable decimal read and written with the same null
     * mapping.
     */
    public BigDecimal getLength() throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getLength();
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public BigDecimal _getLength() throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            if (m_nativeObj.getNull(BHXMPMetadataMDO.m_length)) {
                return null;
            }
            return m_nativeObj.getDecimal(BHXMPMetadataMDO.m_length);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    public void setLength(BigDecimal resultLength) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setLength(resultLength);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public void _setLength(BigDecimal resultLength) throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Null clears the length; a non-null value is stored through setDecimal.
            if (resultLength == null) {
                m_nativeObj.setNull(BHXMPMetadataMDO.m_length);
            }
            else {
                m_nativeObj.setDecimal(BHXMPMetadataMDO.m_length, resultLength);
            }
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Generation has no setter here; it is only read, and _setState compares it against incoming
     * state as the optimistic control value.
     */
    public int getGeneration() throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getGeneration();
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public int _getGeneration() throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Read as a primitive int, like the id.
            return m_nativeObj.getInt(BHXMPMetadataMDO.m_generation);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    public BHAssetVersion getAssetVersion() throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // Returns the related asset version converted to its PDO form by _getAssetVersion.
            return _getAssetVersion();
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public BHAssetVersion _getAssetVersion() throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // The related native object is turned into a PDO by the PDOConverter singleton and
            // cast to BHAssetVersion.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHXMPMetadataMDO.m_assetVersion);
            return (BHAssetVersion)(PDOConverter.getInstance().convertToPDO(pobj));
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    public void setAssetVersion(BHAssetVersion pdo) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setAssetVersion(pdo);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    /**
     * Passing null removes the link: pobj stays null and setRelatedInstance receives null.
     */
    public void _setAssetVersion(BHAssetVersion pdo) throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            NativePObject pobj = null;
            if (pdo != null) {
                // The cast requires a BHAssetVersionImpl; any other implementation fails with
                // ClassCastException, which the RuntimeException clause passes on as is.
                pobj = ((BHAssetVersionImpl)pdo).getPObject();
            }
            m_nativeObj.setRelatedInstance(BHXMPMetadataMDO.m_assetVersion, pobj);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Builds a new PDO collection from the related native enumeration on every call.
     */
    public Collection getProperties() throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getProperties();
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public Collection _getProperties() throws PDOException{
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHXMPMetadataMDO.m_properties);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Replaces the whole property relation with the given collection; null is rejected by
     * _setProperties.
     */
    public void setProperties(Collection relCltn) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setProperties(relCltn);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public void _setProperties(Collection relCltn) throws PDOException{
        verifyInit();
        // The null collection check runs before the validity check, so a null argument is reported
        // even for an object that is no longer valid. An empty collection is not rejected here.
        if (relCltn == null) {
            throw new PDOException("Null Collection parameter");
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // The whole collection is converted and written at once, replacing the relation,
            // whereas addToProperties and removeFromProperties change one member.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHXMPMetadataMDO.m_properties, pobjs);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Adds one property to the relation without touching the others.
     */
    public void addToProperties(BHXMPProperty pdo) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToProperties(pdo);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public void _addToProperties(BHXMPProperty pdo) throws PDOException{
        verifyInit();
        // Null is rejected before the validity check, the same order as _setProperties.
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // The cast requires a BHXMPPropertyImpl; any other implementation fails with
            // ClassCastException.
            NativePObject pobj = ((BHXMPPropertyImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHXMPMetadataMDO.m_properties, pobj);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    
    /**
     * Removes one property from the relation; null is rejected by _removeFromProperties.
     */
    public void removeFromProperties(BHXMPProperty pdo) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromProperties(pdo);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    public void _removeFromProperties(BHXMPProperty pdo) throws PDOException{
        verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Same BHXMPPropertyImpl cast as _addToProperties, to reach the native object for
            // removal.
            NativePObject pobj = ((BHXMPPropertyImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHXMPMetadataMDO.m_properties, pobj);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }

    /**
     * Registers this object with the home singleton for cache clearing; unregister reverses it.
     */
    protected void register(){
         ((BHXMPMetadataHomeImpl)BHXMPMetadataHome.getInstance()).registerForCacheClearing(this);
    }
    
    protected void unregister(){
         ((BHXMPMetadataHomeImpl)BHXMPMetadataHome.getInstance()).unregisterForCacheClearing(this);
    }
    
    
    /**
     * Runs at the start of every public accessor, before the connection is opened. Objects whose
     * native clearing policy is 2 are skipped, and nothing happens unless the home has on-access
     * handling enabled.
     */
    @Override
    protected void onAccess() {
        // Every exception is swallowed, including a NullPointerException from a null m_nativeObj.
        // An invalid object therefore fails later in the underscore method with "Object is no
        // longer valid" rather than here.
        try {
            BHXMPMetadataHomeImpl homeImpl = (BHXMPMetadataHomeImpl)BHXMPMetadataHome.getInstance();
            if (homeImpl.getOnAccessEnabled() &&
                m_nativeObj.getClearingPolicy() != 2) {
                homeImpl.onAccessForCacheClearing(this);
            }
        }
        catch (Exception ex){
            // Failures here are ignored; cache clearing is best effort.
        }
    }

    /**
     * The key wraps the public getId, which opens its own connection; an id of 42 yields
     * BHXMPMetadataKey(42).
     */
    public Object getPrimaryKey() throws PDOException{
        verifyInit();
        return new BHXMPMetadataKey(getId());
    }

    
    public EntityState getState(int stateFlag) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    /**
     * Builds a state snapshot of this object; the flag is passed to BHXMPMetadataState unchanged.
     */
    public EntityState _getState(int stateFlag) throws PDOException{
        verifyInit();
        // Only flags 0 and 1 pass; for example 2 or -1 throws before any state is built.
        if ((stateFlag < 0) || (stateFlag > 1)) {
            throw new PDOException("Invalid state stateFlag");
        }
        return new BHXMPMetadataState(this, stateFlag);
    }

    
    public void setState(EntityState state) throws PDOException{
        Object conn = null;
        try{
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
        finally
        {                               
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    
    /**
     * Applies a whole BHXMPMetadataState in one call; id and generation are compared, never
     * written.
     */
    public void _setState(EntityState state) throws PDOException{
        verifyInit();
        // instanceof also rejects a null state, so null reports a state mismatch.
        if (!(state instanceof BHXMPMetadataState)) {
            throw new PDOException("State object mismatch");
        }
        try { 
            BHXMPMetadataState st = (BHXMPMetadataState)state;

            // Verify key and optimistic control attributes.
            if (st.getId() != null) {
                // A comparison happens only when the state carries an id; for example state id 5
                // against object id 6 throws before any attribute is written. A null id skips the
                // check.
                if (st.getId().intValue() != _getId()) {
                    throw new PDOException("Primary Key attribute mismatch");
                }
            }
            if (st.getGeneration() != null) {
                // The same rule guards generation: a state taken at generation 3 is refused once
                // the object is at 4, so stale snapshots cannot overwrite newer data.
                if (st.getGeneration().intValue() != _getGeneration()) {
                    throw new PDOException("Optimistic control attribute mismatch");
                }
            }

            // Process other attributes
            ArrayList nodeArray = new ArrayList();
            // nullArray runs parallel to nodeArray: entry i says whether node i sets a null, so
            // both lists must always grow together.
            ArrayList nullArray  = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;

            // Attribute "type"
            if (st.getType() != null) {
                // A null type adds no node at all, whatever ignoreNulls says, so setState never
                // clears the type.
                nodeArray.add(new NativeAttrNode(BHXMPMetadataMDO.m_type, st.getType().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            // Attribute "offset"
            if (st.getOffset() != null) {
                nodeArray.add(new NativeAttrNode(BHXMPMetadataMDO.m_offset, st.getOffset()));
                nullArray.add(StateUtil.FALSE);
            }
            else {
                // With ignoreNulls false a null offset is still sent, as a placeholder 0 node
                // paired with TRUE so the native side stores a null; with ignoreNulls true the
                // offset is left unchanged.
                if (!st.getIgnoreNulls()) {
                    nodeArray.add(new NativeAttrNode(BHXMPMetadataMDO.m_offset, 0));
                    nullArray.add(StateUtil.TRUE);
                }
            }
            // Attribute "length"
            if (st.getLength() != null) {
                nodeArray.add(new NativeAttrNode(BHXMPMetadataMDO.m_length, st.getLength()));
                nullArray.add(StateUtil.FALSE);
            }
            else {
                // Same placeholder rule as offset: a 0 node flagged TRUE clears length unless
                // nulls are ignored.
                if (!st.getIgnoreNulls()) {
                    nodeArray.add(new NativeAttrNode(BHXMPMetadataMDO.m_length, 0));
                    nullArray.add(StateUtil.TRUE);
                }
            }

            // Type, offset and length go to the native object in one setState call. Metadata and
            // keywords are written after it through their own setters, so if those fail, the first
            // three have already been passed on.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));

            // Attribute "metadata"
            if (st.getMetadata() != null) {
                _setMetadata(st.getMetadata());
            }
            else {
                // Same ignoreNulls rule as offset: only when nulls are not ignored does a null
                // metadata clear the stored value.
                if (!st.getIgnoreNulls()) {
                    _setMetadata(null);
                }
            }
            // Attribute "keywords"
            if (st.getKeywords() != null) {
                _setKeywords(st.getKeywords());
            }
            else {
                // Keywords follow the same rule: cleared by a null only when ignoreNulls is false.
                if (!st.getIgnoreNulls()) {
                    _setKeywords(null);
                }
            }

        }
        catch (RuntimeException re){
            throw re;
        }
        catch (Exception e){
            throw new PDOException(e);
        }
    }
    
    /**
     * Each getter here opens and closes its own connection, and a PDOException from any of them
     * propagates out of toString. Metadata and keywords are left out of the text.
     */
    public String toString(){
        StringBuffer sbuff = new StringBuffer("BHXMPMetadata:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <type=").append(getType()).append(">");
        sbuff.append(" <offset=").append(getOffset()).append(">");
        sbuff.append(" <length=").append(getLength()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        
        return sbuff.toString();
    }

    /**
     * Guards every underscore method and getPrimaryKey: nothing may touch the native object until
     * BHXMPMetadataMDO reports that its metadata was initialized.
     */
    private void verifyInit() throws IllegalStateException {
        if (!BHXMPMetadataMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A service manager in state 1 gets the class loader message; otherwise, including
                // a null manager, the initialization-failed message is used.
                if ((ddcServiceMgr != null) && 
                    (ddcServiceMgr.getState() == 1)) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            }
            catch (IllegalStateException ise) {
                // The messages thrown above are rethrown as they are; without this clause the
                // generic catch below would rewrap them.
                throw ise;
            }
            catch (Exception e) {
                // Any other failure while checking, such as from DDCServiceMgr.getInstance,
                // becomes an IllegalStateException carrying its message.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
