package com.melmera.ddc.admin;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeDBClassMgr;
import com.melmera.container.internal.NativeDBConnSpec;

import java.io.File;
import java.util.Hashtable;

/**
 * This class contains methods for administration of the database side of DataXtend.
 * <p>
 * <b>CAUTION</b>:
 * The <code>com.melmera.ddc.pdo</code> and
 * <code>com.melmera.ddc.ejb</code> sub-packages
 * in the API provide a convenient means for the developer to interact with
 * the PowerTier<sup><font size=-2>TM</font></sup> for EJB and PowerTier<sup><font size=-2>TM</font></sup> for PDO.
 * Developers should <b><font color="#FF0000" size=4>only</font></b> use the
 * items in the <code>com.melmera.ddc.pdo</code> or <code>com.melmera.ddc.ejb</code> packages
 * for designing and implementing their applications.  <b>Attempts to use any
 * of these APIs in lieu of these methods can cause unexpected results.</b>
 * <hr>
 * <b><font size="+1" color="#FF0000">using <code>DBClassMgr</code></font></b><p>
 * There are three simple steps to using the <code>DBClassMgr</code> which must
 * <b>all</b> be carried out.
 * <ul><font color="#0000FF">
 * <li>Call the <b><code>ServiceAdmin.getDBClassMgr</code></b> static method at the beginning
 * of the administration session to attain a singular instance of the <code>DBClassMgr</code>.
 * <p>
 * <li>Use the methods listed below to query and administer the DataXtend system.
 * <p>
 * <li>For those various methods which are asynchronous in nature in order to allow
 * for concurrency (as mentioned in the documentation for the method), or for
 * those which may be structural in nature (such as <code>createTables</code>), call the
 * <b><code>ServiceAdmin.commitChanges</code></b> static method to actually make the
 * changes to the underlying databases.
 * <p>
 * <li><b><font color="#FF0000">You <u>must</u> call <code>ServiceAdmin.doneWithAdmin</code></font></b>
 * to release the <code>DBClassMgr</code> back to the API, when you are finished with it.  Failure
 * to do this will cause various server resources to be tied up and possibly
 * locked out from other processes.</font></ul>
 * <p>
 * For a complete discussion of administration, consult the <font color="#0000FF" size=+1>Core API Feature - Service Administration: ServiceAdmin</font>
 * Feature Description in the PowerTier<sup><font size=-2>TM</font></sup> for EJB and
 * PowerTier<sup><font size=-2>TM</font></sup> for PDO documentation.
 * <hr>
 * @see Service
 * @see ServiceAdmin
 * @see CacheMgr
 */
public final class DBClassMgr
{

  /**
   * All database work is delegated to this native manager. The Hashtables below are in-memory
   * state belonging to this instance.
   */
  private NativeDBClassMgr m_nativeDBClassMgr;
  /**
   * Connection specs keyed by trimmed class spec, filled on the first SQL call for that class.
   */
  private Hashtable m_dbConnSpecs;
  /**
   * Keyed by classSpec + KEY_SEPARATOR + operation; for example, "a.B//2" holds the read procedure
   * for a.B.
   */
  private Hashtable m_storedProcedureSpecs;
  /**
   * Maps a pool name to its DBConnParam.
   */
  private Hashtable m_dbConnParams;
  /**
   * Maps a class spec to a pool name. Together with m_dbConnParams, it forms the two-step lookup
   * in getDBConnParam.
   */
  private Hashtable m_connPoolMappings;

  // <editor-fold defaultstate="collapsed" desc="Static Constants">

  /**
   * Integer constant representing an insert database operation.
   *
   *   @interfaceConstant                   // Integer constant representing an insert database operation.
   */
  public static final int INSERT_OPERATION = 0;

  /**
   * Integer constant representing a remove database operation.
   *
   *   @interfaceConstant                   // Integer constant representing a remove database operation.
   */
  public static final int REMOVE_OPERATION = 1;

