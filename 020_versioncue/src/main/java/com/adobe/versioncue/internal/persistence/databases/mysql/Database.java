/*
 * Runs a local MySQL server as a child process and exposes it through IDatabase. start prepares a
 * socket file and a defaults file, launches MySQLServer and polls until the configured port is
 * taken. stop asks MySQLAdmin to shut the server down, then waits for both the port and the
 * process to go away, so it relies on the process handle that start stored. Whether the server
 * runs is judged only by whether the local port can be bound, so a port held by any other program
 * also counts as running. The shuttingDown flag, the cached version string and the process handle
 * are shared by start, stop, getVersionString and the shutdown hook.
 */
package com.adobe.versioncue.internal.persistence.databases.mysql;

import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHSchemaVersion;
import com.adobe.versioncue.edgextend.BHSchemaVersionHome;
import com.adobe.versioncue.internal.persistence.databases.DatabaseBuilder;
import com.adobe.versioncue.internal.persistence.databases.mysql.process.MySQLAdmin;
import com.adobe.versioncue.internal.persistence.databases.mysql.process.MySQLServer;
import com.adobe.versioncue.persistence.DatabaseType;
import com.adobe.versioncue.persistence.IDatabase;
import com.adobe.versioncue.persistence.IDatabaseBuilder;
import com.adobe.versioncue.persistence.IDatabaseConfiguration;
import com.adobe.versioncue.persistence.mysql.MySQLPlugin;
import com.melmera.ddc.pdo.PDOException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Database for MySQL.
 *
 */
public class Database implements IDatabase {
  /**
   * MessageFormat pattern whose single argument is the server version, or an empty string when the
   * query fails.
   */
  private static final String VERSION_STRING_FORMAT = "MySQL {0}";

  private final DatabaseConfiguration databaseConfiguration;
  private final IDatabaseBuilder databaseBuilder;
  /**
   * Set by each start and used by stop and by the shutdown hook to wait for or kill the server.
   */
  private MySQLServer databaseServerProcess;
  private String versionString;
  /**
   * Set by stop and never reset, so isShuttingDown stays true after the first stop call, even one
   * that found no server.
   */
  private AtomicBoolean shuttingDown = new AtomicBoolean(false);

