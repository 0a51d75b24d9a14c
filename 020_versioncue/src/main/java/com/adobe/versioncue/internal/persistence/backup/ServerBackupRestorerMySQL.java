package com.adobe.versioncue.internal.persistence.backup;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.io.IDiskSpaceChecker;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.preferences.IPreferencesService;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.persistence.databases.mysql.DatabaseConfiguration;
import com.adobe.versioncue.internal.persistence.databases.mysql.process.IMySQLProcess;
import com.adobe.versioncue.internal.persistence.databases.mysql.process.MySQLImport;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.mysql.MySQLPlugin;
import com.adobe.versioncue.utils.FileUtils;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxFormatException;
import com.adobe.versioncue.utils.pax.PaxInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

/**
 * This class allows restoring a server backup that was made with the MySQL
 * persistence engine.  The {@link #restoreBackup()} method checks for the existence
 * of a file named {@link #RESTORE_PROPERTIES} in the data folder and, if it exists,
 * restores the backup named in it.
 */
public class ServerBackupRestorerMySQL {

    /** Name of metadata file in backup */
    private static final String BACKUP_METADATA = "backupMetaData.properties"; //$NON-NLS-1$
    /** Name of settings file in backup */
    public static final String SETTINGSFILE_NAME = "VersionCueSettings.map"; //$NON-NLS-1$
    
    /** The size of the byte buffer used for copying file contents: {@value} */
	private static final int IO_BUFFER_SIZE = 64 * 1024;
	
	/** The name of the database to backup */
	private static final String DB_NAME = "versioncue"; //$NON-NLS-1$
	/** Suffix of folder used for DB backup files under the DB installation folder */
	private static final String DB_BACKUP_FOLDER_SUFFIX = ".bup"; //$NON-NLS-1$
	/** Charset to use for *.sql files - used when running the DDL statements to create tables */
	private static final String DB_DDL_CHARSET = "ISO-8859-1"; //$NON-NLS-1$
	
	/** The name of the file used to trigger restoring to a server backup */
	private static final String RESTORE_PROPERTIES = "restoreServerBackup.properties"; //$NON-NLS-1$
	/** The name of the content folder used in the backup archive file */
	private static final String ARCH_CONTENT_FOLDER = "content"; //$NON-NLS-1$

	/** Key for restoring the server name */
	private static final String PREF_SERVER_NAME = "PrefServerName"; //$NON-NLS-1$
	/** Key for restore the server share project state */
	private static final String PREF_SHARE_PROJECTS = "PrefShareProjects"; //$NON-NLS-1$
	/** Key for restoring the logging level */
	private static final String PREF_LOG_LEVEL = "PrefLogLevel"; //$NON-NLS-1$
	/** Key for restoring the max size of log files */
	private static final String PREF_LOG_SIZE = "PrefLogSize"; //$NON-NLS-1$
	/** Key for setting whether to compress old log files */
	private static final String PREF_LOG_COMPRESS= "PrefLogCompress"; //$NON-NLS-1$
	/** Key for setting the review URL */
	private static final String PREF_REVIEW_URL= "PrefReviewUrl"; //$NON-NLS-1$
    
	/** Byte buffer used for copying data */
	private final byte[] copyBuffer = new byte[IO_BUFFER_SIZE];
	/** The data folder of this VersionCue instance */
    private final File dataFolder;
	/** The folder into which the new content will be restored */
	private final File restoredContentFolder;
	/** The folder that contains the database files */
	private final File dbFolder;
	/** The subfolder of {@link #dbFolder} that will contain a backup copy of the inactive database. */
	private final File dbBackupFolder;
	/** The MySQL connection configuration */
	private final DatabaseConfiguration dbConfig;
	/** Metadata about the backup */
	private final Properties backupMetadata;
	/** Server settings read from the backup, applied once the restored configuration is active */
	private Map<String[], Object> restoredSettings;
	
    /**
     * Construct an instance of this class.
     */
    public ServerBackupRestorerMySQL() {
    	IPreferences serverPreferences = Core.getInstance().getServerPreferences();
        dataFolder = new File(serverPreferences.getString("datapath"));
        restoredContentFolder = Core.getInactiveContentFolder();
        dbFolder = new File(serverPreferences.getString("databasepath"));
        dbBackupFolder = new File(dbFolder, DB_NAME + DB_BACKUP_FOLDER_SUFFIX);
        dbConfig = new DatabaseConfiguration();
        backupMetadata = new Properties();
    }
    