  /**
   * Integer constant representing a read database operation.
   *
   *   @interfaceConstant                   // Integer constant representing a read database operation.
   */
  public static final int READ_OPERATION = 2;

  /**
   * Integer constant representing an update database operation.
   *
   *   @interfaceConstant                   // Integer constant representing an update database operation.
   */
  public static final int UPDATE_OPERATION = 3;

  /**
   * Integer constant representing a lock tables operation where <code>SHARED_LOCK</code> is
   * passed.
   *
   *   @interfaceConstant                   // Integer constant representing a lock tables operation where
   *                                        // <code>SHARED_LOCK</code> is passed.
   */
  public static final int SHARED_LOCK = 0;
  /**
   * Integer constant representing a lock tables operation where
   * <code>EXCLUSIVE_LOCK</code> is passed.
   *
   *   @interfaceConstant                   // Integer constant representing a lock tables operation where
   *                                        // <code>EXCLUSIVE_LOCK</code> is passed.
   */
  public static final int EXCLUSIVE_LOCK = 1;

  /**
   * Integer constant representing <code>no reserved database.</code>
   *
   *   @interfaceConstant                   // Integer constant representing <code>no reserved database.</code>
   */
  public static final int NO_DATABASE = 0;
  /**
   * Integer constant reserved for interfacing with Informix databases.
   *
   *   @interfaceConstant                   // Integer constant reserved for interfacing with Informix
   *                                        // databases.
   */
  public static final int INFORMIX = 1;
  /**
   * Integer constant reserved for interfacing with Oracle databases.
   *
   *   @interfaceConstant                   // Integer constant reserved for interfacing with Oracle
   *                                        // databases.
   */
  public static final int ORACLE8I = 2;
  /**
   * Integer constant reserved for interfacing with Sybase databases.
   *
   *   @interfaceConstant                   // Integer constant reserved for interfacing with Sybase
   *                                        // databases.
   */
  public static final int SYBASE = 3;
  /**
   * Integer constant reserved for interfacing with generic ODBC.
   *
   *   @interfaceConstant                   // Integer constant reserved for interfacing with generic ODBC
   *                                        // databases.
   */
  public static final int ODBC = 4;
  /**
   * Integer constant reserved for interfacing with Oracle databases.
   *
   *   @interfaceConstant                   // Integer constant reserved for future use.
   */
  public static final int ORACLE9I = 8;
  /**
   * Integer constant reserved for interfacing with Oracle databases.
   *
   *   @interfaceConstant                   // Integer constant reserved for future use.
   */
  public static final int ORACLE10G = 9;

  /**
   * Integer constant reserved for future use.
   *
   *   @interfaceConstant                   // Integer constant reserved for future use.
   */
  public final static int PRIMEBASE = 10;

  /**
   * Integer constant reserved for future use.
   *
   *   @interfaceConstant                   // Integer constant reserved for future use.
   */
  public static final int MYSQL = 12;

  /**
   * Integer constant representing <code>no database tables.</code>
   */
  public static final int NO_TABLES_EXIST = 0;
  /**
   * Integer constant that represents that only <code>some database tables
   * exist.</code>.
   */
  public static final int SOME_TABLES_EXIST = 1;
  /**
   * Integer constant that represents that <code>all database tables exist.</code>
   */
  public static final int ALL_TABLES_EXIST = 2;

  /**
   * A string used as a separater when concatenating persistent class names and
   * storedProcedure operation constants to form keys.
   */
  public static final String KEY_SEPARATOR = "//";

  // </editor-fold>


  // <editor-fold defaultstate="collapsed" desc="Table Based Methods">

  /**
   * Build the database tables in the manner specified for the particular class.
   * <p>
   *
   * @param classSpec                   // The name of the class used to identify
   *                                    //  which persistent class mappings map
   *                                    //  the table.
   *  @interfaceSignature               // Creates the database tables specified.
   */
  public final void createTables(String classSpec)
    throws ServiceException
  {
    if (classSpec == null)
    {
      throw new ServiceException("Invalid parameter: null");
    }

    try
    {
      // The spec is trimmed but not checked for empty, so a blank spec reaches the native manager
      // as "".
      m_nativeDBClassMgr.createTables(classSpec.trim());
    }
    catch (ContainerException ex)
    {
      throw new ServiceException("Error creating tables: " + ex.getMessage());
    }
  }

