/*
 * Base PDO implementation that wraps one native persistent object and forwards each operation to
 * it. The public load, store, lock, isLocked, invalidate and remove calls take a connection from
 * ConnectionFactoryHolder before the native work and close it in a finally block, while _load,
 * _store and _remove do the native work alone. The clearing policy decides when the register and
 * unregister hooks run; both hooks are empty here, for subclasses to fill. Equality, hashing and
 * the cache id all come from the native pointer.
 */
package com.melmera.ddc.pdo;

import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.ClearingPolicy;
import com.melmera.ddc.ra.ConnectionFactoryHolder;

public abstract class PDOImpl implements PDO {

	protected PDOImpl()
	{
	}

	/**
	 * Registration is checked as soon as the native object is attached, as setPObject also does.
	 */
	protected PDOImpl(NativePObject obj)
	{
		m_nativeObj = obj;
		registerCheck();
	}

	/**
	 * onAccess runs before the connection is taken; if either one fails, conn stays null and is
	 * still passed to closeConnection. Unchecked exceptions, PDOException included, pass through
	 * unchanged, and checked ones are wrapped.
	 */
	public void load() throws PDOException
	{
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_load();
		} catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PDOException("Unable to read object", e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}


	/**
	 * Reads without taking a connection itself; load wraps this call with one.
	 */
	public void _load() throws PDOException
	{
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			m_nativeObj.read();
		} catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PDOException("Unable to read object", e);
		}
	}

	public void store() throws PDOException
	{
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_store();
		} catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PDOException("Unable to write object", e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public void _store() throws PDOException
	{
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			m_nativeObj.write();
		} catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PDOException("Unable to write object", e);
		}
	}

	public void lock() throws PDOException
	{
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");

		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			m_nativeObj.lock();
		} catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PDOException("Unable to read object", e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public boolean isLocked() throws PDOException {
		int queryType = 0;

		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return m_nativeObj.isLocked();
		} catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PDOException("Unable to determine the lock on the object", e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Unless the policy is PROHIBIT, the object is unregistered before the native invalidate;
	 * unlike load, this skips onAccess.
	 */
	public void invalidate() throws PDOException
	{
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			if (m_nativeObj.getClearingPolicy() != ClearingPolicy.PROHIBIT) {
				unregister();
			} 

			m_nativeObj.invalidate();
		} catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PDOException("Unable to invalidate object", e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Same order as invalidate: unregister unless the policy is PROHIBIT, then delete through
	 * NativePObjectFactory via _remove.
	 */
	public void remove() throws PDOException
	{
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			if (m_nativeObj.getClearingPolicy() != ClearingPolicy.PROHIBIT) {
				unregister();
			} 
			_remove();
		} catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PDOException("Unable to remove object", e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public void _remove() throws PDOException
	{
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			NativePObjectFactory.getInstance().remove(m_nativeObj);
		} catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PDOException("Unable to remove object", e);
		}
	}

	/**
	 * The policy is validated first and then set natively. AGGRESSIVE and PERMIT register the
	 * object, and every other valid policy unregisters it. Any exception, including a
	 * NullPointerException when no native object is attached, is wrapped in PDOException.
	 */
	public void setClearingPolicy(int policy) throws PDOException {
		if (!ClearingPolicy.isValidPolicy(policy)) {
			throw new PDOException("Invalid clearing policy specified: " + ClearingPolicy.toString(policy));
		}

		try
		{
			m_nativeObj.setClearingPolicy(policy);

			if (policy == ClearingPolicy.AGGRESSIVE || policy == ClearingPolicy.PERMIT) {
				register();
			} else {
				unregister();
			}
		} catch (Exception e) {
			throw new PDOException("Unable to set the instance clearing policy", e);
		}
	}

	public int getClearingPolicy() throws PDOException {
		int clearingPolicy = 0;

		try
		{
			clearingPolicy = m_nativeObj.getClearingPolicy();
		} catch (Exception e) {
			throw new PDOException("Unable to get the instance clearing policy", e);
		}

		return clearingPolicy;
	}

	public NativePObject getPObject() {
		return m_nativeObj;
	}

	public void setPObject(NativePObject obj) {
		m_nativeObj = obj;
		registerCheck();
	}

	protected void onAccess()
	{
	}

	/**
	 * Registers only an accessible native object whose policy is not PROHIBIT. Every exception is
	 * swallowed, so a null or failing native object leaves this wrapper unregistered.
	 */
	protected void registerCheck() {
		try {
			if (m_nativeObj.isAccessible())
				if (m_nativeObj.getClearingPolicy() != ClearingPolicy.PROHIBIT)
					register();
		}
		catch (Exception e)
		{
		}
	}

	protected void register()
	{
	}

	protected void unregister()
	{
	}

	/**
	 * Boxes the native pointer, the same value that equals and hashCode compare.
	 */
	public Object getCacheTransientId() throws PDOException {
		if (m_nativeObj == null) {
			throw new PDOException("Null NativePObject instance.");
		}
		else {
			return new Long(m_nativeObj.getNativePtr());
		}
	}

	/**
	 * Two wrappers are equal when their native pointers match, whatever their concrete classes;
	 * both must have a native object attached.
	 */
	public boolean equals(Object obj) {
		boolean isEqual = false;

		if ((obj != null) && ((obj instanceof PDOImpl))) {
			PDOImpl pdoObj = (PDOImpl)obj;
			if (m_nativeObj.getNativePtr() == pdoObj.m_nativeObj.getNativePtr()) {
				isEqual = true;
			}
		}

		return isEqual;
	}

	/**
	 * Casting the long pointer to int keeps its low 32 bits, so equal pointers always give equal
	 * hashes, as equals requires.
	 */
	public int hashCode() {
		return (int)m_nativeObj.getNativePtr();
	}

	protected NativePObject m_nativeObj;
}
