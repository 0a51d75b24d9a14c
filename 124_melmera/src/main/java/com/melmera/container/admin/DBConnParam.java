/*
 * Stores the settings for database connections as a serializable bean: which kind of database and
 * which server to reach, login details, connection counts, wait and idle limits, and buffer, row,
 * packet and column options. It only stores values. Callers either start from the no-argument
 * constructor's defaults and change fields through the setters, or supply every value at once
 * through the full constructor. Every String field is kept non-null: the defaults are empty
 * strings, the String setters throw on null, and the full constructor turns null into an empty
 * string.
 */
package com.melmera.container.admin;

import com.melmera.container.DatabaseType;
import com.melmera.container.WaitTime;

import java.io.Serializable;

public class DBConnParam implements Serializable
{
    /**
     * Meant to hold a DatabaseType code, but any int is stored as given, since neither
     * setDatabaseType nor the full constructor checks it.
     */
    private int m_databaseType;
    /**
     * Defaults to 5 against a minimum of 1; the two counts are set separately and never compared
     * with each other here.
     */
    private int m_maxConnections;
    private int m_maxDatabaseCursors;
    private int m_minConnections;
    /**
     * Meant to hold a WaitTime value; the default is k_infiniteWait, which sits with
     * k_maxFiniteWait at the very top of the int range.
     */
    private int m_waitTime;

    /**
     * Each String field starts as an empty string and can never be set to null afterwards.
     */
    private String m_applicationName;
    private String m_characterSet;
    private String m_databaseName;
    private String m_nationalLanguage;
    private String m_password;
    private String m_serverName;
    private String m_userName;

    /**
     * The int and boolean fields below take any value through their setters; only the constructors
     * give them defaults.
     */
    private int m_maxBatchWriteBufferSize;
    private boolean m_isTrimTrailingBlanks;
    private boolean m_isCharColumnType;
    private boolean m_isLOBColumnType;

    private int m_idleTimeout;
    private String m_poolName;

    private int m_maxRowSize;
    private int m_packetSize;
    
    public String getApplicationName()
    {
        return m_applicationName;
    }

    /**
     * Throws NullPointerException and leaves the old value in place when given null; every String
     * setter in this class follows this same check-then-assign pattern.
     */
    public void setApplicationName(String applicationName)
    {
        if (applicationName != null)
            m_applicationName = applicationName;
        else
        {
            throw new NullPointerException("Null String parameter.");
        }
    }

    public String getCharacterSet()
    {
        return m_characterSet;
    }

    public void setCharacterSet(String characterSet)
    {
        if (characterSet != null)
            m_characterSet = characterSet;
        else
        {
            throw new NullPointerException("Null String parameter.");
        }
    }

    public String getDatabaseName()
    {
        return m_databaseName;
    }

    public void setDatabaseName(String databaseName)
    {
        if (databaseName != null)
            m_databaseName = databaseName;
        else
        {
            throw new NullPointerException("Null String parameter.");
        }
    }

    public int getDatabaseType()
    {
        return m_databaseType;
    }

    /**
     * No range check, so a code outside DatabaseType is accepted without complaint.
     */
    public void setDatabaseType(int databaseType)
    {
        m_databaseType = databaseType;
    }

    public int getMaxConnections()
    {
        return m_maxConnections;
    }

    public void setMaxConnections(int maxConnections)
    {
        m_maxConnections = maxConnections;
    }

    public int getMaxDatabaseCursors()
    {
        return m_maxDatabaseCursors;
    }

    public void setMaxDatabaseCursors(int maxDatabaseCursors)
    {
        m_maxDatabaseCursors = maxDatabaseCursors;
    }

    public int getMinConnections()
    {
        return m_minConnections;
    }

    public void setMinConnections(int minConnections)
    {
        m_minConnections = minConnections;
    }

    public String getNationalLanguage()
    {
        return m_nationalLanguage;
    }

    public void setNationalLanguage(String nationalLanguage)
    {
        if (nationalLanguage != null)
            m_nationalLanguage = nationalLanguage;
        else
        {
            throw new NullPointerException("Null String parameter.");
        }
    }

    public String getPassword()
    {
        return m_password;
    }

    public void setPassword(String password)
    {
        if (password != null)
            m_password = password;
        else
        {
            throw new NullPointerException("Null String parameter.");
        }
    }

    public String getServerName()
    {
        return m_serverName;
    }

    public void setServerName(String serverName)
    {
        if (serverName != null)
            m_serverName = serverName;
        else
        {
            throw new NullPointerException("Null String parameter.");
        }
    }

    public String getUserName()
    {
        return m_userName;
    }

    public void setUserName(String userName)
    {
        if (userName != null)
            m_userName = userName;
        else
        {
            throw new NullPointerException("Null String parameter.");
        }
    }

    public int getWaitTime()
    {
        return m_waitTime;
    }

    /**
     * Meant to take WaitTime values.
     */
    public void setWaitTime(int waitTime)
    {
        // Not range-checked: 0 means no wait and k_infiniteWait means wait forever, while a
        // negative number would be stored unchanged.
        m_waitTime = waitTime;
    }

    public boolean getTrimTrailingBlanks()
    {
	return m_isTrimTrailingBlanks;
    }