  /**
   * Delete all the database table schemas and data.
   * <p>
   *
   * @param classSpec                   // The name of the class used to identify
   *                                    //  which persistent class mappings map
   *                                    //  the table.
   *  @interfaceSignature               // Deletes all the database table schemas and data.
   */
  public final void dropTables(String classSpec)
    throws ServiceException
  {
    if (classSpec == null)
    {
      throw new ServiceException("Invalid parameter: null");
    }

    try
    {
      // As in createTables, a blank spec is passed on as "".
      m_nativeDBClassMgr.dropTables(classSpec.trim());
    }
    catch (ContainerException ex)
    {
      throw new ServiceException("Error dropping tables: " + ex.getMessage());
    }
  }

  /**
   * Export the database table(s) in the mapping.
   * <p>
   *
   * @param classSpec                   // The name of the class used to identify which
   *                                    //  persistent class mappings map the table.
   * @param fileName                    // The directory to use for the export.
   *  @interfaceSignature               // Exports the database table(s) in the mapping.
   */
  public final void exportTables(String classSpec, String fileName)
    throws ServiceException
  {
    if (classSpec == null)
    {
      throw new ServiceException("Invalid parameter: null classSpec");
    }

    if (fileName == null)
    {
      // A null or blank directory defaults to the current working directory.
      fileName = ".";
    }

    if (fileName != null)
    {
      // Fail if the path names an existing file; otherwise create the
      // directory if it does not exist yet.

      fileName = fileName.trim();
      if (fileName.length() == 0)
      {
        fileName = ".";
      }

      File f = new File(fileName);
      // An existing directory is used as is. A missing path is created together with any missing
      // parents. An existing regular file is refused.
      if (!f.isDirectory())
      {
        if (f.isFile())
        {
          throw new ServiceException("Error exporting tables: " + fileName
            + " is an existing file.");
        }
        else if (!f.mkdirs())
        {
          throw new ServiceException("Error exporting tables: "
            + "unable to create the necessary directory structure using : " + fileName);
        }
      }
    }

    try
    {
      // The class spec is trimmed but may still be empty.
      m_nativeDBClassMgr.exportTables(classSpec.trim(), fileName);
    }
    catch (ContainerException ex)
    {
      throw new ServiceException("Error exporting tables: " + ex.getMessage());
    }
  }

  /**
   * Import the database table(s) specified to be imported.
   * <p>
   *
   * @param classSpec                   // The name of the class used to identify
   *                                    //  which persistent class mappings map
   *                                    //  the table.
   * @param fileName                    // The directory to use for the import.
   *  @interfaceSignature               // Imports the database table(s) specified to be imported.
   */
  public final void importTables(String classSpec, String fileName)
    throws ServiceException
  {
    if (classSpec == null)
    {
      throw new ServiceException("Invalid parameter: null classSpec");
    }

    if (fileName == null)
    {
      fileName = ".";
    }

    if (fileName != null)
    {
      // Default to the current directory for a blank name.

      fileName = fileName.trim();
      if (fileName.length() == 0)
      {
        fileName = ".";
      }
    }

    try
    {
      // Unlike export, a missing directory is not created; the path goes to the native manager as
      // given.
      File f = new File(fileName);
      if (!f.isDirectory())
      {
        if (f.isFile())
        {
          throw new ServiceException("Error importing tables: " + fileName
            + " is an existing file.");
        }
      }

      m_nativeDBClassMgr.importTables(classSpec.trim(), fileName);
    }
    catch (ContainerException ex)
    {
      throw new ServiceException("Error importing tables: " + ex.getMessage());
    }
  }

