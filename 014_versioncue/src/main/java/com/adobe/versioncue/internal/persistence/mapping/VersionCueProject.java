package com.adobe.versioncue.internal.persistence.mapping;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.edgextend.BHSchemaVersion;
import com.adobe.versioncue.edgextend.BHSchemaVersionHome;
import com.adobe.versioncue.edgextend.BHSchemaVersionKey;
import com.adobe.versioncue.edgextend.EdgeXtend;
import com.adobe.versioncue.edgextend.internal.MDOMgr;
import com.adobe.versioncue.internal.persistence.MetadataManager;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.persistence.IDatabase;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.melmera.ddc.admin.ServiceAdmin;
import com.melmera.ddc.bootstrap.ServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.xml.sax.SAXException;

/**
 * This class represents an instance of an object-oriented Version Cue project.
 * It is used to open a project, build its schema, and initialize it for use by
 * the Version Cue server.
 * <p>
 * <b>Note:</b> the term project is somewhat misleading, this class would more
 * appropriately be called an EdgeXtend facade.
 */
public class VersionCueProject {
	
	/**
	 * Constants for connection settings of the EdgeXtend connection pool.
	 */
	public static final String KEY_MIN_CONNECTIONS = "min-connections";
	/**
	 * Preference keys read by getMinConnections, getMaxConnections and getIdleTimeout.
	 */
	public static final String KEY_MAX_CONNECTIONS = "max-connections";
	public static final String KEY_IDLE_TIMEOUT = "idle-timeout";
	
	// properties of the project
	private final Properties properties;

	// Associated database.
	private IDatabase database;

	// QueryRepository associated with this project.
	private QueryRepository queryRepository;

	/**
	 * Construct a project with specified properties and database provider.
	 * 
	 * @param theProperties
	 *            The properties of this project.
	 * @param theDatabase
	 *            the provider of the project database.
	 */
	public VersionCueProject(Properties theProperties, IDatabase theDatabase) {
		assert theProperties != null : "theProperties != null";
		assert theDatabase != null : "theDatabase != null";

		properties = theProperties;
		database = theDatabase;
	}

	/**
	 * Initialize the PS service.
	 * <p>
	 * This includes the creation of the ps-config file and the initialization
	 * of certain services.
	 * 
	 * @throws Exception
	 *             Thrown if any kind of error occurs.
	 */
	public void init() throws Exception {
		// The config file must be written before ServiceMgr.init reads it. The written file
		// contains the database user name and password.
		try {
			createPsConfig(properties);

			// initialize persistence service (the connection)
			ServiceMgr.init(properties);
		} finally {
			/*
			 * remove config file now ServiceMgr has read the data
			 */
			File configFile = new File(properties.getProperty("ps.configFile"));
			// The file is removed whether or not init succeeds. If delete fails, removal is
			// retried when the VM exits.
			if (configFile.exists() && !configFile.delete()) {
				configFile.deleteOnExit();
			}
		}

		// enable binary truncation
		ServiceAdmin.getInstance().setBinaryTruncation(true);

		// Get persistent class types out of metadata implementation
		Class[] mdoClasses = MDOMgr.getInstance().getMetadataClasses();

		// create the metadata for the BHProject, get some information about
		// persistent classes.
		MetadataManager.getInstance().initializeFromMetadataClasses(mdoClasses,
				database.getType());
	}

	/**
	 * This method creates the physical model for the persistence directory
	 * controlled by the project and its underlying service.
	 * 
	 * @throws PersistenceException
	 *             if there are problems while creating the physical model
	 */
	public void build() throws PersistenceException {
		// The mode comes from the "versioncue.schemamode" system property. It is 0 unless the
		// property is "1" or "2".
		build(getSchemaMode());
	}
	
	/**
	 * Builds the schema using the given schema mode.
	 * 
	 * @param schemaMode
	 *            the schema mode passed to the database builder
	 * @throws PersistenceException
	 *             if there are problems while building the schema
	 */
	public void build(int schemaMode) throws PersistenceException {
		database.getBuilder().build(schemaMode);
	}

	/**
	 * Shutdown service. The underlying service is stopped and no more calls to
	 * the persistence runtime is allowed.
	 */
	public void shutdown() {
		ServiceMgr.shutdown();
	}

	/**
	 * Returns true if the schema for the persistence directory has
	 * been freshly created at this startup of the server
	 * 
	 * @return <tt>true</tt> if the schema has been freshly created, else
	 *         <tt>false</tt>
	 */
	public boolean isFreshSchema() {
		return database.getBuilder().isFreshSchema();
	}

