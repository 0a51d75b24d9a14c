package com.adobe.versioncue.core;

import com.adobe.versioncue.core.internal.AdapterManager;
import com.adobe.versioncue.core.io.IDiskSpaceChecker;
import com.adobe.versioncue.core.io.internal.DiskSpaceChecker;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.jobs.SystemJobHandler;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.preferences.IPreferencesDefaultsProvider;
import com.adobe.versioncue.core.preferences.IPreferencesService;
import com.adobe.versioncue.core.systemlock.SystemLockHandler;
import com.adobe.versioncue.internal.core.preferences.Preferences;
import com.adobe.versioncue.internal.core.preferences.PreferencesService;
import com.adobe.versioncue.service.Service;
import com.adobe.versioncue.systemintegration.ISystemInformation;
import com.adobe.versioncue.systemintegration.SystemIntegrationPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.nio.channels.FileLock;
import java.util.Collection;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * Core class for the VC Server.
 */
public class Core extends VCPlugin {

	/**
	 * Primary port on which VersionCue listens.
	 */
	public static final int PRIMARY_PORT = 3703;

	/**
	 * Secondary port on which VersionCue listens.
	 */
	public static final int SECONDARY_PORT = 50900;

	/**
	 * The id of the core plugin.
	 */
	public static final String ID = "com.adobe.versioncue.core";
	
	/**
	 * The option suffix for the build number (appended to the plugin id).
	 */
	public static final String BUILD_NUMBER = "/option/build";
	
	/**
	 * Preference key; initializeDefaultPreferences gives it the default 10485760, which is 10 *
	 * 1024 * 1024.
	 */
	public static final String TRANSFER_BLOCK_SIZE = "transferBlockSize";

	/**
	 * System property for Configpath
	 */
	private static final String CONFIG_PATH_SYSPROP = "versioncue.configpath"; //$NON-NLS-1$

	/**
	 * Name of versionCue settings configuration file
	 */
	private static final String VERSIONCUE_SETTINGS = "VersionCueSettings.xml"; //$NON-NLS-1$
	
	/**
	 * Preference key for the configuration number. This parameter stores the number
	 * of the currently active content folder and configuration database.
	 */
	private static final String CONFIGURATION_NUMBER = "configurationNumber"; //$NON-NLS-1$ 
	
	/**
	 * The instance of our core plugin.
	 */
	private static Core instance;

	/**
	 * Disk space checker
	 */
	private static IDiskSpaceChecker diskSpaceChecker= new DiskSpaceChecker();
	
	private String name = "Version Cue Server";
	private String version = "3.0";
	private String build = "unknown";
	private String bigBuild = "unknown";
	
	private Date starttime = new Date();
	
	/**
	 * The adapter manager is plugin wide and hence
	 * managed by the core plugin.
	 */
	private IAdapterManager adapterManager = new AdapterManager();
	private Map<String,IJobHandler> jobHandlerMap = new HashMap<String,IJobHandler>();
	private SystemJobHandler systemJobHandler;
	private IPreferences serverPreferences;
	private IPreferences loggingPreferences;
	private IPreferences thumbnailPreferences;
	private IPreferencesService preferencesService;
	private FileLock lock;
	private int jobId;
	