	/**
	 * Performs a restore to the requested backup.
	 */
	public void restoreBackup() {
		File restoreProperties = new File(dataFolder, RESTORE_PROPERTIES);
		if (!restoreProperties.exists()) {
			return; // No restore pending
		}
		
		// Read properties file that triggered the restore
		File backupFile = getBackupFile(restoreProperties);			
		restoreProperties.delete();

		if (!ensurePreconditions(backupFile)) {
			return; // leave the inactive content alone
		}
		
		boolean success = false;
		try {
			unpackBackup(backupFile);
			restoreDatabase(dbBackupFolder);
			if (Core.setConfigurationNumber((Core.getConfigurationNumber() + 1) % 2)) {
				if (restoredSettings != null) {
					try {
						IPreferencesService service = Core.getInstance().getPreferencesService();
						for (Map.Entry<String[], Object> mapEntry : restoredSettings.entrySet()) {
							service.updateProperty(mapEntry.getKey(), mapEntry.getValue());
						}
					} catch (Exception e) {
						getLog().error(this, "Error restoring server settings.", e); //$NON-NLS-1$
					}
				}
				restorePreferences();
				success = true;
			}
		} catch (Throwable e) {
			logError("server_restore.recovering", null, e); //$NON-NLS-1$
			if (e instanceof ThreadDeath) {
				throw (ThreadDeath)e;
			}
		} finally {
			deleteFolder(dbBackupFolder);
			dropInactiveDatabase();
		}

		if (success) {
			deleteFolder(Core.getInactiveContentFolder());
		} else {
			deleteFolder(restoredContentFolder);
		}
	}
	