	/**
	 * Returns the queryRepository.
	 * <P>
	 * If the queryRepository is not yet created it is created.
	 * 
	 * @return Returns the queryRepository.
	 */
	public synchronized QueryRepository getQueryRepository() {
		// The repository is created lazily under this object's lock. If creation fails the field
		// stays null, so the next call tries again.
		if (queryRepository == null) {
			try {
				queryRepository = QueryRepository.newInstance(database);
			} catch (IOException ex) {
				Status status = new Status(
						"com.adobe.versioncue.persistence",
						IStatus.ERROR, -1,
						"Failed to initialize QueryRepository.", ex);
				throw new VersionCueRuntimeException(status);
			} catch (SAXException ex) {
				Status status = new Status(
						"com.adobe.versioncue.persistence",
						IStatus.ERROR, -1,
						"Failed to initialize QueryRepository.", ex);
				throw new VersionCueRuntimeException(status);
			}
		}

		return queryRepository;
	}

	/**
	 * Assert the schema version as specified by this file against the one
	 * actually found in the database. A <tt>PersistenceException</tt> is
	 * thrown if the versions do not match. This can happen if the database has
	 * not been created with the correct schema or if the database does not
	 * contain schema version information.
	 * 
	 * @param schemaVersion
	 *            Expected schema version.
	 * @throws ModelException
	 *             if schema version against the one actually found in the
	 *             database is not matching or there are other problems
	 */
	public void assertSchemaVersion(String schemaVersion) throws ModelException {
		/*
		 * Check schema version only in schema mode 0.
		 */
		if (getSchemaMode() != 0) {
			return;
		}

		try {
			/*
			 * query database for schema version
			 */
			BHSchemaVersion schemaVersionEntry = BHSchemaVersionHome
					.getInstance().findByPrimaryKey(
							new BHSchemaVersionKey(0));

			/*
			 * check against the required schema version
			 */
			if (!schemaVersionEntry.getVersion().equals(
					schemaVersion)) {
				Status status = new Status(
						"com.adobe.versioncue.persistence",
						IStatus.ERROR, -1,
						"Schema version of database doesn't match required one. Please re-create the database schema.");
				throw new PersistenceException(status);
			}
		} catch (PDOObjectNotFoundException ex) {
			/*
			 * database doesn't have an entry for the schema version.
			 */
			Status status = new Status(
					"com.adobe.versioncue.persistence",
					IStatus.ERROR, -1,
					"Database doesn't contain schema version information. It's likely that there was an error during database creation. Please try to re-create the database schema.");
			throw new PersistenceException(status);
		} catch (PDOException ex) {
			/*
			 * Some other error occurred.
			 */
			throw ModelException.wrap(ex);
		}
	}

	/**
	 * Creates the config file for PS from the ps-config template and
	 * initializes it with values supplied as members of this class.
	 * 
	 * @param properties
	 *            The properties object containing the name of the config file
	 *            to write.
	 * @throws IOException
	 *             Gets thrown in case of an error message accessing the file.
	 * @throws PersistenceException
	 *             If the lib location cannot be determined
	 */
	private void createPsConfig(Properties properties) throws IOException,
			PersistenceException {
		// This is true only if the system property "vc-sdk.launchmode" equals "true", ignoring
		// case.
		boolean isSDKLaunch = Boolean.getBoolean("vc-sdk.launchmode"); //$NON-NLS-1$

		// Collect the values to substitute into the template
		Properties props = new Properties();

		String libPath = getLibLocation(isSDKLaunch);
		props.setProperty(ConfigFileWriter.VC_LIB_LOCATION, libPath);
		String libName = "com.adobe.versioncue.edgextend.jar";
		props.setProperty(ConfigFileWriter.VC_LIB_NAME, libName);
		String logLevel = getLogLevel();
		props.setProperty(ConfigFileWriter.VC_LOG_LEVEL, logLevel);
		String logPath = getLogPath();
		props.setProperty(ConfigFileWriter.VC_LOG_PATH, logPath);

		// Add connection properties
		props.setProperty(ConfigFileWriter.VC_MIN_CONNECTIONS, getMinConnections());
		props.setProperty(ConfigFileWriter.VC_MAX_CONNECTIONS, getMaxConnections());
		props.setProperty(ConfigFileWriter.VC_IDLE_TIMEOUT, getIdleTimeout());

		// The template is looked up relative to this class's package. A missing resource yields
		// null, which the writer's constructor asserts against.
		InputStream configStream = VersionCueProject.class
				.getResourceAsStream("ps-config-template.xml");
		ConfigFileWriter cfw = new ConfigFileWriter(configStream);

		// define the name for the config file to be passed to ServiceMgr
		String configFileName = properties.getProperty("ps.configFile");

		cfw.write(database.getConfiguration(), props, configFileName);
	}

	private String getMinConnections() {
		int nrConnections = PersistenceComponent.getInstance().getPreferences().getInt(KEY_MIN_CONNECTIONS);
		return String.valueOf(nrConnections);
	}

