package com.adobe.versioncue.persistence;

import java.io.File;

/**
 * The connection settings of a database.
 * 
 * @see IDatabase#getConfiguration()
 */
public interface IDatabaseConfiguration {
	/**
	 * @return the type of the database server
	 */
	String getType();

	/**
	 * @return the host the database server runs on
	 */
	String getServerName();

	/**
	 * @return the data source name of the active database
	 */
	String getDatabaseName();

	/**
	 * @return the name of the database user
	 */
	String getUserName();

	/**
	 * @return the connection options
	 */
	String getOption();

	/**
	 * @return the port of the database server
	 */
	String getPort();

	/**
	 * @return the password of the database user
	 */
	String getPassword();

	/**
	 * @return the character set of the connection
	 */
	String getCharSet();

	/**
	 * @return the socket file of the database server
	 */
	File getSocketFile();

	/**
	 * @return the name of the database in use
	 */
	String getActiveDatabaseName();

	/**
	 * @return the name of the database not in use
	 */
	String getInactiveDatabaseName();
}
