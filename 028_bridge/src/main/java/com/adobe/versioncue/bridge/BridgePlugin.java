/*
 * Lazily builds one shared IBridgeIO from this plugin's preferences and a native executable
 * packaged in its bundle, and disposes it when the bundle stops. The constructor records the
 * singleton that getCommand later uses to find the bundle. getBridgeIO and stop both lock on the
 * plugin, so creation and disposal cannot interleave.
 */
package com.adobe.versioncue.bridge;

import com.adobe.versioncue.bridge.param.BridgeIOConfig;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class BridgePlugin extends VCPlugin {
	public static final String ID = "com.adobe.versioncue.bridge";

	public static final String PROPERTY_POOLSIZE = "poolsize";

	public static final String PROPERTY_CONCURRENCY = "concurrency";

	public static final String PROPERTY_MAXREQUESTS = "maxrequests";

	private static final int DEBUG_PORT = 60000;

	/**
	 * Keyed by the value of Platform.getOS(); any other OS has no entry, so getCommand gets null
	 * for it.
	 */
	private static final Map<String, String> EXECUTABLES = new HashMap<String, String>(2);

	private static BridgePlugin instance;

	static {
		EXECUTABLES.put("win32", "native/win32/AssetServicesCS4.exe");
		EXECUTABLES.put("macosx", "native/macosx/AssetServicesCS4.app/Contents/MacOS/AssetServices_Launcher");
	}

	public static BridgePlugin getInstance() {
		return instance;
	}

	private IBridgeIO bridgeio;

	/**
	 * Each construction overwrites the static instance returned by getInstance.
	 */
	public BridgePlugin() {
		instance = this;
	}

	@Override
	public void start(final BundleContext context) throws Exception {
		super.start(context);
	}

	@Override
	public void stop(final BundleContext context) throws Exception {
		// After disposal bridgeio is null, so a later getBridgeIO call builds a fresh IBridgeIO.
		synchronized (this) {
			if (bridgeio != null) {
				bridgeio.dispose();
				bridgeio = null;
			}
		}
		super.stop(context);
	}

	/**
	 * Only the first call builds a config and creates the IBridgeIO; later calls return the same
	 * object. On BridgeException bridgeio stays null, so the next call retries.
	 */
	public synchronized IBridgeIO getBridgeIO() {
		try {
			if (bridgeio == null) {
				bridgeio = Bridge.createBridgeIO(createConfig());
			}
		} catch (BridgeException e) {
			throw new RuntimeException(e);
		}
		return bridgeio;
	}

	public void initializeDefaultPreferences(final IPreferences preferences) {
		preferences.setDefault(PROPERTY_POOLSIZE, 2);
		preferences.setDefault(PROPERTY_MAXREQUESTS, 0);
		preferences.setDefault(PROPERTY_CONCURRENCY, 1);
	}

	private BridgeIOConfig createConfig() {
		final BridgeIOConfig config = new BridgeIOConfig(getCommand());
		config.setMaxRequests(getPreferences().getInt(PROPERTY_MAXREQUESTS));
		config.setMaxConnections(getPreferences().getInt(PROPERTY_POOLSIZE));
		config.setThreadCount(getPreferences().getInt(PROPERTY_CONCURRENCY));
		// Port 60000 only while the plugin is debugging, otherwise 0.
		config.setDebugPort(isDebugging() ? DEBUG_PORT : 0);
		return config;
	}

	private String getCommand() {
		try {
			final String executable = EXECUTABLES.get(Platform.getOS());
			assert executable != null;
			final Bundle bundle = getInstance().getBundle();
			URL resURL;
			resURL = FileLocator.find(bundle, Path.fromOSString(executable), null);
			// toFileURL turns the bundle resource into a local file URL; a resource missing from
			// the bundle yields null.
			return (resURL != null) ? new File(FileLocator.toFileURL(resURL).getPath()).getPath()
					: null;
		} catch (final IOException ioe) {
			// the executable could not be resolved to a local file
		}
		return null;
	}
}