  /**
   * Constructor
   */
  public Database() {
    this.databaseConfiguration = new DatabaseConfiguration();
    this.databaseBuilder = new DatabaseBuilder(this);
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabase#getType()
   */
  @Override
  public DatabaseType getType() {
    return DatabaseType.MYSQL;
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabase#getBuilder()
   */
  @Override
  public IDatabaseBuilder getBuilder() {
    return this.databaseBuilder;
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabase#start()
   */
  @Override
  public void start() throws Exception {
    // Refuses a second start while the port is already in use, because the new process could not
    // bind it.
    if (this.isRunning()) {
      ILog log = MySQLPlugin.getInstance().getLog();
      log.always(this, "Database already running on port " + this.databaseConfiguration.getPort());
      throw new IllegalStateException("Unable to start database.");
    }

    // A leftover socket file from an earlier run is removed first; failing to remove it is only
    // logged and start continues.
    File socketFile = this.databaseConfiguration.getSocketFile();
    if (socketFile.exists() && !socketFile.delete()) {
      ILog log = MySQLPlugin.getInstance().getLog();
      log.error(this, "Failed to remove old socket file. Database will probably not start.");
    }

    // The platform-specific template is copied only when config/my.ini does not exist yet, so an
    // existing defaults file is kept across starts.
    File defaultsFile = new File("config/my.ini");
    Bundle bundle = Platform.getBundle("com.adobe.versioncue.persistence.mysql");

    URL platformUrl = FileLocator.find(bundle, new Path("$os$/my.ini"), null);
    File defaultsTemplate = new File(FileLocator.toFileURL(platformUrl).getPath());

    if (!defaultsFile.exists()) {
      this.copyFile(defaultsTemplate, defaultsFile);
    }

    // Only the last name of the temp directory is used, joined to a path two levels above the
    // working directory, e.g. a temp dir /var/tmp gives --tmpdir=../../tmp.
    File tmpDir = new File(System.getProperty("java.io.tmpdir"));
    String[] cmdArray = new String[] {
      "--defaults-file=" + defaultsFile.getAbsolutePath(),
      "--basedir=.",
      "--data=data",
      "--bind-address=localhost",
      "--console",
      "--tmpdir=.." + File.separatorChar + ".." + File.separatorChar + tmpDir.getName()
    };

    this.databaseServerProcess = new MySQLServer(this.databaseConfiguration);
    this.databaseServerProcess.execute(cmdArray);

    // Polls every 100 ms until the port becomes bound or the process exits; there is no time
    // limit.
    while (!this.isRunning() && this.databaseServerProcess.isAlive()) {
      Thread.sleep(100);
    }

    // A process that exited before the port was bound means the server failed to start.
    if (!this.databaseServerProcess.isAlive()) {
      throw new IllegalStateException("Unable to start database.");
    }

    // Each successful start registers one more hook, which stops the server at JVM exit if it is
    // still running.
    Runtime.getRuntime().addShutdownHook(new DatabaseShutdownHook());
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabase#stop()
   */
  @Override
  public void stop() throws Exception {
    // The flag is raised before anything else, so callers see a shutdown in progress even when no
    // server is running.
    this.shuttingDown.set(true);

    if (!this.isRunning()) {
      ILog log = MySQLPlugin.getInstance().getLog();
      log.warning(this, "Cannot stop non-running database.");
    }
    else {
      // The admin tool's shutdown command is waited for, then the port is polled until free, then
      // the server process itself is awaited.
      MySQLAdmin admin = new MySQLAdmin(this.databaseConfiguration);
      admin.execute(new String[] {
        "shutdown"
      });
      admin.waitFor();

      while (this.isRunning()) {
        Thread.sleep(100);
      }

      this.databaseServerProcess.waitFor();
    }
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabase#isShuttingDown()
   */
  @Override
  public boolean isShuttingDown() {
    return this.shuttingDown.get();
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabase#getConfiguration()
   */
  @Override
  public IDatabaseConfiguration getConfiguration() {
    return this.databaseConfiguration;
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabase#getVersionString()
   */
  @Override
  public String getVersionString() {
    // The result is cached after the first call, including the empty-version result of a failed
    // query, so the query runs at most once per instance.
    if (this.versionString == null) {
      Object[] args = new Object[] {
        ""
      };
      // The server version is read by a query against the database.
      try {
        // A derived table yielding one synthetic row with id -1 and the server's VERSION(), mapped
        // through the BHSchemaVersion home so no real table is read.
        String from = "(SELECT -1 as id, VERSION() as version, NOW() as creationDate) as a1";
        Collection pdoResult = BHSchemaVersionHome.getInstance().findByJoin(
          "BHSchemaVersion=a1", "", from, "");
        BHSchemaVersion[] result = (BHSchemaVersion[]) pdoResult.toArray(new BHSchemaVersion[0]);

        // Only a result of exactly one row is used; otherwise the version stays empty and the
        // string becomes "MySQL ".
        if (result.length == 1) {
          args[0] = result[0].getVersion();
          result[0].invalidate();
        }
      }
      catch (PDOException e) {
        ILog log = MySQLPlugin.getInstance().getLog();
        log.error(this, "Database.getVersionString() failed.", e);
      }

      this.versionString = MessageFormat.format(Database.VERSION_STRING_FORMAT, args);
    }

    return this.versionString;
  }

  /**
   * Determines if database is currently running.
   * @return true if database is running, otherwise false.
   */
  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabase#isRunning()
   */
  @Override
  public boolean isRunning() {
    try {
      new MySQLAdmin(this.databaseConfiguration);

      InetAddress localhost = InetAddress.getByName("127.0.0.1");
      ServerSocket socket = new ServerSocket(Integer.parseInt(this.databaseConfiguration.getPort()), 0, localhost);
      socket.close();

      return false;
    }
    catch (IOException e) {
      // Any IOException from resolving or binding is taken as the port being occupied, i.e.
      // running.
      return true;
    }
  }

  /**
   * @param source Source file for copy.
   * @param destination Destination file for copy.
   */
  private void copyFile(File source, File destination) {
    // Errors are logged, a partly written destination is removed, and the caller gets an exception.
    InputStream in = null;
    OutputStream out = null;
    try {
      in = new VCFileInputStream(source);
      out = new FileOutputStream(destination);

      // Transfer bytes from in to out
      byte[] buffer = new byte[16384];
      // Copies in 16 KB chunks until read returns -1 at end of file.
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
    }
    catch (IOException e) {
      ILog log = MySQLPlugin.getInstance().getLog();
      log.error(this, e.getMessage());
      // The output stream is closed before deleting, and nulled so the finally block does not
      // close it a second time.
      if (out != null) {
        try {
          out.close();
        }
        catch (IOException ignore) {}
        out = null;
      }
      destination.delete();
      throw new IllegalStateException("Unable to copy database configuration.", e);
    }
    finally {
      if (out != null) {
        try {
          out.close();
        }
        catch (IOException ignore) {}
      }
      // The input stream is closed on both the success and the failure path.
      if (in != null) {
        try {
          in.close();
        }
        catch (IOException ignore) {}
      }
    }
  }

  /**
   * Runs at JVM exit; it stops the server only if the port is still taken.
   */
  private class DatabaseShutdownHook extends Thread  {
    @Override
    public void run() {
      if (Database.this.isRunning()) {
        try {
          Database.this.stop();
        }
        catch (Exception e) {
          // If an orderly stop fails, the server process is killed outright.
          Database.this.databaseServerProcess.destroy();
        }
      }
    }
  }
}
