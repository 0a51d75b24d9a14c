package com.melmera.ddc.admin;

import com.melmera.container.DatabaseType;

import java.io.Serializable;

/**
   A com.melmera.ddc.admin.DBConnParam object provides database connection parameters.  It wraps the container's connection parameter object and exposes its values through read accessors.
   @see com.melmera.ddc.admin.DBClassConnSpecAdmin#getConnParam()
   @see com.melmera.ddc.admin.DBClassConnSpecAdmin#setConnParam(com.melmera.ddc.admin.DBConnParam)
*/
public class DBConnParam implements Serializable {
    /**
     * The wrapped container object supplies every value except the wait mode. The constructor
     * rejects null, so the accessors dereference it without checks.
     */
    private com.melmera.container.admin.DBConnParam m_infoObject;
    /**
     * Held only here, not in the wrapped object. It stays null until setWaitMode is called.
     */
    private String m_waitMode;

    /**
       Returns the database name or connect alias.
       @return The name or alias of the database to which the connection held by this instance of com.melmera.ddc.admin.DBConnParam applies.
    */
    public String getDatabaseName() {
	return m_infoObject.getDatabaseName();
    }

    /**
       Returns the Sybase application name.
       @return The application name for a Sybase connection; otherwise an empty String (i.e. "")
     */
    public String getSybaseApplicationName() {
        // Defaults to the empty string, so a non-Sybase connection never exposes the wrapped
        // object's application name, whatever that object holds.
        String appName = "";
        if (m_infoObject.getDatabaseType() == DatabaseType.k_sybase) {
            appName = m_infoObject.getApplicationName();
        }
	return appName;
    }

    /**
       Returns the Sybase character set.
       @return The character set for a Sybase connection; otherwise an empty String (i.e. "")
     */
    public String getSybaseCharacterSet() {
        // Same Sybase gate as getSybaseApplicationName: any type code other than 3 yields "".
        String charSet = "";
        if (m_infoObject.getDatabaseType() == DatabaseType.k_sybase) {
            charSet = m_infoObject.getCharacterSet();
        }
	return charSet;
    }

    /**
       Returns the type of database specified for the connection.
       @return The string representation of the type of connection.  Valid string values are:  None, Informix, ODBC, Sybase, Oracle8i, Oracle9i, Oracle10g; an empty String for an unknown type
    */
    public String getDatabaseType() {
        // Stays empty for any code not listed below. For example, codes 5, 6 and 7 return ""
        // rather than a name.
        String dbTypeString = "";

        // Map the container's numeric database type code to its display name
        int dbType = m_infoObject.getDatabaseType();
        // The codes are not in numeric order. 3 is Sybase and 2, 8 and 9 are the Oracle releases,
        // which must match the gates in the Sybase and Oracle accessors.
        if (dbType == DatabaseType.k_noDatabase) {
            dbTypeString = "None";
        }else if (dbType == DatabaseType.k_informix) {
            dbTypeString = "Informix";
        }else if (dbType == DatabaseType.k_odbc) {
            dbTypeString = "ODBC";
        }else if (dbType == DatabaseType.k_sybase) {
            dbTypeString = "Sybase";
        }else if (dbType == DatabaseType.k_oracle8i) {
            dbTypeString = "Oracle8i";
        }else if (dbType == DatabaseType.k_oracle9i) {
            dbTypeString = "Oracle9i";
        }else if (dbType == DatabaseType.k_oracle10g) {
            dbTypeString = "Oracle10g";
        }

	return dbTypeString;
    }

    /**
       Returns the maximum number of connections in the connection pool for the database specification.
       @return Maximum number of connections in the connection pool
    */
    public int getMaxConnections() {
	return m_infoObject.getMaxConnections();
    }

    /**
       Returns the minimum number of connections in the connection pool for the database specification.
       @return Minimum number of connections in the connection pool
    */
    public int getMinConnections() {
	return m_infoObject.getMinConnections();
    }

    /**
       Returns the maximum number of statements per connection.
       @return Maximum number of statements per connection
    */
    public int getMaxDatabaseCursors() {
	return m_infoObject.getMaxDatabaseCursors();
    }

    /**
       Returns the Sybase national language.
       @return The national language for a Sybase connection; otherwise an empty String (i.e. "")
     */
    public String getSybaseNationalLanguage() {
        // Sybase-only, like the other getSybase methods; every other type code returns "".
        String natLang = "";
        if (m_infoObject.getDatabaseType() == DatabaseType.k_sybase) {
            natLang = m_infoObject.getNationalLanguage();
        }
	return natLang;
    }

