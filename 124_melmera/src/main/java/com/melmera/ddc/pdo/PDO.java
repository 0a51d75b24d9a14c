/*
 * Contract for a persistent data object: reading and writing its stored state, locking,
 * invalidating and removing it, and reading its key, state, clearing policy and a per-instance
 * cache id. Every method may raise PDOException.
 */
package com.melmera.ddc.pdo;

import com.melmera.ddc.state.EntityState;

public interface PDO {

	public void load() throws PDOException;

	public void store() throws PDOException;

	public void lock() throws PDOException;

	public boolean isLocked() throws PDOException;

	public void invalidate() throws PDOException;

	public void remove() throws PDOException;

	public Object getPrimaryKey() throws PDOException;

	public EntityState getState(int mode) throws PDOException;

	public void setState(EntityState state) throws PDOException;

	public void setClearingPolicy(int policy) throws PDOException;

	public int getClearingPolicy() throws PDOException;

	public Object getCacheTransientId() throws PDOException;
}
