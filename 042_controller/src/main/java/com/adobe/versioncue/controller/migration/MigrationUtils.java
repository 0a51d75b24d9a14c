/*
 * Loads stored procedures and runs SQL scripts through an IUnitOfWork. addStoredProcedures runs
 * the drop script through executeDdlFile, copies the bundled procedure dump to a temporary file,
 * and loads it with executeSql. executeDdlFile splits a script into statements and also ends in
 * executeSql, which formats each statement with MessageFormat and sends it. Logging goes through
 * the plugin's static instance.
 */
package com.adobe.versioncue.controller.migration;

import com.adobe.versioncue.controller.internal.migration.MigrationControllerPlugin;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class MigrationUtils {

  /**
   * Set only after a fully successful load, and shared by all callers for the life of the class.
   */
  private static boolean addedStoredProcedures = false;

  /**
   * Synchronized on the class, so callers run one at a time. After one success, every later call
   * returns true at once without touching the given unit of work. A failure at any step leaves the
   * flag unset, so a later call tries again.
   */
  public static final synchronized boolean addStoredProcedures(final IUnitOfWork uow) {
    if (addedStoredProcedures) {
      return true;
    }

    final BufferedReader reader = new BufferedReader(new InputStreamReader(
        MigrationControllerPlugin.class.getResourceAsStream("/resources/proceduresDrop.ddl")));
    if (!executeDdlFile(reader, uow)) {
      return false;
    }

    final File procedures = extractProcedures();
    if (procedures == null) {
      return false;
    }

    // In MessageFormat, '' yields one quote, so the first statement becomes LOAD DATA INFILE
    // 'C:/tmp/procedures1.dump' INTO TABLE mysql.proc. The second statement reassigns loaded rows
    // whose db starts with versioncue to the current database.
    final String[] statements = new String[] {
      "LOAD DATA INFILE ''{0}'' INTO TABLE mysql.proc;",
      "UPDATE mysql.proc SET db = DATABASE() WHERE db LIKE ''versioncue%'';"
    };
    // Backslashes become forward slashes because MySQL treats a backslash in a string literal as
    // an escape.
    final Object[] arguments = new Object[] {
      procedures.getAbsolutePath().replace('\\', '/')
    };

    try {
      if (!executeSql(statements, arguments, uow)) {
        return false;
      }
    } finally {
      // The temporary file is removed whether or not the SQL succeeded; if it cannot be deleted
      // now, the JVM removes it on exit.
      if (!procedures.delete()) {
        procedures.deleteOnExit();
      }
    }

    addedStoredProcedures = true;
    return true;
  }

  /**
   * Returns null when the resource is missing or copying fails, logging the error. Otherwise the
   * caller owns the returned file and must delete it.
   */
  private static File extractProcedures() {
    final InputStream in = MigrationControllerPlugin.class.getResourceAsStream("/resources/procedures.dump");
    if (in == null) {
      return null;
    }

    // A new file with a unique name is created in java.io.tmpdir for each extraction.
    final File result;
    final byte[] buffer = new byte[1024];
    OutputStream out = null;
    try {
      result = File.createTempFile("procedures", ".dump");
      out = new FileOutputStream(result);
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
    } catch (final IOException e) {
      getLog().error(MigrationControllerPlugin.class, "extractProcedures()", e);
      return null;
    } finally {
      try {
        in.close();
      } catch (final IOException ignored) {
        // ignored
      }
      if (out != null) {
        try {
          out.close();
        } catch (final IOException ignored) {
          // ignored
        }
      }
    }

    return result;
  }

  /**
   * Copies in 4 KB chunks and closes only the output; the caller still owns the input. Read or
   * write errors propagate, while close errors are swallowed.
   */
  public static void saveFile(final InputStream in, final File file) throws IOException {
    final byte[] buffer = new byte[4096];
    OutputStream out = new FileOutputStream(file);
    try {
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (final IOException ignored) {
          // ignored
        }
      }
    }
  }

  public static boolean executeDdlFile(final BufferedReader reader, final IUnitOfWork uow) {
    try {
      return executeDdlFile(ProgressMonitorFactory.getNullProgressMonitor(), reader, uow);
    } catch (final OperationCanceledException e) {
      throw new IllegalStateException("NullProgressMonitor canceled ?");
    }
  }

  public static boolean executeDdlFile(final IProgressMonitor monitor, final BufferedReader reader, final IUnitOfWork uow)
                                                                                                                            throws OperationCanceledException {

    // Lines accumulate until one contains ';'. They are joined with line breaks, so "SELECT a"
    // and "FROM b;" give "SELECT a\nFROM b;". Empty lines and lines starting with '#' after trimming
    // are skipped, but whitespace-only lines are kept. Trailing text without ';' is dropped.
    final List<String> statements = new ArrayList<String>();
    final StringBuffer command = new StringBuffer(1000);
    try {
      String line;
      while ((line = reader.readLine()) != null) {
        if (line.length() == 0) {
          continue;
        }
        if (line.trim().startsWith("#")) {
          continue;
        }

        command.append(line).append('\n');

        if (line.indexOf(';') != -1) {
          // The line "INSERT INTO t VALUES ('a');" becomes "'INSERT INTO t VALUES (''a'');\n'",
          // which MessageFormat turns back into the original text.
          statements.add("'" + command.toString().replace("'", "''") + "'");
          command.setLength(0);
        }
      }
    } catch (final IOException e) {
      getLog().error(MigrationUtils.class, "executeDdlFile()", e);
      return false;
    } finally {
      try {
        reader.close();
      } catch (final IOException ignored) {
        // ignored
      }
    }

    // Script text still goes through MessageFormat, so each statement is quoted whole above to keep
    // its quotes and braces literal.
    return executeSql(monitor, statements.toArray(new String[statements.size()]), new Object[0], uow);
  }

  public static boolean executeSql(final String[] statements, final Object[] arguments,
                                   final IUnitOfWork uow) {
    try {
      return executeSql(ProgressMonitorFactory.getNullProgressMonitor(), statements, arguments, uow);
    } catch (final OperationCanceledException e) {
      throw new IllegalStateException("NullProgressMonitor canceled ?");
    }
  }

  public static boolean executeSql(final IProgressMonitor monitor, final String[] statements,
                                   final Object[] arguments, final IUnitOfWork uow)
                                                                                   throws OperationCanceledException {
    // Formatting overwrites the caller's array in place and finishes before anything is sent, so a
    // malformed pattern sends nothing.
    for (int i = 0; i < statements.length; i++) {
      if (statements[i] != null) {
        statements[i] = MessageFormat.format(statements[i], arguments);
      }
    }

    // The total work counts null entries too, but only statements that are sent advance the
    // monitor.
    monitor.beginTask(null, statements.length);
    try {
      for (int i = 0; i < statements.length; i++) {
        if (monitor.isCanceled()) {
          throw new OperationCanceledException(MigrationControllerPlugin.ID,
                                               Context.currentContext().getLocale());
        }
        if (statements[i] != null) {
          final long start = System.currentTimeMillis();
          uow.sendNonSelectSQL("BHAsset", statements[i]);
          final long finish = System.currentTimeMillis();

          // level 1 is debug logging
          if (getLog().getLevel() == ILog.DEBUG) {
            String statement = statements[i];
            if (statement.length() > 100) {
              // Keeping 97 characters plus "..." holds logged text to 100, so a 150-character
              // statement shows its first 97.
              statement = statement.substring(0, 97) + "...";
            }
            getLog().debug(MigrationUtils.class, "Statement: " + statement + " / " + (finish - start) + " ms");
          }

          monitor.worked(1);
        }
      }
    } catch (final PersistenceException e) {
      // The first failing statement stops the run, so later statements are not sent and the caller
      // gets false.
      getLog().error(MigrationControllerPlugin.class, "executeSqlStatements()", e);
      return false;
    } finally {
      monitor.done();
    }

    return true;
  }

  /**
   * Fails with NullPointerException if no MigrationControllerPlugin has been constructed yet.
   */
  private static ILog getLog() {
    return MigrationControllerPlugin.getInstance().getLog();
  }
}
