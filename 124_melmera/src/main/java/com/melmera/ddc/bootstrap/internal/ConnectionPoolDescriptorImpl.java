package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.bootstrap.CharColType;
import com.melmera.ddc.bootstrap.DatabaseType;
import com.melmera.ddc.bootstrap.LobColType;
import com.melmera.ddc.bootstrap.WaitMode;

/**
 * The <code>ConnectionPoolDescriptorImpl</code> class contains all of the
 * attributes associated with the <code>&lt;connection-pool&gt;</code> 
 * element in a Dynamic Data Cache XML Configuration File.
 *
 * @see ConnectionPoolDescriptor
 *
 */
public class ConnectionPoolDescriptorImpl
	extends com.melmera.ddc.bootstrap.internal.DescriptorImpl
	implements com.melmera.ddc.bootstrap.ConnectionPoolDescriptor
{
	//
	// Fields
	//

	private String  m_name;
	
	/**
	 * -1 means no <database-type> was given and -2 means the value was invalid; validate reports
	 * both. Types 2 and 3 need a server name, and types 2 and 11 may omit the database name.
	 */
	private int     m_databaseType;
	
	private String  m_databaseServerName;
	
	private String  m_databaseName;
	
	private String  m_userName;
	
	private int     m_encryptedPassword;

	private String  m_password;

	private int     m_minConnections;
		
	private int     m_maxConnections;
		
	private int     m_maxCursors;
		
	/**
	 * Kept in step with m_waitModeString only by setWaitMode. It stays -1 while no wait mode has
	 * been set.
	 */
	private int     m_waitMode;
		
	private int		m_idleTimeout;

	private String  m_waitModeString;
	
	private int     m_waitTime;

	private int		m_batchWriteBufSize;
	
	/**
	 * Starts at -1, and validate never checks it.
	 */
	private int     m_trimTrailBlanks;

	/**
	 * This field and m_lobColType are rejected at -2 only when the database type is 2. For other
	 * types, any value passes.
	 */
	private int     m_charColType;

	private int     m_lobColType;

	private String  m_appName;
	
	private String  m_charSet;
	
	private String  m_natlLang;
	
	//
	// Properties
	//

	/**
	 * Returns the <code>&lt;name&gt;</code> attribute.
	 * @return the <code>&lt;name&gt;</code> attribute value
	 */
	public java.lang.String getName()
	{
		return m_name;
	}

	/**
	 * Sets the <code>&lt;name&gt;</code> attribute.
	 * @param name the <code>&lt;name&gt;</code> attribute value
	 */
	public void setName(String name)
	{
		m_name = name;
	}

	/**
	 * Returns the <code>&lt;database-type&gt;</code> attribute.
	 * @return the <code>&lt;database-type&gt;</code> attribute value
	 * stored as an <i>int</i>
	 */
	public int getDatabaseType()
	{
		return m_databaseType;
	}
	
	/**
	 * Sets the <code>&lt;database-type&gt;</code> attribute.
	 * @param databaseType the <code>&lt;database-type&gt;</code>
	 * attribute value stored as an <i>int</i>
	 */
	public void setDatabaseType(int databaseType)
	{
		m_databaseType = databaseType;
	}

	/**
	 * Returns the <code>&lt;database-server-name&gt;</code>
	 * attribute.
	 * @return the <code>&lt;database-server-name&gt;</code> attribute value
	 */
	public java.lang.String getDatabaseServerName()
	{
		return m_databaseServerName;
	}

	/**
	 * Sets the <code>&lt;database-server-name&gt;</code> attribute.
	 * @param databaseServerName the <code>&lt;database-server-name&gt;</code>
	 * attribute value
	 */
	public void setDatabaseServerName(
		String databaseServerName
		)
	{
		m_databaseServerName = databaseServerName;
	}

	/**
	 * Returns the <code>&lt;database-name&gt;</code> attribute.
	 * @return the <code>&lt;database-name&gt;</code> attribute value
	 */
	public java.lang.String getDatabaseName()
	{
		return m_databaseName;
	}
	
	/**
	 * Sets the <code>&lt;database-name&gt;</code> attribute.
	 * @param databaseName the <code>&lt;database-name&gt;</code>
	 * attribute value
	 */
	public void setDatabaseName(
		String databaseName
		)
	{
		m_databaseName = databaseName;
	}

	/**
	 * Returns the <code>&lt;user-name&gt;</code> attribute.
	 * @return the <code>&lt;user-name&gt;</code> attribute value
	 */
	public java.lang.String getUserName()
	{
		return m_userName;
	}
	
	/**
	 * Sets the <code>&lt;user-name&gt;</code> attribute.
	 * @param userName the <code>&lt;user-name&gt;</code>
	 * attribute value
	 */
	public void setUserName(
		String userName
		)
	{
		m_userName = userName;
	}

	/** 
	 * Returns the <code>&lt;encrypted-password&gt;</code> attribute.
	 * @return the <code>&lt;encrypted-password&gt;</code> attribute value
	 * as an <i>int</i>; 0 indicates true, while 1 indicates false.
	 */
	public int getEncryptedPassword()
	{
		return m_encryptedPassword;
	}

	/**
	 * Sets the <code>&lt;encrypted-password&gt;</code> attribute.
	 * @param encryptedPassword the <code>&lt;encrypted-password&gt;</code>
	 * attribute value as an <i>int</i>; 0 indicates true, while 1
	 * indicates false.
	 */
	public void setEncryptedPassword(
		int encryptedPassword
		)
	{
		m_encryptedPassword = encryptedPassword;
	}

	/**
	 * Tests whether the password is encrypted.
	 * @return <code>true</code> if the password is encrypted,
	 * <code>false</code> if it is not encrypted.
	 */
	public boolean isEncryptedPassword()
	{
		// Only 0 counts as encrypted. Any other value, including one outside 0 and 1, reads as not
		// encrypted.
		if (getEncryptedPassword() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the <code>&lt;password&gt;</code> attribute.
	 * @return the <code>&lt;password&gt;</code> attribute value
	 */
	public java.lang.String getPassword()
	{
		return m_password;
	}
	
	/**
	 * Sets the <code>&lt;password&gt;</code> attribute.
	 * @param password the <code>&lt;password&gt;</code> attribute value
	 */
	public void setPassword(
		String password
		)
	{
		m_password = password;
	}

	/**
	 * Returns the <code>&lt;min-connections&gt;</code> attribute.
	 * @return the <code>&lt;min-connections&gt;</code> attribute value
	 */
	public int getMinConnections()
	{
		return m_minConnections;
	}

	/**
	 * Sets the <code>&lt;min-connections&gt;</code> attribute.
	 * @param minConnections the <code>&lt;min-connections&gt;</code>
	 * attribute value
	 */
	public void setMinConnections(
		int minConnections
		)
	{
		m_minConnections = minConnections;
	}

	/**
	 * Returns the <code>&lt;max-connections&gt;</code> attribute.
	 * @return the <code>&lt;max-connections&gt;</code> attribute value
	 */
	public int getMaxConnections()
	{
		return m_maxConnections;
	}

	/**
	 * Sets the <code>&lt;max-connections&gt;</code> attribute.
	 * @param maxConnections the <code>&lt;max-connections&gt;</code>
	 * attribute value
	 */
	public void setMaxConnections(
		int maxConnections
		)
	{
		m_maxConnections = maxConnections;
	}

	/**
	 * Returns the <code>&lt;max-cursors&gt;</code> attribute.
	 * @return the <code>&lt;max-cursors&gt;</code> attribute value
	 */
	public int getMaxCursors()
	{
		return m_maxCursors;
	}

	/**
	 * Sets the <code>&lt;max-cursors&gt;</code> attribute.
	 * @param maxCursors the <code>&lt;max-cursors&gt;</code> attribute value
	 */
	public void setMaxCursors(
		int maxCursors
		)
	{
		m_maxCursors = maxCursors;
	}

	/**
	 * Returns the <code>&lt;idle-timeout&gt;</code> attribute.
	 * @return the <code>&lt;idle-timeout&gt;</code> attribute value
	 */
	public int getIdleTimeout()
	{
		return m_idleTimeout;
	}

	/**
	 * Sets the <code>&lt;idle-timeout&gt;</code> attribute.
	 * @param idleTimeout the <code>&lt;idle-timeout&gt;</code> attribute value
	 */
	public void setIdleTimeout(
		int idleTimeout
		)
	{
		m_idleTimeout = idleTimeout;
	}

	/**
	 * Returns the <code>&lt;wait-mode&gt;</code> attribute.
	 * @return the <code>&lt;wait-mode&gt;</code> attribute value
	 * stored as an <i>int</i>; see
	 * {@link com.melmera.ddc.bootstrap.WaitMode WaitMode} for valid values
	 */
	public int getWaitModeInt()
	{
		return m_waitMode;
	}

	/**
	 * Returns the <code>&lt;wait-mode&gt;</code> attribute.
	 * @return the <code>&lt;wait-mode&gt;</code> attribute value.
	 * The String returned corresponds to one of the the allowed attribute
	 * values
	 * (see {@link com.melmera.ddc.bootstrap.WaitMode WaitMode}).
	 */
	public String getWaitMode()
	{
		return m_waitModeString;
	}

	/**
	 * Sets the <code>&lt;wait-mode&gt;</code> attribute.
	 * @param waitModeString the <code>&lt;wait-mode&gt;</code> attribute value,
	 * a String corresponding to one of the allowed attribute values
	 * (see {@link com.melmera.ddc.bootstrap.WaitMode WaitMode}).
	 */
	public void setWaitMode(
		String waitModeString
		)
	{
		// The text and the int form are set together, so the two getters always describe the same
		// wait mode. A null string keeps a null getWaitMode().
		m_waitModeString = waitModeString;
		m_waitMode = com.melmera.ddc.bootstrap.WaitMode.getMode(waitModeString);
	}

	/**
	 * Returns the <code>&lt;wait-time&gt;</code> attribute.
	 * @return the <code>&lt;wait-time&gt;</code> attribute value
	 */
	public int getWaitTime()
	{
		return m_waitTime;
	}
	
	/**
	 * Sets the <code>&lt;wait-time&gt;</code> attribute.
	 * @param waitTime the <code>&lt;wait-time&gt;</code>
	 * attribute value
	 */
	public void setWaitTime(
		int waitTime
		)
	{
		m_waitTime = waitTime;
	}

	/**
	 * Returns the <code>&lt;batch-write-buf-size&gt;</code> attribute.
	 * @return the <code>&lt;batch-write-buf-size&gt;</code> attribute value
	 */
	public int getBatchWriteBufSize()
	{
		return m_batchWriteBufSize;
	}
	
	/**
	 * Sets the <code>&lt;batch-write-buf-size&gt;</code> attribute.
	 * @param batchWriteBufSize the <code>&lt;batch-write-buf-size&gt;</code>
	 * attribute value
	 */
	public void setBatchWriteBufSize(
		int batchWriteBufSize
		)
	{
		m_batchWriteBufSize = batchWriteBufSize;
	}

	/**
	 * Returns the <code>&lt;trim-trail-blanks&gt;</code> attribute.
	 * @return the <code>&lt;trim-trail-blanks&gt;</code> attribute value
	 * stored as an <i>int</i>
	 */
	public int getTrimTrailBlanks()
	{
		return m_trimTrailBlanks;
	}
	
	/**
	 * Sets the <code>&lt;trim-trail-blanks&gt;</code> attribute.
	 * @param trimTrailBlanks the <code>&lt;trim-trail-blanks&gt;</code>
	 * attribute value stored as an <i>int</i>
	 */
	public void setTrimTrailBlanks(
		int trimTrailBlanks
		)
	{
		m_trimTrailBlanks = trimTrailBlanks;
	}

	/**
	 * Returns the <code>&lt;char-col-type&gt;</code> attribute.
	 * @return the <code>&lt;char-col-type&gt;</code> attribute value.
	 */
	public int getCharColType()
	{
		return m_charColType;
	}
	
	/**
	 * Sets the <code>&lt;char-col-type&gt;</code> attribute.
	 * @param charColType the <code>&lt;char-col-type&gt;</code>
	 * attribute value.
	 */
	public void setCharColType(
		int charColType
		)
	{
		m_charColType = charColType;
	}

	/**
	 * Returns the <code>&lt;lob-col-type&gt;</code> attribute.
	 * @return the <code>&lt;lob-col-type&gt;</code> attribute value.
	 */
	public int getLobColType()
	{
		return m_lobColType;
	}
	
	/**
	 * Sets the <code>&lt;lob-col-type&gt;</code> attribute.
	 * @param lobColType the <code>&lt;lob-col-type&gt;</code>
	 * attribute value.
	 */
	public void setLobColType(
		int lobColType
		)
	{
		m_lobColType = lobColType;
	}

	/**
	 * Returns the <code>&lt;appname&gt;</code> attribute.
	 * @return the <code>&lt;appname&gt;</code> attribute value
	 * as a String.
	 */
	public String getAppName()
	{
		return m_appName;
	}
	
	/**
	 * Sets the <code>&lt;appname&gt;</code> attribute.
	 * @param appName the <code>&lt;appname&gt;</code> attribute value
	 * as a String.
	 */
	public void setAppName(
		String appName
		)
	{
		m_appName = appName;
	}

	/**
	 * Returns the <code>&lt;charset&gt;</code> attribute.
	 * @return the <code>&lt;charset&gt;</code> attribute value
	 * as a String.
	 */
	public String getCharSet()
	{
		return m_charSet;
	}
	
	/**
	 * Sets the <code>&lt;charset&gt;</code> attribute.
	 * @param charSet the <code>&lt;charset&gt;</code> attribute value
	 * as a String.
	 */
	public void setCharSet(
		String charSet
		)
	{
		m_charSet = charSet;
	}

	/**
	 * Returns the <code>&lt;natlang&gt;</code> attribute.
	 * @return the <code>&lt;natlang&gt;</code> attribute value
	 * as a String.
	 */
	public String getNatlLang()
	{
		return m_natlLang;
	}
	
	/**
	 * Sets the <code>&lt;natlang&gt;</code> attribute.
	 * @param natlLang the <code>&lt;natlang&gt;</code> attribute value
	 * as a String.
	 */
	public void setNatlLang(
		String natlLang
		)
	{
		m_natlLang = natlLang;
	}

	//
	// Methods
	//

	public void validate(
		boolean strict
		)
		throws com.melmera.ddc.bootstrap.ValidationException
	{
		// All failures are gathered so that one exception lists every problem in this element.
		java.util.Vector errors = new java.util.Vector();
	
		// An empty name is treated the same as a missing one.
		if (m_name == null || m_name.equals("")) {
			buildValidationException(
				"    Error: <name> value not specified.",
				strict, errors
			);
		}
		// -1 is still the initialize() value, meaning no type was ever set.
		if (m_databaseType == DatabaseType.UNDEFINED) {
			buildValidationException(
				"    Error: <database-type> value not specified.",
				strict, errors
			);
		}
		if (m_databaseType == DatabaseType.INVALID) {
			buildValidationException(
				"    Error: <database-type> value invalid.",
				strict, errors
			);
		}
		// Types 2 and 3 are the ones the message calls "Oracle8i" and "Sybase". An empty server
		// name counts as missing.
		if ((m_databaseType == DatabaseType.ORACLE8I ||
			 m_databaseType == DatabaseType.SYBASE) &&
			(m_databaseServerName == null ||
			 m_databaseServerName.equals(""))) {
			buildValidationException(
				(new StringBuffer(
					"    Error: <database-server-name> value must be specified ")
				).append(
					"if <database-type> is defined to be \"Oracle8i\" or \"Sybase\"."
				).toString(),
				strict, errors
			);
		}
		// Types 2 and 11 are exempt from needing a database name. Every other type, including -1
		// and -2, needs one.
		if ((m_databaseName == null || m_databaseName.equals("")) &&
			m_databaseType != DatabaseType.ORACLE8I &&
			m_databaseType != DatabaseType.NULLDB) {
			buildValidationException(
				"    Error: <database-name> value not specified.",
				strict, errors
			);
		}
		// An int cannot exceed 2147483647, so only negative values can fall outside the stated
		// range.
		if (m_minConnections < 0) {
			buildValidationException(
				"    Error: <min-connections> value must be in the range 0 to 2147483647.",
				strict, errors
			);
		}
		if (m_maxConnections < 0) {
			buildValidationException(
				"    Error: <max-connections> value must be in the range 0 to 2147483647.",
				strict, errors
			);
		}
   		// This check is separate from the sign checks. For example, min 1 and max 0 gives only
   		// this error, while min 5 and max -1 gives both this and the negative-max error.
   		if (m_maxConnections < m_minConnections) {
   			buildValidationException(
   				"    Error: <max-connections> value must be greater than or equal to <min-connections>.",
   				strict, errors
   			);
   		}
   		if (m_maxCursors < 0) {
   			buildValidationException(
   				"    Error: <max-cursors> value must be in the range 0 to 2147483647.",
   				strict, errors
   			);
   		}
   		if (m_idleTimeout < 0) {
   			buildValidationException(
   				"    Error: <idle-timeout> value must be in the range 0 to 2147483647.",
   				strict, errors
   			);
   		}
   		// Only -2 is rejected. The unset value -1 passes, so the wait mode is optional.
   		if (m_waitMode == WaitMode.INVALID) {
   			buildValidationException(
   				"    Error: <wait-mode> value invalid.",
   				strict, errors
   			);
   		}
   		if (m_waitTime < 0) {
   			buildValidationException(
   				"    Error: <wait-time> value must be in the range 0 to 2147483647.",
   				strict, errors
   			);
   		}
   		if (m_batchWriteBufSize < 0) {
   			buildValidationException(
   				"    Error: <batch-write-buf-size> value must be in the range 0 to 2147483647.",
   				strict, errors
   			);
   		}
   		// These checks apply to database type 2 alone. Wait mode 2 is the one the message calls
   		// "Timed".
   		if (m_databaseType == DatabaseType.ORACLE8I) {
   			if (m_waitMode == WaitMode.TIMED) {
   				buildValidationException(
   					"    Error: <wait-mode> value of \"Timed\" invalid for Oracle database types.",
   					strict, errors
   				);
   			}
   			if (m_charColType == CharColType.INVALID) {
   				buildValidationException(
   					"    Error: <char-col-type> value invalid.",
   					strict, errors
   				);
   			}
   			if (m_lobColType == LobColType.INVALID) {
   				buildValidationException(
   					"    Error: <lob-col-type> value invalid.",
   					strict, errors
   				);
   			}
   		}

		if (!errors.isEmpty()) {
			throw new com.melmera.ddc.bootstrap.ValidationException(errors);
		}
	}
		
	/**
	 * -1 marks the int attributes as not given, so validate can tell a missing <database-type>
	 * apart from an invalid one (-2).
	 */
	private final void initialize()
	{
		m_name                = null;

		m_databaseType        = DatabaseType.UNDEFINED;

		m_databaseServerName  = null;

		m_databaseName        = null;
		
		m_userName            = null;

		m_encryptedPassword   = 1; // false

		m_password            = null;

		// The defaults, min 1 and max 5, pass the check that max must be at least min.
		m_minConnections      = 1;

		m_maxConnections      = 5;

		m_maxCursors          = 24;

		m_waitMode            = WaitMode.UNDEFINED;
		
		m_idleTimeout         = 300;

		m_waitModeString      = null;
 
		// Integer.MAX_VALUE is the top of the allowed range for <wait-time>, so the default always
		// passes validation.
		m_waitTime            = Integer.MAX_VALUE;

		// 32768 bytes is the 32K stated in the constructor documentation.
		m_batchWriteBufSize   = 32768;

		m_trimTrailBlanks     = -1;

		m_charColType         = CharColType.UNDEFINED;

		m_lobColType          = LobColType.UNDEFINED;

		m_appName             = null;

		m_charSet             = null;

		m_natlLang            = null;
	}

	//
	// Constructors
	//

	/**
	 * Constructor, whose values are:
	 * <table>
	 * <tr valign="top"><td><code><i>encryptedPassword</i></code></td><td>= 1 (false)</td></tr>
	 * <tr valign="top"><td><code><i>minConnections</i></code></td><td>= 1</td></tr>
	 * <tr valign="top"><td><code><i>maxConnections</i></code></td><td>= 5</td></tr>
	 * <tr valign="top"><td><code><i>idleTimeout</i></code></td><td>= 300</td></tr>
	 * <tr valign="top"><td><code><i>waitModeString</i></code></td><td>= null</td></tr>
	 * <tr valign="top"><td><code><i>waitTime</i></code></td><td>= Integer.MAX_VALUE</td></tr>
	 * <tr valign="top"><td><code><i>batchWriteBufSize</i></code></td><td>= 32768 (32K)</td></tr>
	 * </table>
	 */
	public ConnectionPoolDescriptorImpl()
	{
		initialize();
	}

}
