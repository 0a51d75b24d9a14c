package com.adobe.versioncue.persistence;

/**
 * Prepares the schema of a database.
 * 
 * @see IDatabase#getBuilder()
 */
public interface IDatabaseBuilder {
	/**
	 * Builds the schema.
	 * 
	 * @param schemaMode 0 creates the schema if it doesn't exist, 1 drops and creates it, 2 deletes all rows
	 * @throws PersistenceException if the schema cannot be built
	 */
	void build(int schemaMode) throws PersistenceException;

	/**
	 * @return true if the last build created or emptied the schema
	 */
	boolean isFreshSchema();
}
