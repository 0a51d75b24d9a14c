package com.melmera.ddc.pdo;

/**
 * Factory (home) of the PDOs of one entity. Each entity's home is a singleton reached through a
 * static getInstance method, which is how keys and converters find it.
 */
public interface PDOFactory {

	/**
	 * Finds the PDO with the given primary key.
	 *
	 * @param key The primary key, an instance of the entity's key class.
	 * @return the PDO.
	 * @throws PDOException if no PDO has that key, or the lookup failed.
	 */
	public PDO findByPrimaryKeyObject(Object key) throws PDOException;
}
