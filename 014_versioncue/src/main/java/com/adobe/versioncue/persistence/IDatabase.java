package com.adobe.versioncue.persistence;

/**
 * Interface handle for a persistent database instance
 */
public interface IDatabase {
	/**
	 * This file name is a constant shared by every implementation, whatever the database type.
	 */
	public final static String QUERYREPOSITORY_FILENAME = "QueryRepository.xml";

	/**
	 * Retrieve the type of this database
	 * @return DatabaseType the type of this database
	 */
    DatabaseType getType();
    
    /**
     * Retrieve the builder for this database.
     * @return IDatabaseBuilder the database builder
     */
    IDatabaseBuilder getBuilder();

    /**
     * Starts the database. If the database directory is associated with a currently running database, 
     * reattach to the other instance. In this case the database will not be shutdown if IDatabase.stop is called.
     * @throws Exception
     */
    void start() throws Exception;

    /**
     * Stops the database. Shuts down the database, if it has not been reattached. 
     * @throws Exception
     */
    void stop() throws Exception;
    
    /**
     * The current state of the database.
     * @return true if the database is currently running
     */
    boolean isRunning();
    
    /**
     * The current database configuration
     */
    IDatabaseConfiguration getConfiguration();
    
    /**
     * Returns a version string that indicates the current version and build number.
     * @return the version string
     */
    String getVersionString();

    /**
     * Returns true if the database is in the process of shutting down.
     */
    boolean isShuttingDown();
}