	/**
	 * The constructor.
	 */
	public Core() {
		// The instance created by the framework becomes the one getInstance returns, provided
		// getInstance has not already created its own.
		instance = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		// Preferences must be loaded first: aquireLock, checkForMigration and
		// checkServerIsConfigured all read datapath or dataPort from serverPreferences.
		preferencesService = new PreferencesService(getConfigPath());
		preferencesService.load();

		serverPreferences = new Preferences(preferencesService, "server", new ServerDefaultsProvider());
		loggingPreferences = new Preferences(preferencesService, "logging", new LoggingDefaultsProvider());
		thumbnailPreferences = new Preferences(preferencesService, "com.adobe.versioncue.thumbnail", new ThumbnailDefaultsProvider());
		systemJobHandler = new SystemJobHandler();
		
		// Must run before printServerVersionInfo, which prints version and bigBuild.
		initVersionInfo();

		SystemLockHandler.init();
		StartupManager.startup();

		// Check that no other server instance was running previously
		lock = aquireLock();
		
		// Clean temporary folder. If any previous instance dies
		// unexpectly, then temporary files might stay
		// on the harddisk. By this call, a restart of the
		// server cleanup previously generated temporary files.
		// The temporary folder is the server's own only where it stands in the data folder (as
		// the database's --tmpdir assumes); a shared system temporary folder is left alone.
		File tempDir = new File( System.getProperty( "java.io.tmpdir" ) ).getCanonicalFile();
		if ( new File( getServerPreferences().getString("datapath") ).getCanonicalFile().equals( tempDir.getParentFile() ) ) {
			cleanTempDir(tempDir);
		}

		// Runs after the workspace lock is taken and before checkServerIsConfigured, which prints
		// the dataPort this step may change.
		checkForMigration();
		
		// print outs
		printServerVersionInfo();
		checkServerIsConfigured();
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		// The handler is cleared, so getSystemJobHandler returns null after stop.
		systemJobHandler.stop();
		systemJobHandler = null;
		
		StartupManager.shutdown();
		
		if (lock != null) {
			lock.release();
			lock.channel().close();
			lock = null;
		}
		
		super.stop(context);
	}
	
	/**
	 * Returns the singleton instance of the core plugin.
	 * @return The plugin instance. If no instance exists yet, a new one
	 * is created.
	 */
	public static final synchronized Core getInstance() {
		if (null == instance) {
			// A Core created here has not run start(), so its preference fields stay null until
			// start is called.
			instance = new Core();
		}
		return instance;
	}

	public static final IAdapterManager getAdapterManager() {
		return getInstance().adapterManager;
	}
	
	/**
	 * returns the name for the core VC plugin.
	 */
	public static final String getProductName() {
		return getInstance().name;
	}
	
	/**
	 * Returns the version number
	 */
	public static final String getProductVersion() {
		return getInstance().version;
	}
	
	/**
	 * Returns the build number. This might be overwritten by the debug option
	 * BUILD_NUMBER.
	 */
	public static final String getBuildNr() {
		// The debug option "com.adobe.versioncue.core/option/build" overrides the parsed build
		// number when it is non-empty.
		String testBuildNumber = Platform.getDebugOption(ID + BUILD_NUMBER);
		String result = (testBuildNumber == null || testBuildNumber.length() == 0) ? 
				getInstance().build : testBuildNumber;
		// Never returns null; an absent value becomes "".
		return (result != null) ? result : "";
	}

	/**
	 * Returns the bigBuild number. This is used for UI. This might be overwritten by the debug option
	 * BUILD_NUMBER.
	 */
	public static final String getBigBuildNr() {
		String testBuildNumber = Platform.getDebugOption(ID + BUILD_NUMBER);
		String result = (testBuildNumber == null || testBuildNumber.length() == 0) ? 
				getInstance().bigBuild : testBuildNumber;
		return (result != null) ? result : "";
	}
	
	/**
	 * Date time when this plugin was started / deployed
	 */
	public static final Date getStarttime() {
		return getInstance().starttime;
	}
	
	/**
	 * Sets the configuration number. The change takes effect immediately.
	 * @param configNumber The configuration number. If invalid, the behavior of the
	 * system is undefined.
	 * @return Returns <code>true</code> if successful, <code>false</code> otherwise.
	 */
	public static final boolean setConfigurationNumber(int configNumber) {
		Properties props = new Properties();
		// Only this one key is written, and opening the stream replaces any earlier file content.
		props.setProperty(CONFIGURATION_NUMBER, String.valueOf(configNumber));
		try {
			FileOutputStream out = new FileOutputStream( getInstance().getConfigurationPropertyFile() );
			try {
				props.store(out, "DO NOT TOUCH - Selector for active content folder and database");
				// Forces content and metadata to disk before close, so the selector survives a crash
				// right after the switch.
				out.getChannel().force(true);
			}
			finally {
				out.close();
			}
			return true;
		}
		catch (IOException ex) {
			getInstance().getLog().warning(getInstance(),
					"Failed to store configuration number.", ex);
			return false;
		}
	}
	