	/**
	 * Verifies that the backup file is readable and there is sufficient disk space to perform the restore.
	 * @param backupFile the backup file
	 * @return false if any of the preconditions fail, otherwise true
	 */
	private boolean ensurePreconditions(File backupFile) {
		if (!backupFile.isFile() || !backupFile.canRead()) {
			logError("server_restore.no_backup_file", new Object[]{backupFile}, null); //$NON-NLS-1$
			return false;
		}

		// make sure existing folders are deleted before restore 
		if (!deleteFolder(restoredContentFolder)) {
			return false;
		}
		if (!deleteFolder(dbBackupFolder)) {
			return false;
		}
		
		try {
			IDiskSpaceChecker checker = Core.getDiskSpaceChecker();
	        // Ensure that there is room to restore from the backup.
	        checker.checkDiskSpace(Path.newInstance(dataFolder.getPath()), backupFile.length());
		} catch (LowDiskSpaceException e) {
			getLog().error(this, e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	/** 
	 * Restores the database
	 * @param backupFolder the folder that contains the database backup data (.sql and .txt files) 
	 * @throws RestorerException
	 * @throws LowDiskSpaceException
	 */
	private void restoreDatabase(File backupFolder) throws RestorerException, LowDiskSpaceException {
		IDiskSpaceChecker checker = Core.getDiskSpaceChecker();
		long dbBackupSize = checker.usedDiskSpace(Path.newInstance(dbBackupFolder.getPath()));
		checker.checkDiskSpace(Path.newInstance(dbFolder.getPath()), dbBackupSize);
		
		Connection con = null;
		Statement stmt = null;
		try {
			con = getMySQLConnection();
			stmt = con.createStatement();
			
			// Drop/recreate the inactive DB
			stmt.execute("DROP DATABASE IF EXISTS "+dbConfig.getInactiveDatabaseName()); //$NON-NLS-1$
			stmt.execute("CREATE DATABASE "+dbConfig.getInactiveDatabaseName()); //$NON-NLS-1$
			stmt.execute("USE "+dbConfig.getInactiveDatabaseName()); //$NON-NLS-1$
			
			stmt.executeUpdate("SET @OLD_CHARACTER_SET_CLIENT=@@CHARACTER_SET_CLIENT;");
			stmt.executeUpdate("SET CHARACTER_SET_CLIENT=utf8;");
			stmt.executeUpdate("SET @OLD_CHARACTER_SET_RESULTS=@@CHARACTER_SET_RESULTS;");
			stmt.executeUpdate("SET CHARACTER_SET_RESULTS=utf8;");
			stmt.executeUpdate("SET @OLD_UNIQUE_CHECKS=@@UNIQUE_CHECKS;");
			stmt.executeUpdate("SET UNIQUE_CHECKS=0;");
			stmt.executeUpdate("SET @OLD_FOREIGN_KEY_CHECKS=@@FOREIGN_KEY_CHECKS;");
			stmt.executeUpdate("SET FOREIGN_KEY_CHECKS=0;");
			stmt.executeUpdate("SET @OLD_SQL_MODE=@@SQL_MODE;");
			stmt.executeUpdate("SET SQL_MODE=NO_AUTO_VALUE_ON_ZERO;");
			
			// Create the tables from the *.sql files
			File[] tableDefs = backupFolder.listFiles(new FilenameFilter(){
				public boolean accept(File dir, String name) {
					return name.endsWith(".sql");
				}
			});
			for (int i=0; i<tableDefs.length; i++) {
				runTableDef(tableDefs[i], stmt);
			}
			
			// Execute the import command to populate the tables
			IMySQLProcess process = new MySQLImport(dbConfig, backupFolder);
			process.execute(getImportCmdArray(backupFolder));
			int result = process.waitForNonBlocking();
			
			stmt.executeUpdate("SET SQL_MODE=@OLD_SQL_MODE;");
			stmt.executeUpdate("SET FOREIGN_KEY_CHECKS=@OLD_FOREIGN_KEY_CHECKS;");
			stmt.executeUpdate("SET UNIQUE_CHECKS=@OLD_UNIQUE_CHECKS;");
			stmt.executeUpdate("SET CHARACTER_SET_CLIENT=@OLD_CHARACTER_SET_CLIENT;");
			stmt.executeUpdate("SET CHARACTER_SET_RESULTS=@OLD_CHARACTER_SET_RESULTS;");
			
			if (result != 0) {
				throw new RestorerException(getMsg("mysqlimport_result", new Object[]{new Integer(result)})); //$NON-NLS-1$
			}
		} catch (InterruptedException e) {
			throw new RestorerException(e);
		} catch (SQLException e) {
			throw new RestorerException(e);
		} catch (IOException e) {
			throw new RestorerException(e);
		} finally {
			if (stmt != null) { 
				try { stmt.close(); } catch(SQLException e) {} 
			}
			if (con != null) {
				try { con.close(); } catch(SQLException e) {} 
			}
		}
	}
	
	/**
	 * Opens a connection to the MySQL database
	 * @return the connection
	 * @throws RestorerException on connection error
	 * @throws SQLException
	 */
	private Connection getMySQLConnection() throws RestorerException, SQLException {
		// Load the driver
		try {
			Class.forName("org.mariadb.jdbc.Driver").newInstance();
		} catch (ClassNotFoundException e) {
			throw new RestorerException(getMsg("no_jdbc_driver", null), e); //$NON-NLS-1$
		} catch (IllegalAccessException e) {
			throw new RestorerException(getMsg("no_jdbc_driver", null), e); //$NON-NLS-1$
		} catch (InstantiationException e) {
			throw new RestorerException(getMsg("no_jdbc_driver", null), e); //$NON-NLS-1$
		}

		StringBuffer connectionString = new StringBuffer("jdbc:mariadb://"); //$NON-NLS-1$
		connectionString.append(dbConfig.getServerName()).append(':').append(dbConfig.getPort());
		connectionString.append('/').append(dbConfig.getActiveDatabaseName());
		
		Properties props = new Properties();
		props.setProperty("user", dbConfig.getUserName());
		props.setProperty("password", dbConfig.getPassword());
		props.setProperty("useUnicode", "true");
		props.setProperty("characterEncoding", dbConfig.getCharSet());
		
		return DriverManager.getConnection(connectionString.toString(), props);
	}
	
	/**
	 * Returns the command line to run "mysqlimport"
	 * @param backupFolder the folder that contains the backup
	 * @return the command line array
	 */
	private String[] getImportCmdArray(File backupFolder) {
		Path vcdatabaseinternal = Path.newInstance(dbFolder.getAbsolutePath().replace(File.separatorChar, '/')).append("data").forcePathToFolder();
		Path backupPath = Path.newInstance(backupFolder.getAbsolutePath().replace(File.separatorChar, '/')).forcePathToFolder();
		String relPath = vcdatabaseinternal.calculateRelativePath(backupPath).toString();
		
		String[] cmdLine = { "--lock-tables", "--silent", dbConfig.getInactiveDatabaseName() }; //$NON-NLS-1$
		
		File[] tableDumps = backupFolder.listFiles(new java.io.FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".txt");
			}
		});
		List<String> fileList = new ArrayList<String>(tableDumps.length);
		for (int i=0; i<tableDumps.length; i++) {
			fileList.add(relPath+tableDumps[i].getName());
		}
		
		String[] cmdArray = new String[cmdLine.length+tableDumps.length];
		System.arraycopy(cmdLine, 0, cmdArray, 0, cmdLine.length);
		System.arraycopy(fileList.toArray(), 0, cmdArray, cmdLine.length, fileList.size());
		
		return cmdArray;
	}
	
