/*
 * Keeps the plugin singleton, reads the connection protocol versions from the bundle manifest at
 * start, and resolves request executor factories by ID through the Eclipse extension registry.
 * Each factory is cached after its first successful lookup. The constructor publishes the instance
 * statically, so getInstance returns null until the platform has created the plugin, and
 * getSupportedVersions returns null until start has run. getRequestExecutor falls back to the
 * default factory ID for null and asks the factory for an executor on every call.
 */
package com.adobe.versioncue.wire.connection;

import com.adobe.versioncue.core.VCPlugin;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

/**
 * The Connection Plugin.<br>
 * Implements the Plugin Lifecycle and stores the Plugin instance.
 * 
 */
public class ConnectionPlugin extends VCPlugin {

	public static final String ID = "com.adobe.versioncue.wire.connection";

	public static final String REQUESTEXECUTOR_ID = "requestexecutor";
	
	/**
	 * Keys into the bundle's manifest header dictionary read in start.
	 */
	private static final Object CURRENT_CONNECTION_VERSION = "CurrentConnectionVersion"; //$NON-NLS-1$
	private static final Object CONNECTION_SUPPORTED_VERSIONS = "SupportedConnectionVersions"; //$NON-NLS-1$

	/**
	 * Maps executor ID to its factory; only loadRequestExecutor adds entries and none are removed.
	 */
	private Map<String, IRequestExecutorFactory> reqFacMapping;
	
	private static ConnectionPlugin instance;
	private String currentVersion;
	private Set<String> supportedVersions;

	public ConnectionPlugin() {
		instance = this;
		this.reqFacMapping = new HashMap<String, IRequestExecutorFactory>();
	}

	public final static ConnectionPlugin getInstance() {
		return instance;
	}

	public IRequestExecutor getRequestExecutor(String requestExecutorID) {
		IRequestExecutorFactory requestExecutorFactory;
		if (requestExecutorID == null) {
			requestExecutorID = IRequestExecutorFactory.DEFAULT_REQUESTEXECUTORFACTORY_ID;
		}
		requestExecutorFactory = this.reqFacMapping.get(requestExecutorID);
		if (requestExecutorFactory == null) {
			// On a cache miss the passed factory is null; the loader replaces it or throws.
			requestExecutorFactory = loadRequestExecutor(requestExecutorID, requestExecutorFactory);
		}
		return requestExecutorFactory.getRequestExecutor();
	}

	private IRequestExecutorFactory loadRequestExecutor(String requestExecutorID, IRequestExecutorFactory requestExecutorFactory) {

		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		// Asks for elements of this plugin's "requestexecutor" extension point with a matching id;
		// only the first match is used.
		IConfigurationElement[] configurationElementsFor = extensionRegistry.getConfigurationElementsFor(ID, REQUESTEXECUTOR_ID, requestExecutorID);
		if (configurationElementsFor.length > 0) {
			try {
				requestExecutorFactory = (IRequestExecutorFactory) configurationElementsFor[0].createExecutableExtension("class"); //$NON-NLS-1$
				// The factory is cached only after it was created, so a failed creation is
				// attempted again on the next call.
				reqFacMapping.put(requestExecutorID, requestExecutorFactory);
			} catch (CoreException ce) {
				throw new IllegalStateException("Error init RequestExecutor:" + ce.getMessage());
			}
		} else {
			throw new IllegalArgumentException("RequestExecutorFactory not found for ID: " + requestExecutorID); //$NON-NLS-1$
		}
		return requestExecutorFactory;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		this.supportedVersions = new HashSet<String>();
		
		Dictionary dict = context.getBundle().getHeaders();
			
		this.currentVersion = (String)dict.get(CURRENT_CONNECTION_VERSION);
		
		String supVers = (String)dict.get(CONNECTION_SUPPORTED_VERSIONS);
		// Comma-separated tokens, trimmed; for example "1.0, 1.1" yields {"1.0", "1.1"}, and empty
		// tokens as in "1.0,,1.1" are skipped by StringTokenizer.
		StringTokenizer st = new StringTokenizer(supVers, ","); //$NON-NLS-1$
		while(st.hasMoreTokens()) {
			this.supportedVersions.add(st.nextToken().trim());
		}
	}

	public String getCurrentVersion() {
		return this.currentVersion;
	}
	
	public Set<String> getSupportedVersions() {
		// Returns the live set; ConnectionFactoryImpl keeps this same reference.
		return this.supportedVersions;
	}
}
