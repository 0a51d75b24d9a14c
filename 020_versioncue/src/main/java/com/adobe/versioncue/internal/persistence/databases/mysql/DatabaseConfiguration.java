/*
 * Supplies fixed connection settings for the local MySQL server (host, root user, port, charset
 * and option value) and assembles them with the password and socket path into the connection
 * string that getDatabaseName returns. Only two values are looked up at call time: the socket file
 * directory from persistence preferences, and the plugin's active database index, which picks one
 * of two database names while the other is reported as inactive.
 */
package com.adobe.versioncue.internal.persistence.databases.mysql;

import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.persistence.IDatabaseConfiguration;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.mysql.MySQLPlugin;

import java.io.File;

public class DatabaseConfiguration implements IDatabaseConfiguration {
  /**
   * Exactly two names; the plugin's active index selects one and the remaining one is the inactive
   * database.
   */
  private static final String[] DATABASE_NAMES = {
    "versioncue",
    "versioncue1"
  };

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getType()
   */
  @Override
  public String getType() {
    return "MySQL";
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getServerName()
   */
  @Override
  public String getServerName() {
    return "localhost";
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getDatabaseName()
   */
  @Override
  public String getDatabaseName() {
    // Returns a full semicolon-separated driver connection string, not a bare name, built from the
    // other getters, e.g. "...;DATABASE=versioncue;USER=root;...;PORT=50704;SOCKET=<absolute
    // socket path>;OPTION=11;".
    String dbname = this.getActiveDatabaseName();
    return "DRIVER={MySQL ODBC 3.51 Driver}" + ";SERVER=" + this.getServerName() + ";DATABASE=" + dbname + ";USER=" +
      this.getUserName() + ";PASSWORD=" + this.getPassword() + ";PORT=" + this.getPort() + ";SOCKET=" +
      this.getSocketFile().getAbsolutePath() + ";OPTION=" + this.getOption() + ';';
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getUserName()
   */
  @Override
  public String getUserName() {
    return "root";
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getOption()
   */
  @Override
  public String getOption() {
    long options = 11;
    return String.valueOf(options);
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getPort()
   */
  @Override
  public String getPort() {
    return "50704";
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getPassword()
   */
  @Override
  public String getPassword() {
    return "<database-password>";
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getCharSet()
   */
  @Override
  public String getCharSet() {
    return "utf8";
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getSocketFile()
   */
  @Override
  public File getSocketFile() {
    // Read from preferences on every call, so a changed socketfiledir takes effect for later
    // calls.
    IPreferences preferences = PersistenceComponent.getInstance().getPreferences();
    String sockFileDir = preferences.getString("socketfiledir");

    File tmpFolder = new File(sockFileDir);
    return new File(tmpFolder, "mysql-vcw4.sock");
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getActiveDatabaseName()
   */
  @Override
  public String getActiveDatabaseName() {
    // The index must be 0 or 1; any other value makes the array access throw.
    int databaseIndex = MySQLPlugin.getInstance().getActiveDatabaseIndex();
    return DatabaseConfiguration.DATABASE_NAMES[databaseIndex];
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IDatabaseConfiguration#getInactiveDatabaseName()
   */
  @Override
  public String getInactiveDatabaseName() {
    int databaseIndex = MySQLPlugin.getInstance().getActiveDatabaseIndex();
    // Picks the other of the two names: index 0 gives "versioncue1", index 1 gives "versioncue".
    return DatabaseConfiguration.DATABASE_NAMES[(databaseIndex + 1) % 2];
  }
}