	private String getMaxConnections() {
		int nrConnections = PersistenceComponent.getInstance().getPreferences().getInt(KEY_MAX_CONNECTIONS);
		return String.valueOf(nrConnections);
	}

	private String getIdleTimeout() {
		int timeout = PersistenceComponent.getInstance().getPreferences().getInt(KEY_IDLE_TIMEOUT);
		return String.valueOf(timeout);
	}

	/**
	 * Getter for the library location, derived from the EdgeXtend bundle
	 * location.
	 * 
	 * @return location of the edgextend library.
	 * @throws PersistenceException
	 */
	private String getLibLocation(boolean isSDKLaunch)
			throws PersistenceException {
		File result = null;
		// The Windows check drives both the lower-casing of the paths and the partition comparison
		// below.
		boolean isOSWin32 = Platform.getOS().equals(Platform.OS_WIN32);

		try {
				// "." resolves against the working directory, so the relative path computed below
				// is only valid from that directory.
				URL currentFolderUrl = new File(".").toURL();
				String currentFolder = currentFolderUrl.getPath();

				// on Windows, the file paths are not case sensitive, so make
				// all paths lowercase to make calculation of relative paths
				// possible
				if (isOSWin32) {
					currentFolder = currentFolder.toLowerCase();
				}

				Path currentFolderPath = Path.newInstance(currentFolder);

				URL libFolderUrl = FileLocator.find(EdgeXtend.getInstance()
						.getBundle(), new org.eclipse.core.runtime.Path("."),
						null);

				// convert to a file location
				String libFolder = FileLocator.toFileURL(libFolderUrl).getPath();

				// on Windows, the file paths are not case sensitive, so make
				// all paths lowercase to make calculation of relative paths
				// possible
				if (isOSWin32) {
					libFolder = libFolder.toLowerCase();
				}

				Path libFolderPath = Path.newInstance(libFolder);

				// A path relative to the current folder is used unless this is
				// an SDK launch or, on Windows, the lib dir is absolute and on
				// a different partition than the current folder. Otherwise the
				// absolute path is used.
				if (!isSDKLaunch
						&& (!isOSWin32 || !libFolderPath.isAbsolute() || libFolderPath
								.firstSegment().equals(
										currentFolderPath.firstSegment()))) {
					result = new File(currentFolderPath
							.calculateRelativePath(libFolderPath).toString());
				} else {
					result = new File(libFolderPath.toString());
				}

		} catch (MalformedURLException e) {
			/*
			 * create specific status and throw exception
			 */
			Status status = new Status(
					"com.adobe.versioncue.persistence",
					IStatus.ERROR, -1, "Failed to retrieve lib location.",
					e);
			throw new PersistenceException(status);
		} catch (IOException e) {
			/*
			 * create specific status and throw exception
			 */
			Status status = new Status(
					"com.adobe.versioncue.persistence",
					IStatus.ERROR, -1, "Failed to retrieve lib location.",
					e);
			throw new PersistenceException(status);
		}

		// result is always set here, because each branch above either assigns it or throws.
		return result.getPath();
	}

	/*
	 * getter for the schema mode
	 */
	private int getSchemaMode() {
		// Any value other than "1" or "2", including an unset property, selects mode 0.
		String schemaMode = System
				.getProperty("versioncue.schemamode");

		if ("1".equals(schemaMode)) {
			return 1;
		} else if ("2".equals(schemaMode)) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * Getter for the log path using the debug options.
	 * 
	 * @return location of the edgextend log file.
	 */
	private String getLogPath() {
		/*
		 * get the path from the debug options
		 */

		Bundle bundle = PersistenceComponent.getInstance().getBundle();
		String symbolicName = bundle.getSymbolicName();
		String path = null;
		if (symbolicName != null) {
			// The debug option key is built from the bundle's symbolic name. When the option or
			// the name is missing, the path falls back to "persistence.log".
			path = symbolicName + "/edgextend/logging/core/path"; //$NON-NLS-1$

			String option = Platform.getDebugOption(path);
			path = (option != null) ? option : "persistence.log"; //$NON-NLS-1$
		} else {
			path = "persistence.log"; //$NON-NLS-1$
		}

		return path;
	}

	/**
	 * Getter for the log level using the debug options.
	 * 
	 * @return log level of edgextend.
	 */
	private String getLogLevel() {
		/*
		 * get the level from the debug options
		 */
		String level = null;

		Bundle bundle = PersistenceComponent.getInstance().getBundle();
		String symbolicName = bundle.getSymbolicName();
		if (symbolicName != null) {
			// symbolicName is reused to hold the full debug option key.
			symbolicName += "/edgextend/logging/core/level"; //$NON-NLS-1$

			level = Platform.getDebugOption(symbolicName);
			// An unset debug option or a missing symbolic name gives level "0".
			level = (level != null) ? level : "0"; //$NON-NLS-1$
		} else {
			level = "0";
		}

		return level;
	}
}