    /**
       Returns the password for connecting to the database for this database connection specification.
       @return The password
    */
    public String getPassword() {
	return m_infoObject.getPassword();
    }

    /**
       Returns the name of the server for this database connection specification.
       @return Name of the server
    */
    public String getServerName() {
	return m_infoObject.getServerName();
    }

    /**
       Returns the user name for connecting to the database for this database connection specification.
       @return The user name
    */
    public String getUserName() {
	return m_infoObject.getUserName();
    }

    /**
       Returns the time to wait to acquire a connection if there is a lack of database connections.
       @return The wait time
       @see #getWaitMode()
    */
    public int getWaitTime() {
	return m_infoObject.getWaitTime();
    }

    /**
       Returns the mode for waiting for a connection if a lack of available connections exist.
       @return  The wait mode
       @see #getWaitTime()
    */
    public String getWaitMode() {
	// Null unless setWaitMode has been called, since init clears it and the constructor does not
	// take it from the wrapped object.
	return m_waitMode;
    }

    /**
       Returns the truncation setting on Character column padding.
       @return If true, the container trims trailing blanks on database column values.
    */
    public boolean getTrimTrailingBlanks() {
	return m_infoObject.getTrimTrailingBlanks();
    }

    /**
       Returns the mapping setting on CHAR values for Oracle<->Java string mapping.
       @return If True, the Oracle CHAR column type is mapped to and from a Java string; false for non-Oracle connections
    */
    public boolean getOracleCharColumnType() {
        // Defaults to false, so the wrapped flag is reported only for Oracle type codes. A Sybase
        // or ODBC connection always gets false.
        boolean mapping = false;
	if ((m_infoObject.getDatabaseType() == DatabaseType.k_oracle8i) ||
            (m_infoObject.getDatabaseType() == DatabaseType.k_oracle9i) ||
            (m_infoObject.getDatabaseType() == DatabaseType.k_oracle10g)) {
            mapping = m_infoObject.getCharColumnType();
        }
	return mapping;
    }

    /**
       Returns the maximum size of the batch write buffer.
       @return MaxBatchWriteBufferSize
     */
    public int getMaxBatchWriteBufferSize(){
      return m_infoObject.getMaxBatchWriteBufferSize ();
    }
    
    /**
       Returns the mapping setting on LOB values for Oracle<->Java binary mapping.
       @return The LOB column type setting for Oracle connections; false for non-Oracle connections
    */
    public boolean getOracleLOBColumnType() {
        // Same Oracle-only gate as getOracleCharColumnType. If an Oracle type code is added to
        // getDatabaseType, both gates must change together.
        boolean mapping = false;
	if ((m_infoObject.getDatabaseType() == DatabaseType.k_oracle8i) ||
            (m_infoObject.getDatabaseType() == DatabaseType.k_oracle9i) ||
            (m_infoObject.getDatabaseType() == DatabaseType.k_oracle10g)) {
            mapping = m_infoObject.getLOBColumnType();
        }
        return mapping;
    }

    /**
       Returns the idle time for a connection before it is released.
       @return Idle time before release
    */
    public int getIdleTimeout() {
	return m_infoObject.getIdleTimeout();
    }

    /**
       Returns the name of the database-specific connection pool.
       @return The name of the connection pool for the DBClass's connection spec
    */
    public String getPoolName() {
	return m_infoObject.getPoolName();
    }

    /**
       Sets the mode for waiting for a connection.
    */
    public void setWaitMode(String waitMode) {
    	// Stored as given: null and any string are accepted, and the wrapped object is not
    	// updated.
    	m_waitMode = waitMode;
    }

    /**
     * Clears both fields before the constructor checks its argument.
     */
    private final void init() {
    	m_infoObject = null;
    	m_waitMode = null;
    }
    /**
       DBConnParam constructor.
       @param infoObject - The actual data members.
    */
    public DBConnParam(com.melmera.container.admin.DBConnParam infoObject) throws com.melmera.ddc.admin.ServiceException {
    	init();
    	// Rejecting null here is what lets every accessor skip its own null check.
    	if (infoObject == null) {
    	    throw new com.melmera.ddc.admin.ServiceException("Unable to create DBConnParam.");
    	}

        m_infoObject = infoObject;
    }
}