  /**
   * Apply an exclusive or shared DBMS lock on the mapped database tables.
   * <p>
   *
   * @param classSpec                   // The reflective class specifier of a persistent class
   *                                    //  associated with particular database tables.
   * @param lockType                    // <code>SHARED_LOCK</code>, or
   *                                    // <code>EXCLUSIVE_LOCK</code>.
   *
   *  @interfaceSignature               // Apply an exclusive or shared DBMS lock on the mapped database
   *                                    // tables.
   */
  public final void lockTables(String classSpec, int lockType)
    throws ServiceException
  {
    if (classSpec == null)
    {
      throw new ServiceException("Invalid parameter: null classSpec");
    }

    // Only SHARED_LOCK (0) and EXCLUSIVE_LOCK (1) are accepted.
    if ((lockType != SHARED_LOCK) && (lockType != EXCLUSIVE_LOCK))
    {
      throw new ServiceException("Invalid parameter: lockType");
    }

    // IllegalStateException must be caught before Exception, its superclass; otherwise its catch
    // would be unreachable and fail to compile. Both catches produce the same message.
    try
    {
      m_nativeDBClassMgr.lockTables(classSpec.trim(), lockType);
    }
    catch (IllegalStateException ex)
    {
      throw new ServiceException("Error locking database table. " + ex.getMessage());
    }
    catch (Exception ex)
    {
      throw new ServiceException("Error locking database table. " + ex.getMessage());
    }
  }

  /**
   * Returns a constant signifying whether all tables, some tables, or no tables
   * exist for the mapping specified.
   *
   * @param classSpec                   // The reflective class specifier of the persistent
   *                                    //  class whose database schema is checked.
   * @return                            // A constant denoting whether all tables,
   *                                    //  some tables, or no tables exist for the mapping specified.
   *  @interfaceSignature               // Returns an indication of whether all tables,
   *                                    //  some tables, or no tables exist for the mapping specified.
   */
  public final int doTablesExist(String classSpec) throws ServiceException
  {
    if (classSpec == null)
    {
      throw new ServiceException("Invalid parameter: null classSpec");
    }

    try
    {
      // The native result is returned unchanged; it is documented as one of NO_TABLES_EXIST,
      // SOME_TABLES_EXIST or ALL_TABLES_EXIST.
      return m_nativeDBClassMgr.doTablesExist(classSpec.trim());
    }
    catch (ContainerException ex)
    {
      throw new ServiceException("Error checking database table status. "
        + ex.getMessage());
    }
  }

  /**
   * Return the database table name for the specified class.
   *
   * @param classSpec              // The reflective class specifier of the persistent class
   *                               //  having a mapped database table.
   * @return                        // An string containing the database table name for the
   *                               //  specified class.
   *  @interfaceSignature               // Returns the database table name for the specified class.
   */
  public final String getTableName(String classSpec)
    throws ServiceException
  {
    if (classSpec == null)
    {
      throw new ServiceException("Invalid parameter: null");
    }

    // The spec is trimmed first, so a whitespace-only spec is rejected as empty.
    classSpec = classSpec.trim();

    if (classSpec.length() == 0)
    {
      throw new ServiceException("Empty string not allowed");
    }

    try
    {
      return m_nativeDBClassMgr.getTableName(classSpec);
    }
    catch (ContainerException ex)
    {
      throw new ServiceException("Error getting database table name: "
        + ex.getMessage());
    }
  }

