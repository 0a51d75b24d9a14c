/*
 * Stores, finds, updates and removes user records through a native persistence container. Each
 * public entry point takes a connection from ConnectionFactoryHolder, calls the matching
 * underscore-prefixed method and gives the connection back in a finally block. The underscore
 * methods check that the container metadata is loaded, build attribute or range nodes from the
 * arguments, call the NativePObjectFactory singleton, and turn what comes back into BHUserImpl
 * objects, either directly or through PDOConverter. Checked failures are wrapped in PDOException
 * while runtime exceptions pass through unchanged. Optional cache-clearing hooks forward to a
 * pluggable CacheClearingAlgorithm.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHUserMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeAttrRangeNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Every override of BHUserHome is paired with a public underscore method that never touches
 * ConnectionFactoryHolder. Code that already holds a connection can therefore chain several
 * underscore calls under it, as _create(Collection) and _setState(Collection) do.
 */
public class BHUserHomeImpl extends BHUserHome {

    /*********** create ***********/

    @Override
    public BHUser create( int _id, int _type, String _name, String _displayName, short _enabled, short _visible ) throws PDOException {
        // Declared outside the try so the value can be returned after the finally block has
        // released the connection.
        BHUser returnVal;
        // Starts as null so the finally block has a defined value to pass to closeConnection if
        // getConnection itself throws.
        Object conn = null;
        try {
            // The connection object is never handed to _create. It is only obtained here and
            // returned in finally, so it spans the whole native create call.
            conn = ConnectionFactoryHolder.getConnection();
            returnVal = _create( _id, _type, _name, _displayName, _enabled, _visible );
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to create object",exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Builds one attribute node per column in the fixed order id, type, name, displayName,
     * enabled, visible. It then asks the factory to create the persistent object. The int and
     * short arguments cannot be null, so only the two strings are checked. Nothing is persisted
     * before the array is built, so a null name or display name fails without creating anything.
     */
    public BHUser _create( int _id, int _type, String _name, String _displayName, short _enabled, short _visible ) throws PDOException {
        try {
            NativeAttrNode idNode = new NativeAttrNode( BHUserMDO.m_id, _id );
            NativeAttrNode typeNode = new NativeAttrNode( BHUserMDO.m_type, _type );
            NativeAttrNode nameNode;
            if( _name == null ) { throw new PDOException("null values not allowed for create parameters"); }
            nameNode = new NativeAttrNode( BHUserMDO.m_name, _name );
            NativeAttrNode displayNameNode;
            if( _displayName == null ) { throw new PDOException("null values not allowed for create parameters"); }
            displayNameNode = new NativeAttrNode( BHUserMDO.m_displayName, _displayName );
            NativeAttrNode enabledNode = new NativeAttrNode( BHUserMDO.m_enabled, _enabled );
            NativeAttrNode visibleNode = new NativeAttrNode( BHUserMDO.m_visible, _visible );
  
            // This array is the complete set of attributes the new object starts with. The factory
            // receives no other values for it.
            NativeAttrNode[] attrNodes = { idNode,typeNode,nameNode,displayNameNode,enabledNode,visibleNode };

            // Unlike the finders, the new native object is wrapped directly in a fresh BHUserImpl
            // instead of going through PDOConverter.
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHUserMDO.m_bHUser, attrNodes);
            return new BHUserImpl( pobj );
        }
        catch (ContainerException e) {
            // error codes that signal a duplicate key
            if( (e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() == 4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330) ) {
                // A match needs both the code and the category. Code 13003 with category 10330
                // becomes PDODuplicateKeyException, while 13003 with category 10300 falls through
                // to the generic branch.
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            else {
                // Any other container error keeps the ContainerException as its cause, so its code
                // and category stay available to callers.
                throw new PDOException("Unable to create object",e);
            }
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to create object",exc); }
    }

    /**
     * Same connection wrapper as above, around the state-object variant of _create.
     */
    @Override
    public BHUser create( BHUserState _stateObj ) throws PDOException {
        BHUser returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal = _create( _stateObj );
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to create object",exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Creates a user from a state object in two stages. The six required attributes go into the
     * native create, and the optional attributes are applied afterwards through _setState on the
     * new object.
     */
    public BHUser _create( BHUserState _stateObj ) throws PDOException {
        // Runs before the null checks, so an uninitialised container surfaces as
        // IllegalStateException even when the state object is null.
        verifyInit();
        if(_stateObj==null){ throw new PDOException("null values not allowed for create parameters"); }
        try {
            ArrayList nodelist = new ArrayList();

            // All six required getters return wrapper objects, and each is checked before it is
            // unboxed with intValue or shortValue. A missing value is reported as PDOException
            // instead of a NullPointerException from unboxing.
            if(_stateObj.getId()==null) {throw new PDOException("null values not allowed for create parameters");}
            nodelist.add(new NativeAttrNode( BHUserMDO.m_id, _stateObj.getId().intValue() ));
            if(_stateObj.getType()==null) {throw new PDOException("null values not allowed for create parameters");}
            nodelist.add(new NativeAttrNode( BHUserMDO.m_type, _stateObj.getType().intValue() ));
            if(_stateObj.getName()==null) {throw new PDOException("null values not allowed for create parameters");}
            nodelist.add(new NativeAttrNode( BHUserMDO.m_name, _stateObj.getName() ));
            if(_stateObj.getDisplayName()==null) {throw new PDOException("null values not allowed for create parameters");}
            nodelist.add(new NativeAttrNode( BHUserMDO.m_displayName, _stateObj.getDisplayName() ));
            if(_stateObj.getEnabled()==null) {throw new PDOException("null values not allowed for create parameters");}
            nodelist.add(new NativeAttrNode( BHUserMDO.m_enabled, _stateObj.getEnabled().shortValue() ));
            if(_stateObj.getVisible()==null) {throw new PDOException("null values not allowed for create parameters");}
            nodelist.add(new NativeAttrNode( BHUserMDO.m_visible, _stateObj.getVisible().shortValue() ));

            // StateUtil turns the list into the NativeAttrNode array the factory expects. The
            // order of the nodes follows the order of the add calls above.
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray( nodelist );

            NativePObject pobj = NativePObjectFactory.getInstance().create(BHUserMDO.m_bHUser, attrNodes);
            BHUserImpl result = new BHUserImpl( pobj );
            // A second state object with ignoreNulls set collects only the optional fields the
            // caller supplied. For example, a state with only an email set yields tmpState holding
            // just the email, with updateState true.
            BHUserState tmpState = new  BHUserState();
            tmpState.setIgnoreNulls(true);
            // Stays false when none of the seven optional fields is set, so the extra _setState
            // call on the new object is skipped entirely.
            boolean updateState = false;
            if( _stateObj.getPassword() != null ) { tmpState.setPassword( _stateObj.getPassword() ); updateState=true; }
            if( _stateObj.getPhone() != null ) { tmpState.setPhone( _stateObj.getPhone() ); updateState=true; }
            if( _stateObj.getEmail() != null ) { tmpState.setEmail( _stateObj.getEmail() ); updateState=true; }
            if( _stateObj.getExpirationDate() != null ) { tmpState.setExpirationDate( _stateObj.getExpirationDate() ); updateState=true; }
            if( _stateObj.getCreationDate() != null ) { tmpState.setCreationDate( _stateObj.getCreationDate() ); updateState=true; }
            if( _stateObj.getModificationDate() != null ) { tmpState.setModificationDate( _stateObj.getModificationDate() ); updateState=true; }
            if( _stateObj.getInfo() != null ) { tmpState.setInfo( _stateObj.getInfo() ); updateState=true; }
            // Optional attributes are written only after the object exists, because the native
            // create above receives just the required nodes.
            if( updateState ) { result._setState(tmpState); }
            return result;
        }
        catch (ContainerException e) {
            // error codes that signal a duplicate key
            if( (e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() == 4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330) ) {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            else {
                throw new PDOException("Unable to create object",e);
            }
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to create object",exc); }
    }


    /**
     * Connection wrapper around bulk creation. All elements are created while this single
     * connection is held.
     */
    @Override
    public Collection create( Collection c ) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal = _create( c );
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to create object",exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Creates one object per element by calling _create(BHUserState) in iteration order. The
     * returned list keeps that order.
     */
    public Collection _create( Collection c ) throws PDOException {
        verifyInit();

        // A null collection is rejected, while an empty one yields an empty list.
        if (c == null) {  throw new PDOException("null values not allowed for create parameters");  }

        try {
            // Presized to the input size, since a successful run adds exactly one result per
            // element.
            ArrayList results = new ArrayList( c.size() );
            Object obj = null;
            for( Iterator iter = c.iterator(); iter.hasNext(); ) {
                obj = iter.next();
                // Elements are processed one at a time. When an element of another type throws
                // here, the objects for all earlier elements have already been created.
                if( !(obj instanceof BHUserState) ) {
                    throw new PDOException("Invalid state object: "+obj.getClass().getName());
                }
                else {
                    results.add( _create( (BHUserState) obj) );
                }
            }
            return results;
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to create objects",exc); }
    }

    /**
     * Removes through the PDO returned by the primary-key lookup. If nothing is found,
     * PDOObjectNotFoundException is thrown instead.
     */
    @Override
    public void remove( Object pk ) throws PDOException {

        PDO pdo = findByPrimaryKeyObject(pk);

        // The lookup below this method throws PDOObjectNotFoundException when nothing is found.
        // The else branch covers a lookup that returns null.
        if( pdo != null ) {
            pdo.remove();
        }
        else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    /**
     * Casts the untyped key, so a key that is not a BHUserKey raises ClassCastException. As a
     * RuntimeException it passes through the wrappers unchanged.
     */
    public PDO findByPrimaryKeyObject( Object pk ) throws PDOException {
        return this.findByPrimaryKey( (BHUserKey) pk );
    }

    /**
     * Equivalent to findByPrimaryKeyWithSource(key, 0), the same find source the other default
     * finders use.
     */
    @Override
    public BHUser findByPrimaryKey( BHUserKey key ) throws PDOException {
        BHUser returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal = _findByPrimaryKeyWithSource(key, 0);
        }
        catch (PDOException pe) { throw pe; }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to find object",exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Passes findSource through unchanged to queryKey. Callers elsewhere in this class use 0 by
     * default and 1 for the cache-only variants.
     */
    @Override
    public BHUser findByPrimaryKeyWithSource( BHUserKey key, int findSource ) throws PDOException {
        BHUser returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal = _findByPrimaryKeyWithSource(key, findSource);
        }
        catch (PDOException pe) { throw pe; }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to find object",exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Looks an object up by the id of its key alone and converts the result into a BHUserImpl.
     */
    public BHUser _findByPrimaryKeyWithSource( BHUserKey key, int findSource ) throws PDOException {
        verifyInit();

        if( key == null ) throw new PDOException("Null key parameter");

        try {
             // The id is the only key attribute, so a key's other contents, if any, play no part
             // in the lookup.
             NativeAttrNode idNode = new NativeAttrNode(BHUserMDO.m_id, key.getId());
 
             NativeAttrNode[] keyAttrs = { idNode };
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHUserMDO.m_bHUser, keyAttrs, findSource);

            // Not finding the object is signalled by an exception, so a successful return is never
            // null.
            if(pobj == null ) {
                throw new PDOObjectNotFoundException("Object not found");
            }

            // The cast assumes PDOConverter yields a BHUserImpl for this class's native objects.
            // Any other type would raise ClassCastException.
            return (BHUserImpl)PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (PDOException pe) { throw pe; }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to find object",exc);}
    }

    /**
     * Connection wrapper around the join query. The arguments are passed on unchanged.
     */
    @Override
    public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal = _findByJoin(pClassAliases, pArcNames, from, where);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to find by join",exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Only the where and from clauses are required. The class aliases and arc names go to
     * queryJoin even when they are null.
     */
    public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException {
        verifyInit();

        if( where == null ) throw new PDOException("Null where clause parameter");
        if( from == null ) throw new PDOException("Null from clause parameter");

        try {
            // The factory returns an enumeration of native objects, which PDOConverter turns into
            // a collection of PDOs.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHUserMDO.m_bHUser, pClassAliases, pArcNames, from, where);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {
            throw new PDOException("Unable to find by join",exc);
        }
    }

    /**
     * Connection wrapper around the stored-procedure join.
     */
    @Override
    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal = _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to find by stored procedure join",exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Only the statement is checked for null. The aliases and arc names reach queryJoinSP as
     * given.
     */
    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException {
        verifyInit();

        if( spStatement == null ) throw new PDOException("Null stored procedure parameter");

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHUserMDO.m_bHUser, pClassAliases, pArcNames, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to find by stored procedure join",exc); }
    }

    /**
     * Connection wrapper around the stored-procedure query. The statement text is included in the
     * failure message.
     */
    @Override
    public Collection findByStoredProcedure(String spStatement) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal = _findByStoredProcedure(spStatement);
        }
        catch( RuntimeException re ) { throw re; }
        catch( Exception exc ) { throw new PDOException("Unable to find by stored procedure:"+spStatement, exc ); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Runs the statement against the user metadata and converts every returned native object.
     */
    public Collection _findByStoredProcedure(String spStatement) throws PDOException {
        verifyInit();

        if( spStatement == null ) throw new PDOException("Null stored procedure parameter");

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHUserMDO.m_bHUser, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { throw new PDOException("Unable to find by stored procedure:"+spStatement, exc); }
    }

    /**
     * Maps the boolean onto a find source, so findAllInstances(true) behaves exactly like
     * findAllInstances(1) and false like findAllInstances(0).
     */
    @Override
    public Collection findAllInstances( boolean cacheOnly ) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal =  _findAllInstances( cacheOnly ? 1 : 0 );
        }
        catch( RuntimeException re ) { throw re; }
        catch( Exception exc ) { throw new PDOException("Unable to find all instances: ", exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }
    /**
     * Takes the find source directly for callers that need a value other than 0 or 1.
     */
    @Override
    public Collection findAllInstances( int findSource) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal =  _findAllInstances( findSource );
        }
        catch( RuntimeException re ) { throw re; }
        catch( Exception exc ) { throw new PDOException("Unable to find all instances: ", exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }
    

    /**
     * Has no argument checks of its own, because findSource is a primitive and the class metadata
     * is fixed.
     */
    public Collection _findAllInstances( int findSource ) throws PDOException {
        verifyInit();

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances( BHUserMDO.m_bHUser, findSource );
              return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch( RuntimeException re ) { throw re; }
        catch( Exception exc ) { throw new PDOException("Unable to find all instances: ", exc); }
    }

    /**
     * Defaults the find source to 0, as findByPrimaryKey does.
     */
    @Override
    public Collection findBySQLWhere( String whereClause ) throws PDOException {
        return findBySQLWhere( whereClause, 0 );
    }
    /**
     * Connection wrapper around the where-clause query. The clause text is included in the failure
     * message.
     */
    @Override
    public Collection findBySQLWhere( String whereClause, int findSource) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal =  _findBySQLWhere( whereClause, findSource );
        }
        catch( RuntimeException re ) { throw re; }
        catch( Exception exc ) { throw new PDOException("Unable to find by SQL where: " + whereClause, exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * The where clause is passed to querySQLWhere as given. Only null is rejected, and an empty
     * string goes through.
     */
    public Collection _findBySQLWhere( String whereClause, int findSource) throws PDOException {
        verifyInit();

        if( whereClause == null ) throw new PDOException("Null where clause parameter");


        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere( BHUserMDO.m_bHUser, whereClause, findSource );
              return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch( RuntimeException re ) { throw re; }
        catch( Exception exc ) { throw new PDOException("Unable to find by SQL where: " + whereClause, exc); }
    }

    /**
     * Defaults the find source to 0, mirroring findBySQLWhere.
     */
    @Override
    public Collection findBySQLWhereWithHints( String whereClause, String hints) throws PDOException {
        return findBySQLWhereWithHints( whereClause, hints, 0 );
    }
    @Override
    public Collection findBySQLWhereWithHints( String whereClause, String hints, int findSource) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal =  _findBySQLWhereWithHints( whereClause, hints, findSource );
        }
        catch( RuntimeException re ) { throw re; }
        catch( Exception exc ) { throw new PDOException("Unable to find by SQL where: " + whereClause, exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Only the where clause is checked here. The hints go to querySQLWhereWithHints even when they
     * are null.
     */
    public Collection _findBySQLWhereWithHints( String whereClause, String hints, int findSource) throws PDOException {
        verifyInit();

        if( whereClause == null ) throw new PDOException("Null where clause parameter");


        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints( BHUserMDO.m_bHUser, whereClause, hints, findSource );
              return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch( RuntimeException re ) { throw re; }
        catch( Exception exc ) { throw new PDOException("Unable to find by SQL where: " + whereClause, exc); }
    }

    

    static {
        // The returned instance is discarded. The call only makes the converter singleton exist
        // once this class is loaded.
        PDOConverter.getInstance();
    }

    /**
     * Each of the three hooks does nothing until setCacheClearingAlgorithm has supplied an
     * algorithm.
     */
    public void registerForCacheClearing( BHUser obj ) {
        if( m_clearingAlgorithm != null ) {
            m_clearingAlgorithm.register(obj);
        }
    }

    public void unregisterForCacheClearing( BHUser obj ) {
        if( m_clearingAlgorithm != null ) {
            m_clearingAlgorithm.unregister(obj);
        }
    }

    public void onAccessForCacheClearing( BHUser obj ) {
        if( m_clearingAlgorithm != null ) {
            m_clearingAlgorithm.onAccess(obj);
        }
    }

    /**
     * Shared by the three hooks above. It is null by default, which turns them into no-ops.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;

    /**
     * Flag that is set and read only through the two accessors below.
     */
    protected boolean m_onAccessEnabled = false;

    /**
     * Replaces any earlier algorithm. Passing null switches the hooks back to doing nothing.
     */
    public void setCacheClearingAlgorithm( CacheClearingAlgorithm clearingAlgorithm ) {
        m_clearingAlgorithm = clearingAlgorithm;
    }

    public void setOnAccessEnabled( boolean val ) {
        this.m_onAccessEnabled = val;
    }

    public boolean getOnAccessEnabled() {
        return this.m_onAccessEnabled;
    }


    /**
     * Connection wrapper that lets _setState load and update several objects under one connection.
     */
    @Override
    public void setState( Collection states ) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            _setState( states );
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {  throw new PDOException(exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }

    /**
     * For each state, loads the object with the key the state carries, using find source 0, and
     * applies the state to it.
     */
    public void _setState( Collection states ) throws PDOException {
        verifyInit();

        // Only a null collection is rejected. An empty collection updates nothing and returns
        // normally.
        if( states == null ) {
            throw new PDOException("Null states parameter");
        }

        try {
            if( states != null ) {
                BHUserState state;
                PDO pdo;
                for( Iterator iter = states.iterator(); iter.hasNext(); ) {
                    Object stateobj = iter.next();
                    if( !(stateobj instanceof BHUserState) ) {
                        throw new PDOException("Invalid state object: "+stateobj.getClass().getName());
                    } else {
                        state = (BHUserState) stateobj;
                        // A state whose key matches no object stops the loop with
                        // PDOObjectNotFoundException. States earlier in the iteration have already
                        // been applied.
                        pdo = _findByPrimaryKeyWithSource( (BHUserKey) state.getPrimaryKey(), 0 );
                        pdo.setState(state);
                    }
                }
            }
        }
        catch (PDOException pe) { throw pe; }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {  throw new PDOException(exc); }
    }

    /**
     * Connection wrapper for a name-range search with find source 0.
     */
    @Override
    public Collection findByName( String minName, String maxName ) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal =  _findByName(minName,maxName);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {  throw new PDOException(exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Same query as the three-argument overload with findSource 0.
     */
    public Collection _findByName( String minName, String maxName ) throws PDOException {
        return doNameQuery(minName, maxName, 0);
    }

    /**
     * Connection wrapper that lets the caller choose the find source.
     */
    @Override
    public Collection findByName( String minName, String maxName, int findSource ) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal =  _findByName(minName,maxName,findSource);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {  throw new PDOException(exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    public Collection _findByName( String minName, String maxName, int findSource ) throws PDOException {
        return doNameQuery(minName, maxName, findSource);
    }


    /**
     * Cache variant. It is identical to findByName except that find source 1 is used.
     */
    @Override
    public Collection findCacheByName( String minName, String maxName ) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal =  _findCacheByName(minName,maxName);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {  throw new PDOException(exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Passes 1, the same value findAllInstances(true) produces.
     */
    public Collection _findCacheByName( String minName, String maxName ) throws PDOException {
        return doNameQuery(minName, maxName, 1);
    }


    /**
     * Shared body of every name-range finder. It builds a single range node over the name
     * attribute and runs a range-list query with the given find source.
     */
    private Collection doNameQuery( String minName, String maxName, int findSource ) throws PDOException {
        verifyInit();

        // At least one bound is required. For example, minName "a" with maxName null passes the
        // check and both values go into the range node as given.
        if( minName == null && maxName == null ) throw new PDOException("Null min and max parameter for Name");

        try {
            ArrayList aList = new ArrayList();
            NativeAttrRangeNode newNode;
            newNode = new NativeAttrRangeNode(BHUserMDO.m_name, minName, maxName);
            aList.add(newNode);
            NativeEnumeration psEnum;
            // The range-list query takes an array, so the single node is wrapped in a list and
            // converted with NativeAttrRangeNode.toArray.
            psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(BHUserMDO.m_bHUser, NativeAttrRangeNode.toArray(aList), findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e) { throw new PDOException(e); }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {  throw new PDOException(exc); }
    }
    

    /**
     * Connection wrapper for the combined enabled and visible range search with find source 0.
     */
    @Override
    public Collection findByEnabledVisible( Short minEnabled, Short maxEnabled, Short minVisible, Short maxVisible ) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal =  _findByEnabledVisible(minEnabled,maxEnabled,minVisible,maxVisible);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {  throw new PDOException(exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    /**
     * Same as the five-argument overload with findSource 0.
     */
    public Collection _findByEnabledVisible( Short minEnabled, Short maxEnabled, Short minVisible, Short maxVisible ) throws PDOException {
        return doEnabledVisibleQuery(minEnabled, maxEnabled, minVisible, maxVisible, 0);
    }

    /**
     * Connection wrapper that lets the caller choose the find source.
     */
    @Override
    public Collection findByEnabledVisible( Short minEnabled, Short maxEnabled, Short minVisible, Short maxVisible, int findSource ) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal =  _findByEnabledVisible(minEnabled,maxEnabled,minVisible,maxVisible,findSource);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {  throw new PDOException(exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    public Collection _findByEnabledVisible( Short minEnabled, Short maxEnabled, Short minVisible, Short maxVisible, int findSource ) throws PDOException {
        return doEnabledVisibleQuery(minEnabled, maxEnabled, minVisible, maxVisible, findSource);
    }


    /**
     * Cache variant that uses find source 1.
     */
    @Override
    public Collection findCacheByEnabledVisible( Short minEnabled, Short maxEnabled, Short minVisible, Short maxVisible ) throws PDOException {
        Collection returnVal;
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            returnVal =  _findCacheByEnabledVisible(minEnabled,maxEnabled,minVisible,maxVisible);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {  throw new PDOException(exc); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
        return returnVal;
    }

    public Collection _findCacheByEnabledVisible( Short minEnabled, Short maxEnabled, Short minVisible, Short maxVisible ) throws PDOException {
        return doEnabledVisibleQuery(minEnabled, maxEnabled, minVisible, maxVisible, 1);
    }


    /**
     * Builds one range node for enabled and one for visible and sends both in a single range-list
     * query.
     */
    private Collection doEnabledVisibleQuery( Short minEnabled, Short maxEnabled, Short minVisible, Short maxVisible, int findSource ) throws PDOException {
        verifyInit();

        // Each attribute needs at least one bound. The call (1, null, null, null) passes the
        // Enabled check and then fails on Visible.
        if( minEnabled == null && maxEnabled == null ) throw new PDOException("Null min and max parameter for Enabled");
        if( minVisible == null && maxVisible == null ) throw new PDOException("Null min and max parameter for Visible");

        try {
            ArrayList aList = new ArrayList();
            NativeAttrRangeNode newNode;
            newNode = new NativeAttrRangeNode(BHUserMDO.m_enabled, minEnabled, maxEnabled);
            aList.add(newNode);
            // Both range nodes go into the same list, so a single factory call covers both
            // attributes.
            newNode = new NativeAttrRangeNode(BHUserMDO.m_visible, minVisible, maxVisible);
            aList.add(newNode);
            NativeEnumeration psEnum;
            psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(BHUserMDO.m_bHUser, NativeAttrRangeNode.toArray(aList), findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e) { throw new PDOException(e); }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {  throw new PDOException(exc); }
    }
    


    /**
     * Returns quietly once the metadata is initialised. Otherwise it always throws
     * IllegalStateException, with a message picked from the service manager's state.
     */
    private void verifyInit()
        throws IllegalStateException
    {
        if (!BHUserMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A state of 1 selects the class-loader message. A missing manager or any other
                // state selects the not-initialised message.
                if (ddcServiceMgr != null &&
                    ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            }
            catch (IllegalStateException ise) { throw ise; }
            catch (Exception e) { throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage()); }
        }
        // Reached only when the initialised flag is already set.
        return;
    }
}