	/**
	 * Returns the current configuration number
	 */
	public static int getConfigurationNumber() {
		try {
			Properties props = new Properties();
			VCFileInputStream in = new VCFileInputStream(getInstance().getConfigurationPropertyFile());
			try {
				props.load(in);
			}
			finally {
				in.close();
			}

			String configString = props.getProperty(CONFIGURATION_NUMBER);
			if ( configString == null ) {
				// A missing file, a missing key, an unreadable file and a non-numeric value all
				// fall back to 0.
				return 0;
			}
			int configuration = Integer.valueOf(configString);
			return configuration;
		}
		catch (FileNotFoundException ex) {
			return 0;
		}
		catch (IOException ex) {
			getInstance().getLog().warning(getInstance(),
					"Failed to retrieve configuration number. Falling back to default.", ex);
			return 0;
		}
		catch (NumberFormatException ex) {
			getInstance().getLog().warning(getInstance(),
					"Failed to retrieve configuration number. Falling back to default.", ex);
			return 0;
		}
	}
	
	/**
	 * Returns the active content folder.
	 */
	public static File getContentFolder() {
		IPreferences serverPreferences = getInstance().getServerPreferences();
		File contentFolder = new File( serverPreferences.getString("contentpath") );
		// For example, contentpath "content" with configuration number 1 gives "content/1".
		return new File( contentFolder, Integer.toString( getConfigurationNumber() ) );
	}

	/**
	 * Returns the inactive content folder.
	 */
	public static File getInactiveContentFolder() {
		IPreferences serverPreferences = getInstance().getServerPreferences();
		File contentFolder = new File( serverPreferences.getString("contentpath") );
		// Number 0 gives "1" and number 1 gives "0". The active and inactive folders are
		// complementary only for 0 and 1; for example, 2 yields active "2" and inactive "1".
		return new File( contentFolder, Integer.toString( (getConfigurationNumber()+1) % 2 ) );
	}
	
	/**
	 * Returns the global canceled status.
	 */
	public static IStatus createCanceledStatus(String componentName, Locale locale) {
		// Severity 4 is the value this class uses for its other error statuses as well.
		return new Status( componentName, IStatus.ERROR, IReturnCodes.ERROR_OPERATION_CANCELED, 
						   getInstance().getLocMessage(locale, ID + ".operation_canceled"));
	}
	
	/**
	 * Returns the disk space checker.
	 */
	public static IDiskSpaceChecker getDiskSpaceChecker() {
		return diskSpaceChecker;
	}

	/**
	 * @see com.adobe.versioncue.core.preferences.IPreferencesDefaultsProvider#initializeDefaultPreferences(IPreferences)
	 */
	@Override
	public void initializeDefaultPreferences(IPreferences preferences) {
		super.initializeDefaultPreferences(preferences);
		preferences.setDefault(TRANSFER_BLOCK_SIZE, 10485760);
	}

	public IPreferences getServerPreferences() {
		return serverPreferences;
	}

	public IPreferences getLoggingPreferences() {
		return loggingPreferences;
	}
	
	public IPreferences getThumbnailPreferences() {
		return thumbnailPreferences;
	}

	public synchronized IJobHandler[] getJobHandlers() {
		Collection<IJobHandler> jobHandlers = jobHandlerMap.values();
		return jobHandlers.toArray( new IJobHandler[jobHandlers.size()] );
	}
	
	public synchronized IJobHandler getJobHandler(final String name) {
		// Handlers are cached per name after the first successful lookup, and synchronization
		// ensures only one is created per name. Failed lookups are not cached and are retried on
		// the next call.
		IJobHandler result = jobHandlerMap.get(name);
		try {
			if (result == null) {
				result = lookupAndCreateJobHandler(name);
				if (result == null) {
					String message = "Unknown job handler " + name;
					Status status = new Status(Core.ID, IStatus.ERROR, -1, message);
					// An unknown name and a failed creation both surface as
					// JobHandlerNotFoundException.
					throw new JobHandlerNotFoundException(status);
				}
				
				jobHandlerMap.put(name, result);
			}
		}
		catch (CoreException ex) {
			String message = "Failed to create job handler of name " + name;
			Status status = new Status(Core.ID, IStatus.ERROR, -1, message);
			throw new JobHandlerNotFoundException(status);
		}
		return result;
	}