  /**
   * Retrieves a stored procedure for a given database operation.
   * <p>
   * Use the setStoredProcedureSpec method to set the stored procedure spec
   * for a database operation.
   * <p>
   * A <code>ServiceException</code> is thrown if no stored procedure has been
   * set for the given class and operation.
   * </p>
   *
   * @param classSpec             // The name of a class used to identify
   *                              //  which persistent class mappings map
   *                              //  the table.
   * @param operation             // Any one of the pre-defined static operation
   *                              //  constants.
   * @return                      // The requested storedProcedure name.
   *  @interfaceSignature         // Used to retrieve a stored procedure for a given database operation.
   */
  public final String getStoredProcedureName(String classSpec, int operation)
    throws ServiceException
  {
    String storedProcedure = null;

    if (classSpec == null)
    {
      throw new ServiceException("Invalid parameter: null classSpec");
    }

    classSpec = classSpec.trim();
    if (classSpec.length() == 0)
    {
      throw new ServiceException("Empty string not allowed: classSpec");
    }

    // Only the four operation constants are accepted; anything else is rejected before the lookup.
    if ((operation != INSERT_OPERATION)
      && (operation != REMOVE_OPERATION)
      && (operation != READ_OPERATION)
      && (operation != UPDATE_OPERATION))
    {
      throw new ServiceException("Invalid parameter: databaseOperation is "
        + operation);
    }

    // Concatenate classSpec and operation to make a key and retrieve a
    // particular SP from the m_storedProcedureSpecs hashtable.
    String key = classSpec + KEY_SEPARATOR + operation;
    // Only specs stored through setStoredProcedureSpec on this instance are found. A spec stored
    // under a padded class name never matches, because classSpec was trimmed above.
    storedProcedure = (String) m_storedProcedureSpecs.get(key);

    if (storedProcedure == null)
    {
      // The name is used only for the error text. operation is always one of the four constants
      // here, so operationName is always set.
      String operationName = null;
      if (operation == INSERT_OPERATION)
      {
        operationName = "INSERT_OPERATION";
      }
      else if (operation == REMOVE_OPERATION)
      {
        operationName = "REMOVE_OPERATION";
      }
      else if (operation == READ_OPERATION)
      {
        operationName = "READ_OPERATION";
      }
      else if (operation == UPDATE_OPERATION)
      {
        operationName = "UPDATE_OPERATION";
      }
      throw new ServiceException("No stored procedure name found for: "
        + classSpec + ", " + operationName + '.');
    }

    return storedProcedure;
  }

  /**
   * Retrieves the setting for the class regarding sparse update calls.
   *
   * @param classSpec                  // The reflective class specifier of the persistent
   *                                   //  class.
   * @return                           // True if the attribute associated with the
   *                                   //  specified classSpec is marked as sparse updatable.
   *  @interfaceSignature              // Used to retrieve the setting for the class regarding sparse
   *                                   // update calls.
   */
  public final boolean getSparseUpdate(String classSpec)
    throws ServiceException
  {
    if (classSpec == null)
    {
      throw new ServiceException("Invalid parameter: null classSpec");
    }

    classSpec = classSpec.trim();

    if (classSpec.length() == 0)
    {
      throw new ServiceException("Empty string not allowed: classSpec");
    }

    try
    {
      return m_nativeDBClassMgr.getNativeSparseUpdate(classSpec);
    }
    catch (ContainerException ex)
    {
      throw new ServiceException("Error getting sparse update status. " + ex.getMessage());
    }
  }

  // </editor-fold>


  // <editor-fold defaultstate="collapsed" desc="Generic SQL Statement Methods">

  /**
   * Sends a Structured Query Language (SQL) insert or update statement to the
   * database used by the given persistent class.
   * <p>
   * The connection spec of the class is looked up once and cached for later
   * calls. Any failure is reported as a <code>ServiceException</code>.
   *
   * @param classSpec     The reflective class specifier of the persistent class.
   * @param sqlStatement  The SQL statement.
   * @return              The number of rows affected.
   *  @interfaceSignature We need to uniquely identify the connection.
   */
  public final int sendNonSelectSQL(String classSpec, String sqlStatement)
    throws ServiceException
  {
    if ((classSpec == null) || (sqlStatement == null))
    {
      throw new ServiceException("Invalid parameter: null");
    }

    classSpec = classSpec.trim();
    sqlStatement = sqlStatement.trim();

    if ((classSpec.length() == 0) || (sqlStatement.length() == 0))
    {
      throw new ServiceException("Empty string not allowed");
    }

    NativeDBConnSpec dbConnSpec = null;

    // The cache is checked first, so the native lookup runs once per trimmed class spec for the
    // life of this manager.
    dbConnSpec = getCachedNativeDBConnSpec(classSpec);

    if (dbConnSpec == null)
    {
      try
      {
        dbConnSpec = m_nativeDBClassMgr.getNativeDBConnSpec(classSpec);
      }
      catch (Exception ex)
      {
        throw new ServiceException(ex.getMessage());
      }

      // Hashtable rejects null values, so a null spec from the native manager makes this put throw
      // NullPointerException outside any try.
      saveNativeDBConnSpec(classSpec, dbConnSpec);
    }

    try
    {
      // Any exception, runtime ones included, becomes a ServiceException carrying only its
      // message.
      return dbConnSpec.sendNonSelectSQL(sqlStatement);
    }
    catch (Exception ex)
    {
      throw new ServiceException(ex.getMessage());
    }
  }

