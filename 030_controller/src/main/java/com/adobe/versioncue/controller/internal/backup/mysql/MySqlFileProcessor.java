package com.adobe.versioncue.controller.internal.backup.mysql;

import com.adobe.versioncue.controller.backup.api.parameter.RestoreProjectBackupParameter;
import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;
import com.adobe.versioncue.controller.internal.backup.helper.IRowHandler;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class that replaces all ids in the db dump file before restoring the database dump.
 * 
 */
public class MySqlFileProcessor {

  /**
   * Used in both directions so id text round-trips unchanged.
   */
  public final static String DUMP_CHARSET = "UTF-8";

  /** A listener for the {@link MySqlFileParser} to do the replacement. */
  private final MySqlFileParser.Listener listener;

  /** A list for the columns in byte array form. */
  private final List columnList = new ArrayList();

  /** A parser to parse the dump file. */
  private final MySqlFileParser parser = new MySqlFileParser();

  /** The handler for the table. */
  private IRowHandler idReplacer;

  /** All added handlers. */
  private final Map handlers = new HashMap();

  /** The handlers for the current table. */
  private IRowHandler[] tableHandlers;

  /**
   * Set by processFile before parsing and passed to every handler.
   */
  private String tablename;

  /**
   * Constructs a new {@link MySqlFileProcessor}.
   * 
   * @param idMapper map with old ids to new ids.
   * @param systemUser the user to fill in in empty Ids.
   * @param parameters the restore parameters
   * @param includesMetadata whether the backup includes metadata
   */
  public MySqlFileProcessor(IIdMapper idMapper, IUser systemUser, RestoreProjectBackupParameter parameters,
      boolean includesMetadata) {
    super();

    this.listener = this.createParserListener();
    try {
      // If the system user id cannot be read, construction fails so no dump is restored with old ids.
      this.idReplacer = new IdReplaceHandler(idMapper, systemUser.getId(), parameters, includesMetadata);
    } catch (ModelException e) {
      getLog().error(this, "Handler construction failed", e);
      IllegalStateException failure = new IllegalStateException("Handler construction failed");
      failure.initCause(e);
      throw failure;
    }
  }

  /**
   * Parses the file replacing all ids with new ids if necessary and writes it out again.
   * 
   * @param dumpfile The file with the SQL dump.
   * @param tablename the table that is currently dumped
   * @throws IOException when an I/O error occurs.
   * @see IIdMapper#getNewId(String, Integer)
   */
  public void processFile(File dumpfile, String tablename) throws IOException {
    this.tablename = tablename;
    // Tables without handlers are still rewritten, passing through the id replacer.
    List handlerList = (List) this.handlers.get(tablename);
    if (handlerList != null) {
      this.tableHandlers = (IRowHandler[]) handlerList.toArray(new IRowHandler[handlerList.size()]);
    } else {
      this.tableHandlers = new IRowHandler[0];
    }
    // Always read-write: the dump is replaced by the rewritten copy.
    this.parser.parse(dumpfile, this.listener, true);
  }

  /**
   * Adds an row handler.
   * 
   * @param handler the handler to register for its tables
   * @see IRowHandler#getRegisteredTables()
   */
  public void addHandler(IRowHandler handler) {
    String[] tables = handler.getRegisteredTables();
    // A handler is added to the list of each of its tables. Adding it twice makes it run twice.
    for (int i = 0; i < tables.length; i++) {
      List handlerList = (List) this.handlers.get(tables[i]);
      if (handlerList == null) {
        handlerList = new ArrayList();
        this.handlers.put(tables[i], handlerList);
      }
      handlerList.add(handler);
    }
  }

  /**
   * Handles this row by calling all table handlers.
   * 
   * @param row The row to handle.
   * @param columns The columns of the row.
   * @throws IOException when an I/O error occurs.
   */
  private void handleRow(int row, byte[][] columns) throws IOException {
    for (int i = 0; i < this.tableHandlers.length; i++) {
      // Each handler receives the array returned by the previous one, in registration order.
      columns = this.tableHandlers[i].handleRow(this.tablename, row, columns);
    }
    if (this.idReplacer != null)
      this.idReplacer.handleRow(this.tablename, row, columns);
    this.parser.writeRow(columns);
  }

  /**
   * Creates a new listener for the parser.
   * 
   * @return the listener
   */
  private MySqlFileParser.Listener createParserListener() {
    return new MySqlFileParser.Listener() {

      // Reused across rows and reallocated only when the column count changes. Handlers must not
      // keep it after handleRow returns.
      private byte[][] columns = new byte[0][];

      /**
       * {@inheritDoc}
       */
      public void columnRead(int row, int column, byte[] columnBytes) {
        MySqlFileProcessor.this.columnList.add(columnBytes);
      }

      /**
       * {@inheritDoc}
       */
      public void rowComplete(int row) throws IOException {
        if (MySqlFileProcessor.this.columnList.size() != this.columns.length) {
          this.columns = new byte[MySqlFileProcessor.this.columnList.size()][];
        }
        for (int i = 0; i < this.columns.length; i++) {
          this.columns[i] = (byte[]) MySqlFileProcessor.this.columnList.get(i);
        }
        // Cleared before handling, so the next row starts from an empty list.
        MySqlFileProcessor.this.columnList.clear();
        MySqlFileProcessor.this.handleRow(row, this.columns);
      }
    };
  }

  /**
   * Gets the log from the plugin.
   * 
   * @return the log
   */
  private static ILog getLog() {
    return BackupControllerPlugin.getInstance().getLog();
  }

  /**
   * Converts the byte array to a String using {@link #DUMP_CHARSET}.
   * 
   * @param bytes The bytes to encode to a String.
   * @return the string returned. An empty String if the charset is not supported.
   */
  public static String getString(byte[] bytes) {
    try {
      return new String(bytes, DUMP_CHARSET);
    } catch (UnsupportedEncodingException ex) {
      getLog().error(MySqlFileProcessor.class, "Could not create string", ex);
      // UTF-8 is required on every Java platform, so this fallback is not expected. An empty
      // string would fail Integer parsing in callers.
      return "";
    }
  }

  /**
   * Inverse of getString, e.g. "42" becomes the two bytes '4' and '2'.
   */
  public static byte[] getBytes(String string) {
    try {
      return string.getBytes(DUMP_CHARSET);
    } catch (UnsupportedEncodingException ex) {
      getLog().error(MySqlFileProcessor.class, "Could not create byte array", ex);
      return new byte[0];
    }
  }

}