	public SystemJobHandler getSystemJobHandler() {
		return systemJobHandler;
	}

	/**
	 * Computes and stores a unique job id.
	 * The job id is in the range [1,Integer.MAX_VALUE] 
	 * (i.e. an <code>int</code>) and
	 * fully synchronized. This means, two concurrent calls
	 * of {@link #createJobId()} will result in {@link Integer}
	 * objects containing unique values. it will wrap around
	 * to 1 if the numeric limit has been reached.
	 * 
	 * @return Returns a unique job id as an {@link Integer}.
	 */
	public synchronized Integer createJobId() {
		// Pre-increment makes the first id 1. Once Integer.MAX_VALUE has been handed out the
		// counter resets to 0, so the next id is 1 again and 0 is never returned.
		Integer result = new Integer(++jobId);
		if (jobId == Integer.MAX_VALUE) {
			jobId = 0;
		}
		return result;
	}

	public IPreferencesService getPreferencesService() {
		return preferencesService;
	}

	private void printServerVersionInfo() {
		// With no build information available this prints "3.0/unknown".
		getLog().always(this,"### This is " + name + " build " + version + "/" + getBigBuildNr());
	}
	
	/**
	 * Looks up the job handler from extension point table.
	 * @param name The name of the job handler (ex: 'system')
	 * @return Returns an instance of the job handler if found, <code>null</code>
	 * otherwise.
	 * @throws CoreException Thrown if a problem occurs during job handler lookup.
	 */
	private IJobHandler lookupAndCreateJobHandler(String name) throws CoreException {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry
				.getExtensionPoint("com.adobe.versioncue.core.jobHandler");
		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; ++i) {
			IConfigurationElement[] elements = extensions[i].getConfigurationElements();
			for (int j = 0; j < elements.length; ++j) {
				// Elements other than jobHandler are logged and skipped.
				if (!elements[j].getName().equals("jobHandler")) {
					ILog log = getLog();
					log.warning(this, "Ignoring configuration element: " + elements[j].getName());
					continue;
				}
				
				// The first element whose name attribute matches wins, searching across all
				// extensions in registry order.
				if (elements[j].getAttribute("name").equals(name)) {
					// Creates a new instance on each call; the cache in getJobHandler keeps it to
					// one per name.
					return (IJobHandler) elements[j].createExecutableExtension("class");
				}
			}
		}
		return null;
	}
	
	/**
	 * Removes a specific file or directory. If it's a directory, all 
	 * files it contains are removed recursively; the directories 
	 * themselves are kept.
	 * 
	 * @param toDelete the file/folder to clean.
	 */
	private void cleanTempDir(File toDelete) {
		assert toDelete != null : "toDelete != null";
		
		if (toDelete.isDirectory()) {
			File []dircontent = toDelete.listFiles();
			// listFiles returns null when the directory cannot be read; that subtree is skipped.
			if (dircontent == null) {
				// directory could not be listed (e.g. no read permission)
				return;
			}
			for (int i=0; i<dircontent.length; ++i) {
				File file = dircontent[i];
				if (file.isFile()) {
					// Only files are removed, and failed deletes are ignored. Directories are
					// kept, including the root that was passed in.
					file.delete();
				} else {
					cleanTempDir(file);
				}
			}
		} else {
			toDelete.delete();
		}
	}
	
	private synchronized FileLock aquireLock() {
		String dataPath = getServerPreferences().getString("datapath");
		RandomAccessFile exclusiveLock = null;
		try {
			File sockFile = new File( dataPath, ".vc-core-lock" );
			// "rwd" opens the file read-write, creating it if absent, and writes file content
			// synchronously.
			exclusiveLock = new RandomAccessFile( sockFile, "rwd" );
			// tryLock does not block; null means another process already holds the lock. The
			// result is kept in the lock field so it stays held while the server runs.
			FileLock lock = exclusiveLock.getChannel().tryLock();
			if ( lock != null ) {
				return lock;
			}
			else {
				exclusiveLock.close();
				String msg = "An instance of VC Server is already running using this workspace.";
				getLog().fatal(this, msg);
				throw new IllegalStateException(msg);
			}
		}
		catch (IOException ex) {
			// Any I/O failure while opening or locking is reported the same way as a lock held by
			// another instance.
			if (exclusiveLock != null) {
				try {
					exclusiveLock.close();
				}
				catch (IOException closeEx) {
					// ignore
				}
			}
			String msg = "An instance of VC Server is already running using this workspace.";
			getLog().fatal(this, msg);
			throw new IllegalStateException(msg);
		}
	}

	private void checkForMigration() throws VersionCueException {
		// Boolean.getBoolean reads system properties and is true only for the value "true",
		// ignoring case.
		boolean isOldVCInstalled = Boolean.getBoolean("versioncue.vc1installed") || Boolean.getBoolean("versioncue.vc2installed");
		boolean isMigrationActive = getServerPreferences().getBoolean("migration");
		
		// Old version present without migration: move to a free port. Migration active without the
		// old version: return to PRIMARY_PORT. Both true: recheck the stored port. Neither: change
		// nothing.
		if ( isOldVCInstalled && !isMigrationActive ) {
			// old version installed - check if secondary port is available
			int port = getDynamicServerPort(SECONDARY_PORT);
			getServerPreferences().setValue("dataPort", port);
			getServerPreferences().setValue("migration", true);
		}
		else if ( !isOldVCInstalled && isMigrationActive) {
			// old version has been uninstalled - reset port to original
			getServerPreferences().setValue("dataPort", PRIMARY_PORT);
			getServerPreferences().setValue("migration", false);
		}
		else if ( isMigrationActive ) {
			// migration still active - confirm port not taken
			int desiredPort = getInstance().getServerPreferences().getInt("dataPort");
			// The stored port may change on any start where it is already taken.
			int actualPort = getDynamicServerPort(desiredPort);
			if ( desiredPort != actualPort ) {
				getServerPreferences().setValue("dataPort", actualPort);
			}
		}
	}
	
	private void initVersionInfo() {
		// A readable "version" file in the working directory takes precedence over the bundle
		// headers.
		if ( !loadVersionProperties() ) {
			Dictionary bundleHeaders = getBundle().getHeaders();
			String bundleVersion = (String) bundleHeaders.get(org.osgi.framework.Constants.BUNDLE_VERSION);
			Version pluginVersion = new Version(bundleVersion);
			version = pluginVersion.getMajor() + "." + pluginVersion.getMinor() + "." + pluginVersion.getMicro();
			parseBuildNumber( pluginVersion.getQualifier() );
		}
	}
	
	private boolean loadVersionProperties() {
        try {
			Properties props = new Properties();
			FileInputStream in = new FileInputStream( "version" );
			try {
				props.load( in );
			}
			finally {
				in.close();
			}
			
			String vers = props.getProperty( "version" );
			String build = props.getProperty( "build" );
			// Both keys are required; otherwise the bundle headers are used instead.
			if ( (null == vers) || (null == build) ) {
				return false;
			}
			
			version = vers;
			parseBuildNumber( build );
			return true;
		}
		catch(Exception e) {
			// do nothing
			return false;
		}
	}
	
	private void checkServerIsConfigured() {
		if ( !serverPreferences.getBoolean("configured") ) {
			int port = serverPreferences.getInt("dataPort");
	
			getLog().always(this, "### This server is not configured.");
			getLog().always(this, "### Please visit the Server Administration at http://localhost:" + port );
		}
		else {
			Service.serviceStatus().setConfigured( true );
		}
	}
	
	private int getDynamicServerPort(int desiredPort) throws VersionCueException {
		int localPort = desiredPort;
		
		// try the desired port first, otherwise let the system pick a free one
		ServerSocket sock = null;
		try {
			// check if port available
			sock = new ServerSocket( localPort );
			localPort = sock.getLocalPort();
		}
		catch (IOException e1) {
			try {
				// port not available, so allocate new port
				sock = new ServerSocket( 0 );
				localPort = sock.getLocalPort();
			}
			catch (IOException ex) {
				// The exception attached is the failure on the desired port, not the failure on
				// port 0.
				Status status = new Status(ID, IStatus.ERROR, -1, "Failed to dynamically find server port.", e1);
				throw new VersionCueException(status);
			}
		}
		finally {
			try {
				if (sock != null) {
					// The port is only probed and then released, not reserved, so another process
					// may bind it before the server does.
					sock.close();
				}
			}
			catch (IOException ex) {
				// ignore
			}
		}
		
		return localPort;
	}
	
	/**
	 * Returns the file, in which the configuration number is stored.
	 */
	private File getConfigurationPropertyFile() {
		File componentPathFile = new File( getServerPreferences().getString("datapath") );
		// A relative datapath is resolved against the working directory.
		return new File( componentPathFile, "configuration.properties" ).getAbsoluteFile();
	}
	
	private void parseBuildNumber(String buildNumberString) {
		// Skips null and the literal "qualifier" left when no build qualifier was substituted; in
		// both cases the build stays "unknown".
		if ( !((buildNumberString == null) || (buildNumberString.equals("qualifier"))) ) {
			try {
				Perl5Compiler compiler = new Perl5Compiler();
				// The whole string must match. For example, "123server4ab" gives build "123" and
				// bigBuild "123server4ab"; a non-matching string leaves both unchanged.
				Pattern pattern = compiler.compile("([0-9]*)server([0-9a-z]*)");
				Perl5Matcher matcher = new Perl5Matcher();
				if (matcher.matches(buildNumberString,pattern)) {
					    build = matcher.getMatch().group(1);
						bigBuild = matcher.getMatch().group(1)+"server"+matcher.getMatch().group(2);
					}
			} catch (MalformedPatternException e) {

			}
		}
	}
	
	private static class ServerDefaultsProvider implements IPreferencesDefaultsProvider {

		@Override
		public void initializeDefaultPreferences(IPreferences preferences) {
			ISystemInformation sys = SystemIntegrationPlugin.getInstance().getSystemInformation();
			String computerName = sys.getComputerName();
			preferences.setDefault("backuppath","backups/");
			preferences.setDefault("dataPort",PRIMARY_PORT);
			preferences.setDefault("LDAPEnabled", false);
			preferences.setDefault("name",computerName);
			preferences.setDefault("groupSize","medium");
			preferences.setDefault("optimize", "mixed");
			preferences.setDefault("shareProjects", false);
			preferences.setDefault("migration", false);
			preferences.setDefault("responseLanguage", "");
			preferences.setDefault("forceUUID", false);
			preferences.setDefault("useSSL", false);
			preferences.setDefault("isSSLinitialized", false);
			preferences.setDefault("configured", false);
			preferences.setDefault("reviewUrl", "");
		}
		
	}
	
	private static class LoggingDefaultsProvider implements IPreferencesDefaultsProvider {

		@Override
		public void initializeDefaultPreferences(IPreferences preferences) {
			preferences.setDefault("logFileCompression", true);
			// Stored as the string "1024KB", not as a number.
			preferences.setDefault("logFileSize", "1024" + "KB");
			preferences.setDefault("logLevel", "ERROR");
		}
		
	}
	
	private static class ThumbnailDefaultsProvider implements IPreferencesDefaultsProvider {

		@Override
		public void initializeDefaultPreferences(IPreferences preferences) {
			preferences.setDefault("thumbnailsize", 128);
			preferences.setDefault("previewsize", 512);
		}
		
	}
	
	private static File getConfigPath() {

		String configPath = System.getProperty(CONFIG_PATH_SYSPROP);
		// Without the system property this is "config", relative to the working directory.
		File configFileFolder = configPath != null ? new File(configPath) : new File("config"); //$NON-NLS-1$
		return new File(configFileFolder, VERSIONCUE_SETTINGS);
	}

}