  /**
   * Sends a stored procedure statement that does not return a result set to
   * the database used by the given persistent class.
   * <p>
   * The connection spec of the class is looked up once and cached for later
   * calls. Any failure is reported as a <code>ServiceException</code>.
   *
   * @param classSpec     The reflective class specifier of the persistent class.
   * @param sqlStatement  The SQL statement.
   * @return              The number of rows affected.
   *  @interfaceSignature Pass the class name to which the DataXtend modelled
   *                      database tables belongs. Pass the complete stored
   *                      procedure statement including database specific vendor
   *                      extension.
   */
  public final int sendNonSelectStoredProcedure(String classSpec,
                                                String sqlStatement)
    throws ServiceException
  {
    if ((classSpec == null) || (sqlStatement == null))
    {
      throw new ServiceException("Invalid parameter: null");
    }

    classSpec = classSpec.trim();
    sqlStatement = sqlStatement.trim();

    if ((classSpec.length() == 0) || (sqlStatement.length() == 0))
    {
      throw new ServiceException("Empty string not allowed");
    }

    NativeDBConnSpec dbConnSpec = null;

    dbConnSpec = getCachedNativeDBConnSpec(classSpec);

    if (dbConnSpec == null)
    {
      try
      {
        dbConnSpec = m_nativeDBClassMgr.getNativeDBConnSpec(classSpec);
      }
      catch (Exception ex)
      {
        throw new ServiceException(ex.getMessage());
      }

      saveNativeDBConnSpec(classSpec, dbConnSpec);
    }

    int result;

    // Only ContainerException is translated here. Runtime exceptions from sendNonSelectSP escape
    // unwrapped, unlike in sendNonSelectSQL.
    try
    {
      result = dbConnSpec.sendNonSelectSP(sqlStatement);
    }
    catch (ContainerException ex)
    {
      throw new ServiceException(ex.getMessage());
    }

    return result;
  }

  /**
   * Retrieves the database connection parameters for the given persistent class.
   *
   * @param classSpec    The reflective class specifier of the persistent class.
   * @return             <code>DBConnParam</code> instance containing database
   *                     specific login info, or null if none is registered.
   *  @interfaceSignature We need to uniquely identify the connection.
   */
  public final DBConnParam getDBConnParam(String classSpec)
    throws ServiceException
  {
    if (classSpec == null)
    {
      throw new ServiceException("Invalid parameter: null");
    }

    DBConnParam connParam = null;

    classSpec = classSpec.trim();

    if (classSpec.length() == 0)
    {
      throw new ServiceException("Empty string not allowed");
    }

    // Class spec maps to pool name, then pool name to parameters; null is returned if either
    // mapping is missing. The lookup happens at call time, so the class and the parameters may be
    // registered in either order.
    String poolName = (String) m_connPoolMappings.get(classSpec);

    if (poolName != null)
    {
      connParam = (DBConnParam) m_dbConnParams.get(poolName);
    }

    return connParam;
  }

