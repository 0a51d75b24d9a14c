package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHUserMDO;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * This class is the base implementation for the BHUser interface
 * and it is used at runtime to return instances of BHUser
 * objects.
 * <p>
 * It also provides implementation for all the abstract methods of
 * the com.melmera.ddc.pdo.PDOImpl base class.
 * </p>
 *
 */
public class BHUserImpl
    extends PDOImpl
    implements BHUser
{

    /**
     * Each lifecycle callback passes this object, and changeType as received, to the HookManager
     * singleton; this class adds no logic of its own.
     */
    public void onCreate() {

        HookManager.getInstance().onCreate(this);
    }

    /**
     * onDelete and onPreCommit declare Exception, so a checked exception from the hook propagates
     * to whoever invokes them. onCreate, onPostCommit and onRollback declare none.
     */
    public void onDelete() throws Exception {

        HookManager.getInstance().onDelete(this);
    }

    /**
     * changeType is not checked or translated here.
     */
    public void onPreCommit(int changeType) throws Exception  {

        HookManager.getInstance().onPreCommit(this, changeType);
    }

    public void onPostCommit(int changeType) {

        HookManager.getInstance().onPostCommit(this, changeType);
    }

    public void onRollback(int changeType) {

        HookManager.getInstance().onRollback(this, changeType);
    }

    public BHUserImpl() {
        super();
    }

    public BHUserImpl(NativePObject pobj) {
        super(pobj);
    }

    /**
     * This method is the basic accessor method for
     * the id attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public int getId()
        throws PDOException
    {
        // Pattern shared by every public accessor and mutator below. onAccess runs first, so the
        // access is recorded even when the call then fails. A pooled connection is held only for
        // the matching _ call. If getConnection itself throws, conn is still null when the finally
        // block runs.
        Object conn = null;

        try {
            // onAccess never throws, so an invalid object is reported by _getId, not here.
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        }
        catch (RuntimeException re) {
            // Runtime exceptions leave unchanged: IllegalStateException from verifyInit, and
            // PDOException, which is unchecked. Only checked exceptions reach the next catch. Java
            // requires this narrower catch to come first, and removing it would wrap those
            // exceptions a second time.
            throw re;
        }
        catch (Exception e) {
            // Checked exceptions from the connection pool or the native object are wrapped so
            // callers see only PDOException.
            throw new PDOException(e);
        }
        finally {
            // Runs on every path, including a thrown exception, so the connection taken above is
            // always handed back.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the id attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public int _getId()
        throws PDOException
    {
        // Initialization is checked before validity, so an uninitialized runtime reports
        // IllegalStateException even for an invalid object.
        verifyInit();

        // A null m_nativeObj marks an object that is no longer valid. Every _ method checks it
        // before any native read or write.
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // No getNull test is made for id; the int comes back exactly as getInt gives it.
            return m_nativeObj.getInt(BHUserMDO.m_id);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the type attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public int getType()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getType();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the type attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public int _getType()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // As with id, type is read with no getNull test.
            return m_nativeObj.getInt(BHUserMDO.m_type);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the type attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultType 
     */
    public void setType(int resultType)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            // setType stores any int as given; no range is checked here or in _setType.
            _setType(resultType);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the type attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     *
     * @param resultType 
     */
    public void _setType(int resultType)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {

            // The value is written to the native object as passed, with no validation.
            m_nativeObj.setInt(BHUserMDO.m_type, resultType);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the name attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public String getName()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getName();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the name attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public String _getName()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // name is read without a getNull test. _setName never stores null, so a value set
            // through it is never null.
            return m_nativeObj.getString(BHUserMDO.m_name);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the name attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw a com.melmera.ddc.pdo.PDOException if the
     * parameter is null.
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultName 
     */
    public void setName(String resultName)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            // The null check happens inside _setName, after onAccess has run and a connection has
            // been taken.
            _setName(resultName);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the name attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw a com.melmera.ddc.pdo.PDOException if the
     * parameter is null.
     * @param resultName 
     */
    public void _setName(String resultName)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Null is refused rather than stored as null, unlike password. An empty string is
            // accepted. Being unchecked, this PDOException passes the RuntimeException catch
            // unwrapped.
            if (resultName == null)
                throw new PDOException("Null attribute parameter.");
            m_nativeObj.setString(BHUserMDO.m_name, resultName);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the password attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public String getPassword()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getPassword();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the password attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public String _getPassword()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // getNull is tested before getString so a null column comes back as Java null. This
            // way the result does not depend on what getString returns for a null column.
            if (m_nativeObj.getNull(BHUserMDO.m_password) == true)
                return null;

            return m_nativeObj.getString(BHUserMDO.m_password);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the password attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultPassword 
     */
    public void setPassword(String resultPassword)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setPassword(resultPassword);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the password attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     *
     * @param resultPassword 
     */
    public void _setPassword(String resultPassword)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {

            // Null clears the column through setNull. The return skips setString, so null is never
            // passed to it.
            if (resultPassword == null) {
                m_nativeObj.setNull(BHUserMDO.m_password);
                return ;
            }
            m_nativeObj.setString(BHUserMDO.m_password, resultPassword);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the displayName attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public String getDisplayName()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getDisplayName();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the displayName attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public String _getDisplayName()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // displayName is read without a getNull test; _setDisplayName never stores null.
            return m_nativeObj.getString(BHUserMDO.m_displayName);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the displayName attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw a com.melmera.ddc.pdo.PDOException if the
     * parameter is null.
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultDisplayName 
     */
    public void setDisplayName(String resultDisplayName)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setDisplayName(resultDisplayName);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the displayName attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw a com.melmera.ddc.pdo.PDOException if the
     * parameter is null.
     * @param resultDisplayName 
     */
    public void _setDisplayName(String resultDisplayName)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Null is refused exactly as for name; an empty string is accepted.
            if (resultDisplayName == null)
                throw new PDOException("Null attribute parameter.");
            m_nativeObj.setString(BHUserMDO.m_displayName, resultDisplayName);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the phone attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public String getPhone()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getPhone();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the phone attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public String _getPhone()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Null column gives Java null, as for password.
            if (m_nativeObj.getNull(BHUserMDO.m_phone) == true)
                return null;

            return m_nativeObj.getString(BHUserMDO.m_phone);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the phone attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultPhone 
     */
    public void setPhone(String resultPhone)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setPhone(resultPhone);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the phone attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     *
     * @param resultPhone 
     */
    public void _setPhone(String resultPhone)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {

            // Null clears phone through setNull instead of being stored as a string.
            if (resultPhone == null) {
                m_nativeObj.setNull(BHUserMDO.m_phone);
                return ;
            }
            m_nativeObj.setString(BHUserMDO.m_phone, resultPhone);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the email attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public String getEmail()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getEmail();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the email attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public String _getEmail()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Null column gives Java null, as for password.
            if (m_nativeObj.getNull(BHUserMDO.m_email) == true)
                return null;

            return m_nativeObj.getString(BHUserMDO.m_email);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the email attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultEmail 
     */
    public void setEmail(String resultEmail)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setEmail(resultEmail);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the email attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     *
     * @param resultEmail 
     */
    public void _setEmail(String resultEmail)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {

            // Null clears email through setNull instead of being stored as a string.
            if (resultEmail == null) {
                m_nativeObj.setNull(BHUserMDO.m_email);
                return ;
            }
            m_nativeObj.setString(BHUserMDO.m_email, resultEmail);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the enabled attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public short getEnabled()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getEnabled();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the enabled attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public short _getEnabled()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // enabled is a short read with no getNull test.
            return m_nativeObj.getShort(BHUserMDO.m_enabled);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the enabled attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultEnabled 
     */
    public void setEnabled(short resultEnabled)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setEnabled(resultEnabled);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the enabled attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @param resultEnabled 
     */
    public void _setEnabled(short resultEnabled)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {

            // Any short is stored as given; no range is checked.
            m_nativeObj.setShort(BHUserMDO.m_enabled, resultEnabled);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the visible attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public short getVisible()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getVisible();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the visible attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public short _getVisible()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // visible is a short read with no getNull test.
            return m_nativeObj.getShort(BHUserMDO.m_visible);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the visible attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultVisible 
     */
    public void setVisible(short resultVisible)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setVisible(resultVisible);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the visible attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @param resultVisible 
     */
    public void _setVisible(short resultVisible)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {

            // Any short is stored as given; no range is checked.
            m_nativeObj.setShort(BHUserMDO.m_visible, resultVisible);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the expirationDate attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Date getExpirationDate()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getExpirationDate();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the expirationDate attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Date _getExpirationDate()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Null column gives a null Date rather than calling getTime.
            if (m_nativeObj.getNull(BHUserMDO.m_expirationDate) == true)
                return null;

            return m_nativeObj.getTime(BHUserMDO.m_expirationDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the expirationDate attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultExpirationDate 
     */
    public void setExpirationDate(Date resultExpirationDate)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setExpirationDate(resultExpirationDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the expirationDate attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     *
     * @param resultExpirationDate 
     */
    public void _setExpirationDate(Date resultExpirationDate)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {

            // Null clears expirationDate through setNull; setTime only ever sees a non-null Date.
            if (resultExpirationDate == null) {
                m_nativeObj.setNull(BHUserMDO.m_expirationDate);
                return ;
            }
            m_nativeObj.setTime(BHUserMDO.m_expirationDate, resultExpirationDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the creationDate attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Date getCreationDate()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getCreationDate();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the creationDate attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Date _getCreationDate()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Null column gives a null Date rather than calling getTime.
            if (m_nativeObj.getNull(BHUserMDO.m_creationDate) == true)
                return null;

            return m_nativeObj.getTime(BHUserMDO.m_creationDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the creationDate attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultCreationDate 
     */
    public void setCreationDate(Date resultCreationDate)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setCreationDate(resultCreationDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the creationDate attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     *
     * @param resultCreationDate 
     */
    public void _setCreationDate(Date resultCreationDate)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {

            // Null clears creationDate through setNull; setTime only ever sees a non-null Date.
            if (resultCreationDate == null) {
                m_nativeObj.setNull(BHUserMDO.m_creationDate);
                return ;
            }
            m_nativeObj.setTime(BHUserMDO.m_creationDate, resultCreationDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the creationUserId attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Integer getCreationUserId()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getCreationUserId();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the creationUserId attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Integer _getCreationUserId()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The boxed Integer return lets a null column come back as null, which an int return
            // could not express.
            if (m_nativeObj.getNull(BHUserMDO.m_creationUserId) == true)
                return null;

            // Reached only for a non-null column, so the int read here is a stored value.
            return new Integer(m_nativeObj.getInt(BHUserMDO.m_creationUserId));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the modificationUserId attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Integer getModificationUserId()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getModificationUserId();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the modificationUserId attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Integer _getModificationUserId()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same null rule as creationUserId. This class offers no setter for it.
            if (m_nativeObj.getNull(BHUserMDO.m_modificationUserId) == true)
                return null;

            return new Integer(m_nativeObj.getInt(BHUserMDO.m_modificationUserId));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the modificationDate attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Date getModificationDate()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getModificationDate();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the modificationDate attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Date _getModificationDate()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Null column gives a null Date rather than calling getTime.
            if (m_nativeObj.getNull(BHUserMDO.m_modificationDate) == true)
                return null;

            return m_nativeObj.getTime(BHUserMDO.m_modificationDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the modificationDate attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultModificationDate 
     */
    public void setModificationDate(Date resultModificationDate)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setModificationDate(resultModificationDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the modificationDate attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     *
     * @param resultModificationDate 
     */
    public void _setModificationDate(Date resultModificationDate)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {

            // Null clears modificationDate through setNull; setTime only ever sees a non-null
            // Date.
            if (resultModificationDate == null) {
                m_nativeObj.setNull(BHUserMDO.m_modificationDate);
                return ;
            }
            m_nativeObj.setTime(BHUserMDO.m_modificationDate, resultModificationDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the info attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public String getInfo()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getInfo();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the info attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public String _getInfo()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Null column gives Java null, as for password.
            if (m_nativeObj.getNull(BHUserMDO.m_info) == true)
                return null;

            return m_nativeObj.getString(BHUserMDO.m_info);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic mutator method for 
     * the info attribute.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     *
     * @param resultInfo 
     */
    public void setInfo(String resultInfo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setInfo(resultInfo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic mutator method for
     * the info attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     *
     * @param resultInfo 
     */
    public void _setInfo(String resultInfo)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {

            // Null clears info through setNull instead of being stored as a string.
            if (resultInfo == null) {
                m_nativeObj.setNull(BHUserMDO.m_info);
                return ;
            }
            m_nativeObj.setString(BHUserMDO.m_info, resultInfo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the generation attribute. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public int getGeneration()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getGeneration();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This method is the basic accessor method for
     * the generation attribute.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to obtain access to the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public int _getGeneration()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // generation is only read in this class. _setState compares it with a snapshot's
            // generation to refuse stale snapshots.
            return m_nativeObj.getInt(BHUserMDO.m_generation);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the executions relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getExecutions()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getExecutions();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the executions relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getExecutions()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The native related collection is converted to PDO objects through PDOConverter on
            // every call.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_executions);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the executions role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHExecution</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setExecutions(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setExecutions(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the executions role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHExecution</code>.
     * @param relCltn 
     */
    public void _setExecutions(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // A null collection is refused before the validity check, so it reports "Null Collection
        // parameter" even on an object that is no longer valid.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The whole role is replaced by the converted array; it is not merged with the current
            // members. How an element that is not a BHExecution fails is decided by PDOConverter.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_executions, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the executions role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHExecution</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToExecutions(BHExecution pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToExecutions(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the executions role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHExecution</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToExecutions(BHExecution pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check, so it reports "Null pdo parameter" even on an
        // invalid object.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHExecutionImpl. Any other BHExecution implementation fails with
            // ClassCastException, which the RuntimeException catch rethrows unwrapped.
            NativePObject pobj = ((BHExecutionImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_executions, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the executions role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHExecution</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromExecutions(BHExecution pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromExecutions(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the executions role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHExecution</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromExecutions(BHExecution pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check, as in _addToExecutions.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same cast requirement as in _addToExecutions.
            NativePObject pobj = ((BHExecutionImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_executions, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the groupToUser relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getGroupToUser()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getGroupToUser();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the groupToUser relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getGroupToUser()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // groupToUser is only read through this class. The result is converted through
            // PDOConverter.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_groupToUser);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the creationUser relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public BHUser getCreationUser()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getCreationUser();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the creationUser relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public BHUser _getCreationUser()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The related native object is converted to a PDO and cast to BHUser. The result when
            // no creationUser is set depends on getRelatedInstance and convertToPDO.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHUserMDO.m_creationUser);
            return (BHUser) PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to create/update the 
     * creationUser association with this specific instance of
     * <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * A null parameter removes the association.
     * This method will throw com.melmera.ddc.pdo.PDOException if
     * the provided parameter is not an
     * instance of <code>BHUser</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     *
     *
     * @param pdo 
     */
    public void setCreationUser(BHUser pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setCreationUser(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to create/update the 
     * creationUser association with this specific instance of
     * <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * A null parameter removes the association.
     * This method will throw com.melmera.ddc.pdo.PDOException if
     * the provided parameter is not an
     * instance of <code>BHUser</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * @param pdo 
     */
    public void _setCreationUser(BHUser pdo)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Unlike the addTo methods, null is allowed here. pobj stays null and is passed on,
            // which removes the association.
            NativePObject pobj = null;
            if (pdo != null) {
                pobj = ((BHUserImpl)pdo).getPObject();
            }
            // A non-null argument must be a BHUserImpl, or the cast above fails with
            // ClassCastException.
            m_nativeObj.setRelatedInstance(BHUserMDO.m_creationUser, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the createdUsers relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getCreatedUsers()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getCreatedUsers();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the createdUsers relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getCreatedUsers()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call, as for executions.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_createdUsers);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the createdUsers role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHUser</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setCreatedUsers(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setCreatedUsers(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the createdUsers role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHUser</code>.
     * @param relCltn 
     */
    public void _setCreatedUsers(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check, as in _setExecutions.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Replaces the whole createdUsers role with the converted array.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_createdUsers, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the createdUsers role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHUser</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToCreatedUsers(BHUser pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToCreatedUsers(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the createdUsers role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHUser</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToCreatedUsers(BHUser pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHUserImpl; another BHUser implementation fails with
            // ClassCastException, rethrown unwrapped.
            NativePObject pobj = ((BHUserImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_createdUsers, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the createdUsers role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHUser</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromCreatedUsers(BHUser pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromCreatedUsers(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the createdUsers role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHUser</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromCreatedUsers(BHUser pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same BHUserImpl cast requirement as in _addToCreatedUsers.
            NativePObject pobj = ((BHUserImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_createdUsers, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the modificationUser relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public BHUser getModificationUser()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getModificationUser();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the modificationUser relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public BHUser _getModificationUser()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same conversion as in _getCreationUser, applied to the modificationUser role.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHUserMDO.m_modificationUser);
            return (BHUser) PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to create/update the 
     * modificationUser association with this specific instance of
     * <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * A null parameter removes the association.
     * This method will throw com.melmera.ddc.pdo.PDOException if
     * the provided parameter is not an
     * instance of <code>BHUser</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     *
     *
     * @param pdo 
     */
    public void setModificationUser(BHUser pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setModificationUser(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to create/update the 
     * modificationUser association with this specific instance of
     * <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * A null parameter removes the association.
     * This method will throw com.melmera.ddc.pdo.PDOException if
     * the provided parameter is not an
     * instance of <code>BHUser</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * @param pdo 
     */
    public void _setModificationUser(BHUser pdo)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Null is allowed and removes the association. A non-null argument must be a
            // BHUserImpl.
            NativePObject pobj = null;
            if (pdo != null) {
                pobj = ((BHUserImpl)pdo).getPObject();
            }
            m_nativeObj.setRelatedInstance(BHUserMDO.m_modificationUser, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the modifiedUsers relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getModifiedUsers()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getModifiedUsers();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the modifiedUsers relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getModifiedUsers()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_modifiedUsers);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the modifiedUsers role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHUser</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setModifiedUsers(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setModifiedUsers(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the modifiedUsers role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHUser</code>.
     * @param relCltn 
     */
    public void _setModifiedUsers(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Replaces the whole modifiedUsers role with the converted array.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_modifiedUsers, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the modifiedUsers role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHUser</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToModifiedUsers(BHUser pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToModifiedUsers(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the modifiedUsers role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHUser</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToModifiedUsers(BHUser pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHUserImpl; another implementation fails with
            // ClassCastException.
            NativePObject pobj = ((BHUserImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_modifiedUsers, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the modifiedUsers role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHUser</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromModifiedUsers(BHUser pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromModifiedUsers(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the modifiedUsers role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHUser</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromModifiedUsers(BHUser pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same BHUserImpl cast requirement as in _addToModifiedUsers.
            NativePObject pobj = ((BHUserImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_modifiedUsers, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the modifiedAssets relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getModifiedAssets()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getModifiedAssets();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the modifiedAssets relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getModifiedAssets()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_modifiedAssets);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the modifiedAssets role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHAsset</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setModifiedAssets(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setModifiedAssets(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the modifiedAssets role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHAsset</code>.
     * @param relCltn 
     */
    public void _setModifiedAssets(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Replaces the whole modifiedAssets role with the converted array.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_modifiedAssets, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the modifiedAssets role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHAsset</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToModifiedAssets(BHAsset pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToModifiedAssets(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the modifiedAssets role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHAsset</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToModifiedAssets(BHAsset pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHAssetImpl; another BHAsset implementation fails with
            // ClassCastException.
            NativePObject pobj = ((BHAssetImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_modifiedAssets, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the modifiedAssets role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHAsset</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromModifiedAssets(BHAsset pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromModifiedAssets(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the modifiedAssets role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHAsset</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromModifiedAssets(BHAsset pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same BHAssetImpl cast requirement as in _addToModifiedAssets.
            NativePObject pobj = ((BHAssetImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_modifiedAssets, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the assets relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getAssets()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getAssets();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the assets relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getAssets()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_assets);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the assets role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHAsset</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setAssets(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setAssets(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the assets role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHAsset</code>.
     * @param relCltn 
     */
    public void _setAssets(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Replaces the whole assets role with the converted array.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_assets, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the assets role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHAsset</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToAssets(BHAsset pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToAssets(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the assets role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHAsset</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToAssets(BHAsset pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHAssetImpl; another implementation fails with
            // ClassCastException.
            NativePObject pobj = ((BHAssetImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_assets, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the assets role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHAsset</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromAssets(BHAsset pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromAssets(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the assets role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHAsset</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromAssets(BHAsset pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same BHAssetImpl cast requirement as in _addToAssets.
            NativePObject pobj = ((BHAssetImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_assets, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the changelists relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getChangelists()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getChangelists();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the changelists relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getChangelists()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_changelists);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the changelists role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHChangelist</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setChangelists(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setChangelists(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the changelists role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHChangelist</code>.
     * @param relCltn 
     */
    public void _setChangelists(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Replaces the whole changelists role with the converted array.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_changelists, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the changelists role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHChangelist</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToChangelists(BHChangelist pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToChangelists(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the changelists role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHChangelist</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToChangelists(BHChangelist pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHChangelistImpl; another BHChangelist implementation fails with
            // ClassCastException.
            NativePObject pobj = ((BHChangelistImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_changelists, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the changelists role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHChangelist</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromChangelists(BHChangelist pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromChangelists(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the changelists role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHChangelist</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromChangelists(BHChangelist pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same BHChangelistImpl cast requirement as in _addToChangelists.
            NativePObject pobj = ((BHChangelistImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_changelists, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the labels relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getLabels()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getLabels();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the labels relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getLabels()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_labels);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the labels role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHLabel</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setLabels(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setLabels(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the labels role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHLabel</code>.
     * @param relCltn 
     */
    public void _setLabels(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Replaces the whole labels role with the converted array.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_labels, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the labels role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHLabel</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToLabels(BHLabel pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToLabels(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the labels role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHLabel</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToLabels(BHLabel pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHLabelImpl; another BHLabel implementation fails with
            // ClassCastException.
            NativePObject pobj = ((BHLabelImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_labels, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the labels role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHLabel</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromLabels(BHLabel pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromLabels(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the labels role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHLabel</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromLabels(BHLabel pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same BHLabelImpl cast requirement as in _addToLabels.
            NativePObject pobj = ((BHLabelImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_labels, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the locks relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getLocks()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getLocks();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the locks relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getLocks()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call. Through this class, locks can only be
            // read or added to.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_locks);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the locks role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHLock</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToLocks(BHLock pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToLocks(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the locks role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHLock</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToLocks(BHLock pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHLockImpl; another BHLock implementation fails with
            // ClassCastException.
            NativePObject pobj = ((BHLockImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_locks, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the backups relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getBackups()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getBackups();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the backups relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getBackups()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_backups);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the backups role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHBackup</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setBackups(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setBackups(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the backups role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHBackup</code>.
     * @param relCltn 
     */
    public void _setBackups(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Replaces the whole backups role with the converted array.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_backups, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the backups role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHBackup</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToBackups(BHBackup pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToBackups(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the backups role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHBackup</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToBackups(BHBackup pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHBackupImpl; another BHBackup implementation fails with
            // ClassCastException.
            NativePObject pobj = ((BHBackupImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_backups, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the backups role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHBackup</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromBackups(BHBackup pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromBackups(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the backups role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHBackup</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromBackups(BHBackup pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same BHBackupImpl cast requirement as in _addToBackups.
            NativePObject pobj = ((BHBackupImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_backups, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the publishServers relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getPublishServers()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getPublishServers();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the publishServers relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getPublishServers()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_publishServers);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the publishServers role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHPublishServer</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setPublishServers(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setPublishServers(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the publishServers role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHPublishServer</code>.
     * @param relCltn 
     */
    public void _setPublishServers(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Replaces the whole publishServers role with the converted array.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_publishServers, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the publishServers role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHPublishServer</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToPublishServers(BHPublishServer pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToPublishServers(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the publishServers role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHPublishServer</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToPublishServers(BHPublishServer pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHPublishServerImpl; another BHPublishServer implementation
            // fails with ClassCastException.
            NativePObject pobj = ((BHPublishServerImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_publishServers, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the publishServers role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHPublishServer</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromPublishServers(BHPublishServer pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromPublishServers(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the publishServers role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHPublishServer</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromPublishServers(BHPublishServer pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same BHPublishServerImpl cast requirement as in _addToPublishServers.
            NativePObject pobj = ((BHPublishServerImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_publishServers, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the systemUserRoles relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getSystemUserRoles()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getSystemUserRoles();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the systemUserRoles relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getSystemUserRoles()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // systemUserRoles is only read through this class. The result is converted through
            // PDOConverter.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_systemUserRoles);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the reviews relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getReviews()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getReviews();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the reviews relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getReviews()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_reviews);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the reviews role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHReview</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setReviews(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setReviews(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the reviews role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHReview</code>.
     * @param relCltn 
     */
    public void _setReviews(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Replaces the whole reviews role with the converted array.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_reviews, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the reviews role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHReview</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToReviews(BHReview pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToReviews(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the reviews role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHReview</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToReviews(BHReview pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHReviewImpl; another BHReview implementation fails with
            // ClassCastException.
            NativePObject pobj = ((BHReviewImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_reviews, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the reviews role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHReview</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromReviews(BHReview pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromReviews(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the reviews role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHReview</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromReviews(BHReview pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same BHReviewImpl cast requirement as in _addToReviews.
            NativePObject pobj = ((BHReviewImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_reviews, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the reviewComments relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getReviewComments()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getReviewComments();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the reviewComments relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getReviewComments()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_reviewComments);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the reviewComments role
     * to this specific instance of <code>BHUser</code>.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHReviewComment</code>, or if the object is marked for deletion.
     *
     *
     * @param relCltn 
     */
    public void setReviewComments(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _setReviewComments(relCltn);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to set the <code>Collection</code>
     * of objects that is associated through the reviewComments role
     * to this specific instance of <code>BHUser</code>.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if an object within the 
     * <code>Collection</code> is not an instance of 
     * <code>BHReviewComment</code>.
     * @param relCltn 
     */
    public void _setReviewComments(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Replaces the whole reviewComments role with the converted array.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHUserMDO.m_reviewComments, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the reviewComments role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHReviewComment</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToReviewComments(BHReviewComment pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToReviewComments(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the reviewComments role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHReviewComment</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToReviewComments(BHReviewComment pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHReviewCommentImpl; another BHReviewComment implementation
            // fails with ClassCastException.
            NativePObject pobj = ((BHReviewCommentImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_reviewComments, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the reviewComments role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHReviewComment</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void removeFromReviewComments(BHReviewComment pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _removeFromReviewComments(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to remove the parameter pdo from
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the reviewComments role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHReviewComment</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo parameter provided is not contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _removeFromReviewComments(BHReviewComment pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Same BHReviewCommentImpl cast requirement as in _addToReviewComments.
            NativePObject pobj = ((BHReviewCommentImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHUserMDO.m_reviewComments, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the reviewToUser relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getReviewToUser()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getReviewToUser();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the reviewToUser relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getReviewToUser()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // reviewToUser is only read through this class. The result is converted through
            // PDOConverter.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_reviewToUser);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is the basic accessor method for
     * the messages relationship role. 
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if this object
     * has been marked for deletion.
     *
     * @return 
     */
    public Collection getMessages()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            return _getMessages();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is the basic accessor method for
     * the messages relationship role. 
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * @return 
     */
    public Collection _getMessages()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Converted through PDOConverter on every call. Through this class, messages can only
            // be read or added to.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHUserMDO.m_messages);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the messages role.
     * The implementation invokes access control and verifies that
     * the object is in a valid state before processing.
     * If the object is no longer valid an exception will
     * be thrown. The other possible areas where it will
     * throw a runtime exception is if it is unable to
     * access a connection from the pool.
     * Typically, this method should not be overridden.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHMessage</code>, if the parameter has
     * already been marked for deletion, or if this object is marked for
     * deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     *
     *
     * @param pdo 
     */
    public void addToMessages(BHMessage pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();


            conn = ConnectionFactoryHolder.getConnection();
            _addToMessages(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * This method is used to add the parameter pdo, to
     * the existing <code>Collection</code> of objects associated
     * with this specific instance of <code>BHUser</code>
     * through the messages role.
     * It performs no examination of validity of this object
     * but it will ensure that the metadata has been properly
     * initialized. It throws <code>PDOException</code>
     * if it is unable to access the data.
     * This method should ONLY be overridden if
     * there is a compelling reason to do so.
     *
     * This method will throw com.melmera.ddc.pdo.PDOException if a null
     * parameter is provided, if the provided parameter is not an
     * instance of <code>BHMessage</code>, or if the parameter has
     * already been marked for deletion.
     * If the pdo provided is contained within the existing 
     * <code>Collection</code>, this method will have no effect.
     * @param pdo 
     */
    public void _addToMessages(BHMessage pdo)
        throws PDOException
    {
        verifyInit();

        // Null is refused before the validity check.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The cast requires a BHMessageImpl; another BHMessage implementation fails with
            // ClassCastException.
            NativePObject pobj = ((BHMessageImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHUserMDO.m_messages, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Adds this object to the home's cache-clearing registrations. The home instance is cast to
     * BHUserHomeImpl with no catch, so another home type fails here with ClassCastException.
     */
    protected void register() {
        BHUserHomeImpl impl = (BHUserHomeImpl) BHUserHome.getInstance();
        impl.registerForCacheClearing(this);
    }

    /**
     * Reverses register for the same home. The cast and failure rule are the same as in register.
     */
    protected void unregister() {
        BHUserHomeImpl impl = (BHUserHomeImpl) BHUserHome.getInstance();
        impl.unregisterForCacheClearing(this);
    }

    /**
     * Tells the home that this object was accessed, for its cache-clearing bookkeeping. This
     * method never throws: every failure ends in the empty catch. An accessor's outcome therefore
     * does not depend on this bookkeeping.
     */
    protected void onAccess() {
        try {
            // BHUserHome.getInstance must return a BHUserHomeImpl. Another type fails the cast,
            // and that ClassCastException is dropped here like any other, so only the bookkeeping
            // is skipped.
            BHUserHomeImpl impl = (BHUserHomeImpl) BHUserHome.getInstance();

            // clearing policy 2 means the object is never cleared from the cache
            if (!impl.getOnAccessEnabled() || (m_nativeObj.getClearingPolicy() == 2)) {
                return;
            }

            // Reached only when on-access is enabled and the policy is not 2. If on-access is
            // disabled, the || short-circuits and m_nativeObj is not read. If it is enabled and
            // m_nativeObj is null, the policy read throws NullPointerException, which the empty
            // catch drops; the null check in the _ method then reports the invalid object.
            impl.onAccessForCacheClearing(this);
        }
        catch (Exception ex) {}
    }

    /**
     * Returns a Serializable object that can be used by a caller
     * to unambiguously refer to this <code>BHUser</code>. The key
     * returned may subsequently be used to retrieve this <code>BHUser</code>
     * via the get method of the <code>BHUserHome</code> class.
     * Two calls to this method on the same object will always return
     * an equal Serializable key. To determine whether two objects
     * represent the same BHUser, the equals method on the <code>Object</code>
     * value returned from the getPrimaryKey method can be used.
     *
     * @return 
     */
    public Object getPrimaryKey()
        throws PDOException
    {
        // Makes an uninitialized runtime fail here, before getId runs onAccess and takes a
        // connection. _getId repeats the check.
        verifyInit();

        // Uses the public getId, so onAccess runs and a connection is held while the key is built.
        // Keys from two calls are equal as long as the stored id is unchanged. Nothing in this
        // class writes the id attribute; _setState only compares it.
        return new BHUserKey(getId());
    }

    /**
     * This method returns an instance of the EntityState object.
     *
     * @param stateFlag 
     * @return 
     */
    public EntityState getState(int stateFlag)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();

            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Builds a BHUserState for this object. Unlike getState, this neither runs onAccess nor takes
     * a connection; it only checks initialization and the flag.
     */
    public EntityState _getState(int stateFlag)
        throws PDOException
    {
        verifyInit();

        // Only flags 0 and 1 are accepted. Example: 2 or -1 throws "Invalid state stateFlag"
        // before any state object is built.
        if ((stateFlag < 0) ||
            (stateFlag > 1)) {
            throw new PDOException("Invalid state stateFlag");
        }

        // The state is handed this object together with the flag; reading the values is left to
        // BHUserState.
        return new BHUserState(this, stateFlag);
    }

    /**
     * This method updates an instance of <code>BHUser</code>
     * using the values specified in the provided EntityState object.
     *
     *
     * @param state 
     */
    public void setState(EntityState state)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();

            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Applies a BHUserState snapshot to this object in one native setState call. The snapshot is
     * refused if its id differs from this object's id. It is also refused if it carries a
     * generation that differs from the stored one. That way a snapshot taken before another change
     * cannot overwrite that change. This method never writes id, generation, creationUserId or
     * modificationUserId, whatever the snapshot holds.
     */
    public void _setState(EntityState state)
        throws PDOException
    {
        verifyInit();

        // instanceof is false for null, so a null state is refused here with the same message as a
        // state of another type. This happens before any attribute is compared or collected.
        if (!(state instanceof BHUserState)) {
            throw new PDOException("State object mismatch");
        }

        try {
            BHUserState st = (BHUserState) state;
        
            // A null id in the snapshot skips this check. Example: a snapshot with id 7 applied to
            // the object with id 9 throws; the same snapshot with id null is applied. _getId is
            // used rather than getId, so no second onAccess and no second connection are taken
            // inside the wrapper that already holds one.
            if ((st.getId() != null) && ((st.getId().intValue() != _getId()))) {
                throw new PDOException("Primary Key attribute mismatch");
            }

            // The generation follows the same rule. A snapshot with generation 3 against a stored
            // generation of 4 throws "Optimistic control attribute mismatch". An equal or null
            // generation passes.
            if ((st.getGeneration() != null) &&
                (st.getGeneration().intValue() != _getGeneration())) {
                throw new PDOException("Optimistic control attribute mismatch");
            }

            // nodeArray and nullArray are parallel lists: entry i of nullArray says whether node i
            // sets its attribute to null. Every branch below therefore adds to both lists
            // together. Adding to only one would shift every later flag onto the wrong attribute.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();

            // Every node flagged null below is built with this same 0, whatever the attribute's
            // type. The TRUE added beside it is what marks the attribute null.
            int useDefault = 0;
            boolean isNull = false;
    
            // type, name, displayName, enabled and visible are only ever written when present in
            // the snapshot. When absent they are left unchanged, regardless of getIgnoreNulls.
            // This keeps name and displayName in line with their setters, which refuse null.
            if (st.getType() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_type, st.getType().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getName() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_name, st.getName()));
                nullArray.add(StateUtil.FALSE);
            }
            // For password, phone, email, expirationDate, creationDate, modificationDate and info,
            // a missing value means "leave unchanged" when getIgnoreNulls is true and "set to
            // null" when it is false. Example: with ignoreNulls false and no password in the
            // snapshot, the stored password is cleared.
            if (st.getPassword() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_password, st.getPassword()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls()) {
                // Null-flagged node for password: the TRUE added next is what clears the column.
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_password, useDefault));
                nullArray.add(StateUtil.TRUE);
            }
    
            if (st.getDisplayName() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_displayName, st.getDisplayName()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getPhone() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_phone, st.getPhone()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_phone, useDefault));
                nullArray.add(StateUtil.TRUE);
            }
    
            if (st.getEmail() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_email, st.getEmail()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_email, useDefault));
                nullArray.add(StateUtil.TRUE);
            }
    
            if (st.getEnabled() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_enabled, st.getEnabled().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getVisible() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_visible, st.getVisible().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getExpirationDate() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_expirationDate, st.getExpirationDate()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls ()) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_expirationDate, useDefault));
                nullArray.add(StateUtil.TRUE);
            }
    
            if (st.getCreationDate() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_creationDate, st.getCreationDate()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_creationDate, useDefault));
                nullArray.add(StateUtil.TRUE);
            }
    
            if (st.getModificationDate() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_modificationDate, st.getModificationDate()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_modificationDate, useDefault));
                nullArray.add(StateUtil.TRUE);
            }
    
            if (st.getInfo() != null) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_info, st.getInfo()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHUserMDO.m_info, useDefault));
                nullArray.add(StateUtil.TRUE);
            }
    
            // All collected changes go to the native object in a single call rather than one
            // setter at a time. A snapshot with nothing set and ignoreNulls true reaches this call
            // with two empty arrays.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Each of the 16 getters below runs onAccess and takes and closes its own connection, so one
     * call costs 16 connection cycles. toString cannot declare checked exceptions, so these calls
     * compile only because PDOException is unchecked. As a result PDOException and
     * IllegalStateException escape from toString itself: printing an invalid or uninitialized
     * object throws.
     */
    public String toString() {
        StringBuffer sbuff = new StringBuffer("BHUser:");
        
        // Null values from the nullable getters print as "null" through
        // StringBuffer.append(Object).
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <type=").append(getType()).append(">");
        sbuff.append(" <name=").append(getName()).append(">");
        sbuff.append(" <password=").append(getPassword()).append(">");
        sbuff.append(" <displayName=").append(getDisplayName()).append(">");
        sbuff.append(" <phone=").append(getPhone()).append(">");
        sbuff.append(" <email=").append(getEmail()).append(">");
        sbuff.append(" <enabled=").append(getEnabled()).append(">");
        sbuff.append(" <visible=").append(getVisible()).append(">");
        sbuff.append(" <expirationDate=").append(getExpirationDate()).append(">");
        sbuff.append(" <creationDate=").append(getCreationDate()).append(">");
        sbuff.append(" <creationUserId=").append(getCreationUserId()).append(">");
        sbuff.append(" <modificationUserId=").append(getModificationUserId()).append(">");
        sbuff.append(" <modificationDate=").append(getModificationDate()).append(">");
        sbuff.append(" <info=").append(getInfo()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        return sbuff.toString();
    }

    /**
     * This method verifies that the DDC runtime has been fully
     * initialized. 
     *
     * @throws IllegalStateException If initialization has not completed.
     */
    private void verifyInit()
        throws IllegalStateException
    {
        // Every _ method calls this first, so with uninitialized metadata it fails before
        // m_nativeObj is touched. IllegalStateException is a RuntimeException, so it passes
        // unwrapped through the public wrappers' RuntimeException catch.
        if (!BHUserMDO.m_initialized) {
            try {
                DDCServiceMgr mgr = DDCServiceMgr.getInstance();
                
                // A service manager in state 1 selects the class-loader message; a null manager or
                // any other state selects the not-initialized message. Both are thrown inside the
                // try so that a failing getInstance or getState is also caught below.
                if ((mgr != null) && (mgr.getState() == 1)) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            
            }
            catch (IllegalStateException ise) {
                // This rethrow must stay ahead of the general catch. Without it, the two messages
                // above would be caught as Exception and replaced by the "unable to determine"
                // message.
                throw ise;
            }
            catch (Exception e) {
                // Only a failure from getInstance or getState reaches here. Its message is
                // appended so the cause is not lost entirely.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