	/**
	 * Executes a *.sql file to create tables
	 * @param tableDef a *.sql file
	 * @param stmt the JDBC statement used to execute the statements
	 * @throws SQLException on failure to create a table
	 */
	private void runTableDef(File tableDef, Statement stmt) throws SQLException, IOException {
		InputStreamReader in = new InputStreamReader(new VCFileInputStream(tableDef), Charset.forName(DB_DDL_CHARSET));
		BufferedReader reader = new BufferedReader(in);
		try {
			String line;
			StringBuffer statement = new StringBuffer();
			while((line=reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0) {
					continue;
				}
				
				statement.append(line).append('\n');
				if (line.endsWith(";")) { //$NON-NLS-1$
					stmt.executeUpdate(statement.toString());
					statement.setLength(0);
				}
			}
		} finally {
			reader.close();
		}
	}
	
	/**
	 * Reads the "restoreServerBackup.properties" file to determine the name of
	 * the backup file used to perform a restore.
	 * @param restoreProperties the restore properties file
	 * @return the backup file to use for the restore
	 */
	private File getBackupFile(File restoreProperties) {
		Properties properties = new Properties();
		try {
			VCFileInputStream in = new VCFileInputStream(restoreProperties);
			properties.load(in);
			in.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		File backupFolder = new File(Core.getInstance().getServerPreferences().getString("backuppath"));
		StringBuffer temp = new StringBuffer("server"); 
		temp.append(File.separator);
		temp.append(properties.getProperty("backupFileName"));
		return new File(backupFolder,temp.toString());
	}
	
	/**
	 * Attempt to drop the inactive database
	 */
	private void dropInactiveDatabase() {
		Connection con = null;
		Statement stmt = null;
		try {
			con = getMySQLConnection();
			stmt = con.createStatement();
			stmt.execute("DROP DATABASE "+dbConfig.getInactiveDatabaseName()); //$NON-NLS-1$
		} catch (RestorerException e) {
			getLog().error(this, e.getMessage(), e);
		} catch (SQLException e) {
			getLog().error(this, e.getMessage(), e);
		} finally {
			if (stmt != null) { 
				try { stmt.close(); } catch(SQLException e) {} 
			}
			if (con != null) {
				try { con.close(); } catch(SQLException e) {} 
			}
		}
	}
	
	/**
	 * Unpacks a backup file into the destination folder
	 * @param backupFile the backup file to unpack
	 * @throws IOException on I/O error
	 * @throws PaxFormatException
	 */
	private void unpackBackup(File backupFile) throws IOException, PaxFormatException {
		String dbBackupFolderName = dbBackupFolder.getName();
		PaxInputStream pis = new PaxInputStream(new BufferedInputStream(new VCFileInputStream(backupFile), IO_BUFFER_SIZE));
		PaxEntry entry = null;
		InputStream in = null;
		try {
			while ((entry = pis.getNextEntry()) != null) {
				in = pis;
				String fileName = entry.getName();
				if (fileName.startsWith(BACKUP_METADATA)) {
					backupMetadata.load(pis);
					continue;
				}
				if (fileName.startsWith(SETTINGSFILE_NAME)) {
					ObjectInputStream oin = new ObjectInputStream(pis);
					try {
						@SuppressWarnings("unchecked")
						Map<String[], Object> settings = (Map<String[], Object>)oin.readObject();
						restoredSettings = settings;
					} catch (IOException e) {
						getLog().error(this, "Error restoring server settings.", e); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						getLog().error(this, "Error restoring server settings.", e); //$NON-NLS-1$
					}
					continue;
				}
				File destinationFile;
				if (fileName.startsWith(dbBackupFolderName)) {
					if (fileName.endsWith(".gz")) { //$NON-NLS-1$
						fileName = fileName.substring(0, fileName.length()-3);
						in = new GZIPInputStream(pis);
					}
					destinationFile = new File(dbFolder, fileName);
				} else {
					if (fileName.startsWith(ARCH_CONTENT_FOLDER)) {
						fileName = fileName.substring(ARCH_CONTENT_FOLDER.length()+1, fileName.length());
					}
					destinationFile = new File(restoredContentFolder, fileName);
				}
				destinationFile.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(destinationFile);
				try {
					copyStream(in, out);
				} finally {
					out.close();
				}
			}
		} finally {
			pis.close();
		}
	}
	
	/**
	 * Updates key preference values from the backup metadata
	 */
	private void restorePreferences() {
		IPreferences serverPrefs = Core.getInstance().getServerPreferences();
		if (backupMetadata.containsKey(PREF_SERVER_NAME)) {
			serverPrefs.setValue("name", backupMetadata.getProperty(PREF_SERVER_NAME));
		}
		if (backupMetadata.containsKey(PREF_SHARE_PROJECTS)) {
			serverPrefs.setValue("shareProjects", Boolean.valueOf(backupMetadata.getProperty(PREF_SHARE_PROJECTS)).booleanValue());
		}
		if (backupMetadata.containsKey(PREF_REVIEW_URL)) {
			serverPrefs.setValue("reviewUrl", backupMetadata.getProperty(PREF_REVIEW_URL));
		}
		IPreferences logPrefs = Core.getInstance().getLoggingPreferences();
		if (backupMetadata.containsKey(PREF_LOG_LEVEL)) {
			logPrefs.setValue("logLevel", backupMetadata.getProperty(PREF_LOG_LEVEL)); //$NON-NLS-1$
		}
		if (backupMetadata.containsKey(PREF_LOG_SIZE)) {
			logPrefs.setValue("logFileSize", backupMetadata.getProperty(PREF_LOG_SIZE)); //$NON-NLS-1$
		}
		if (backupMetadata.containsKey(PREF_LOG_COMPRESS)) {
			logPrefs.setValue("logFileCompression", Boolean.valueOf(backupMetadata.getProperty(PREF_LOG_COMPRESS)).booleanValue());
		}
	}
	
	/**
	 * Attempts to delete a folder.
	 * @param folder the folder to delete
	 * @return true if the folder was deleted successfully (or did not exist to begin with), otherwise false.
	 */
	private boolean deleteFolder(File folder) {
		if (folder.exists()) {
			FileUtils.delete(folder);
		}
		return !folder.exists();
	}
	
	/**
	 * Copies the contents from the InputStream to the OutputStream.
	 * @param in the InputStream
	 * @param out the OutputStream
	 * @throws IOException
	 */
	private void copyStream(InputStream in, OutputStream out) throws IOException {
		int read;
		while ((read = in.read(copyBuffer)) != -1) {
			out.write(copyBuffer, 0, read);
		}
	}

    /**
     * Utility method to help get the value of a localized message.
     *
     * @param msgId the message identifier
     * @param args the message arguments
     * @return the value of the message
     */
    private String getMsg(String msgId, Object[] args) {
        PersistenceComponent comp = PersistenceComponent.getInstance();
        if (args == null) {
            return comp.getLocMessage(Locale.getDefault(), msgId);
        } else {
            return comp.getLocMessage(Locale.getDefault(), msgId, args);
        }
    }

	/**
     * Get the Log implementation for this plug-in.
     *
     * @return the plug-in's ILog instance
     */
    private ILog getLog() {
    	return MySQLPlugin.getInstance().getLog();
    }

    /**
     * Log an error using the Log implementation for this plug-in.
     *
     * @param msgId the message identifier
     * @param args the message arguments
     * @param t the exception for this error
     */
    private void logError(String msgId, Object[] args, Throwable t) {
        MySQLPlugin comp = MySQLPlugin.getInstance();
        if (t == null) {
            comp.getLog().error(this, getMsg(msgId, args));
        } else {
            comp.getLog().error(this, getMsg(msgId, args), t);
        }
    }

	private static class RestorerException extends Exception {

		private static final long serialVersionUID = 1L;

    	/**
    	 * Construct an instance of this exception
    	 * @param message the detail message
    	 */
		public RestorerException(String message) {
			super(message);
		}

		/**
		 * Construct an instance of this exception
		 * @param message the detail message
		 * @param cause cause with which this RestorerException is associated
		 */
		public RestorerException(String message, Throwable cause) {
			super(message, cause);
		}

		/**
		 * Construct an instance of this exception
		 * @param cause cause with which this RestorerException is associated
		 */
		public RestorerException(Throwable cause) {
			super(cause);
		}

	}
}