  /**
   * Add an alternative DBConnParam to the Hashtable for later retrieval.
   * <p>
   * This parameter must be associated with a pool name, for use in the
   * <code>registerClassWithConnPool</code> method.
   *
   * @param poolName                    // The pool name
   * @param connParam                   // Database connection parameters
   *  @interfaceSignature               // Add an alternative DBConnParam to the Hashtable for later
   *                                    // retrieval.
   */
  public final void addDBConnParam(String poolName, DBConnParam connParam) throws ServiceException
  {
    // No trimming or checks are done. Hashtable throws NullPointerException for a null pool name
    // or null parameters. Adding the same pool name again replaces the earlier parameters.
    m_dbConnParams.put(poolName, connParam);
  }

  /**
   * Map a Persistent class name to a particular name of DBConnParam.
   *
   * @param classSpec                   // String containing the reflective class specifier of the persistent.
   * @param poolName                    // The pool name of the database connection parameters
   *  @interfaceSignature               // Map a persistent class to the connection pool
   *                                    // whose DBConnParam it uses.
   */
  public final void registerClassWithConnPool(String classSpec, String poolName)
  {
    // Stored untrimmed, while getDBConnParam looks up the trimmed spec, so a class registered with
    // padding is never found. A null argument makes Hashtable throw NullPointerException.
    m_connPoolMappings.put(classSpec, poolName);
  }

  private final void saveNativeDBConnSpec(String classSpec, NativeDBConnSpec nativeDBConnSpec)
  {
    m_dbConnSpecs.put(classSpec, nativeDBConnSpec);
  }

  private final NativeDBConnSpec getCachedNativeDBConnSpec(String classSpec)
  {
    // Returns null when no spec has been cached for this class yet.
    return (NativeDBConnSpec) m_dbConnSpecs.get(classSpec);
  }


  /**
   * Set the stored procedure spec for a database operation.
   * <p>
   * Use this method to make the storedProcedureSpec available for a database
   * operation. It is then retrievable using the getStoredProcedureName method.
   * <p>
   *
   * @param classSpec             // The name of a class used to identify
   *                              //  which persistent class mappings map
   *                              //  the table.
   * @param operation             // Any one of the pre-defined static operation
   *                              //  constants.
   * @param storedProcedureSpec   // spec for stored procedure for this database
   *                              //  operation.
   *  @interfaceSignature         // Used to set the stored procedure for a given database operation.
   */
  public final void setStoredProcedureSpec(String classSpec, int operation,
                                           String storedProcedureSpec)
  {
    // Concatenate classSpec and operation to make a key and use this key to
    // put a particular SP in the m_storedProcedureSpecs hashtable.
    String key = classSpec + KEY_SEPARATOR + operation;

    // Nothing is validated here. A null classSpec becomes the literal key "null//" plus the
    // operation, and a null storedProcedureSpec makes Hashtable throw NullPointerException. The
    // key format must match the one built in getStoredProcedureName.
    m_storedProcedureSpecs.put(key, storedProcedureSpec);
  }

  // </editor-fold>


  // <editor-fold defaultstate="collapsed" desc="Instantiation">

  private final void initFields()
  {
    m_nativeDBClassMgr = null;
    m_dbConnSpecs = null;
    m_storedProcedureSpecs = null;
    m_dbConnParams = null;
    m_connPoolMappings = null;
  }

  /**
   * Instances are obtained through ServiceAdmin.getDBClassMgr(), as the exception text states. The
   * native manager is stored without a null check.
   */
  protected DBClassMgr(final NativeDBClassMgr nativeDBClassMgr)
    throws ServiceException
  {
    initFields();

    if(m_nativeDBClassMgr == null)
    {
      // Each instance starts with empty tables, and cached entries last as long as this manager.
      m_dbConnSpecs = new Hashtable();
      m_dbConnParams = new Hashtable();
      m_connPoolMappings = new Hashtable();
      m_storedProcedureSpecs = new Hashtable();
      m_nativeDBClassMgr = nativeDBClassMgr;
    }
    else
    {
      throw new ServiceException("com.melmera.ddc.admin.DBClassMgr has already been initialized. Use com.melmera.ddc.admin.ServiceAdmin.getDBClassMgr() instead.");
    }
  }

  // </editor-fold>
}