    public void setTrimTrailingBlanks(boolean isTrimTrailingBlanks)
    {
	m_isTrimTrailingBlanks = isTrimTrailingBlanks;
    }


    public boolean getCharColumnType()
    {
	return m_isCharColumnType;
    }

    public void setCharColumnType(boolean isCharColumnType)
    {
	m_isCharColumnType = isCharColumnType;
    }

    public int getMaxBatchWriteBufferSize()
    {
	return m_maxBatchWriteBufferSize;
    }

    public void setMaxBatchWriteBufferSize(int maxBatchWriteBufferSize)
    {
	m_maxBatchWriteBufferSize = maxBatchWriteBufferSize;
    }

    public boolean getLOBColumnType()
    {
	return m_isLOBColumnType;
    }

    public void setLOBColumnType(boolean isLOBColumnType)
    {
	m_isLOBColumnType = isLOBColumnType;
    }

    public int getIdleTimeout()
    {
	return m_idleTimeout;
    }

    public void setIdleTimeout(int idleTimeout)
    {
	m_idleTimeout = idleTimeout;
    }

    public String getPoolName()
    {
	return m_poolName;
    }

    /**
     * Same null rejection as the other String setters; an empty pool name is still accepted.
     */
    public void setPoolName(String poolName)
    {
        if (poolName != null)
            m_poolName = poolName;
        else
        {
            throw new NullPointerException("Null String parameter.");
        }
    }

    public int getMaxRowSize()
    {
	return m_maxRowSize;
    }
    public void setMaxRowSize(int maxRowSize)
    {
	m_maxRowSize = maxRowSize;
    }

    public int getPacketSize()
    {
	return m_packetSize;
    }
    public void setPacketSize(int packetSize)
    {
	m_packetSize = packetSize;
    }

    /**
     * Sets defaults: no database type, 1 to 5 connections, 24 cursors, infinite wait, a 32768
     * batch buffer, idle timeout 300, row size 32, packet size 0, every flag false and every
     * String empty.
     */
    public DBConnParam()
    {
        // Flags first, then sizes and limits, then Strings; the order has no effect, since no
        // field is derived from another.
        m_isTrimTrailingBlanks = false;
        m_isCharColumnType = false;
        m_databaseType = DatabaseType.k_noDatabase;
        m_maxConnections = 5;
        m_maxDatabaseCursors = 24;
        m_minConnections = 1;
        m_waitTime = WaitTime.k_infiniteWait;
        m_maxBatchWriteBufferSize = 32768;
        // Empty strings rather than null let callers use the getters without null checks.
        m_nationalLanguage = "";
        m_password = "";
        m_serverName = "";
        m_userName = "";
        m_applicationName = "";
        m_characterSet = "";
        m_databaseName = "";
        m_isLOBColumnType = false;
        m_idleTimeout = 300;
        m_poolName = "";
        m_maxRowSize = 32;
        m_packetSize = 0;
    }

    /**
     * Unlike the setters, this never throws on a null String; it substitutes an empty string
     * instead, and it copies every int and boolean unchecked. userName comes before serverName in
     * the parameter list, the reverse of the field order.
     */
    public DBConnParam(String applicationName, String characterSet, String databaseName,
                       int databaseType, int maxConnections, int maxDatabaseCursors,
                       int minConnections, String nationalLanguage, String password,
                       String userName, String serverName, int waitTime,
		       boolean isTrimTrailingBlanks, boolean isCharColumnType,
		       int maxBatchWriteBufferSize, boolean isLOBColumnType,
		       int idleTimeout, String poolName, int maxRowSize, int packetSize)
    {
	m_isTrimTrailingBlanks = isTrimTrailingBlanks;
	m_isCharColumnType = isCharColumnType;
        m_databaseType = databaseType;
        m_maxConnections = maxConnections;
        m_maxDatabaseCursors = maxDatabaseCursors;
        m_minConnections = minConnections;
        m_waitTime = waitTime;
	m_maxBatchWriteBufferSize = maxBatchWriteBufferSize;
	m_isLOBColumnType = isLOBColumnType;
	m_idleTimeout = idleTimeout;
	m_maxRowSize = maxRowSize;
	m_packetSize = packetSize;

        // Null becomes an empty string here, where setNationalLanguage would throw; each String
        // block below applies the same rule to its own field.
        if (nationalLanguage != null)
            m_nationalLanguage = nationalLanguage;
        else
        {
           m_nationalLanguage = "";
        }

        if (password != null)
            m_password = password;
        else
        {
           m_password = "";
        }

        if (serverName != null)
            m_serverName = serverName;
        else
        {
           m_serverName = "";
        }

        if (userName != null)
            m_userName = userName;
        else
        {
           m_userName = "";
        }

        if (applicationName != null)
            m_applicationName = applicationName;
        else
        {
           m_applicationName = "";
        }        

        if (characterSet != null)
            m_characterSet = characterSet;
        else
        {
           m_characterSet = "";
        }

        if (databaseName != null)
            m_databaseName = databaseName;
        else
        {
           m_databaseName = "";
        }

	// poolName gets the same null-to-empty rule, so no String field ends up null after
	// construction.
	if (poolName != null)
            m_poolName = poolName;
        else
        {
           m_poolName = "";
        }
    }
}
