/*
 * Builds and owns an embedded Tomcat server as an OSGi bundle activator. start only sets
 * catalina.home and catalina.base. Callers must then call createEmbeddedServer, which also creates
 * the engine, and then createHost, which records the port and installs the connectors.
 * setupConnectors puts a plain connector on the port and an SSL connector on port + 1, rebuilding
 * both only when the shareProjects server preference has changed. The SSL connector and
 * enableSSLCertificate both read the keystore that getKeystorePath copies into the core's state
 * location.
 */
package com.adobe.versioncue.tomcat;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.tomcat.internal.ContextWrapper;
import com.adobe.versioncue.tomcat.ssl.VersionCueKeyManager;
import com.adobe.versioncue.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

import javax.servlet.ServletException;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.Pipeline;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.Valve;
import org.apache.catalina.ValveContext;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.core.StandardHost;
import org.apache.catalina.realm.MemoryRealm;
import org.apache.catalina.startup.ContextConfig;
import org.apache.catalina.startup.Embedded;
import org.apache.coyote.tomcat5.CoyoteConnector;
import org.apache.coyote.tomcat5.CoyoteServerSocketFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class TomcatPlugin implements BundleActivator {
	
	public static final String ID = "com.adobe.versioncue.tomcat";
	
    // The shared instance
    private static TomcatPlugin instance;
    
    private EmbeddedServer embeddedServer;
    private Engine engine;
    private Host host;
	/**
	 * The plain HTTP port given to createHost; the SSL connector listens on this value plus one.
	 */
	private int port;
	/**
	 * Null until the first setupConnectors call, so that first comparison with the preference is
	 * never equal and the connectors are always built.
	 */
	private Boolean isShared;

	/**
	 * Both connectors are kept so that setupConnectors can remove them from the server before
	 * adding replacements.
	 */
	private CoyoteConnector defaultConnector;

	private CoyoteConnector secureConnector;
	
	/**
	 * Creates a ContextWrapper whenever a mount point is given, so the context serves extension
	 * content below that mount point; a null mount point falls back to the plain Embedded context.
	 */
	public final class EmbeddedServer extends Embedded {
		public Context createContext(String path, String docbase, String mountPoint) {
			if (mountPoint == null) {
				return super.createContext(path, docbase);
			}
			StandardContext ctx = new ContextWrapper(mountPoint);
			ctx.setDebug(this.debug);
			ctx.setDocBase(docbase);
			ctx.setPath(path);
			ContextConfig config = new ContextConfig();
			config.setDebug(this.debug);
			((Lifecycle) ctx).addLifecycleListener(config);
			return ctx;
		}
	}
	
    /**
     * The constructor
     */
    public TomcatPlugin() {
        // The activator instance stored here is the one getInstance returns; it stays null until
        // an instance has been constructed.
        instance = this;
    }

    /**
     * Returns the shared instance.
     */
    public static final TomcatPlugin getInstance() {
        return instance;
    }

    public void start(BundleContext context) throws Exception {
        Bundle bundle = context.getBundle();
        // Resolves the bundle root to a file URL; getKeystorePath later reads catalina.base to
        // find the keystore shipped in the bundle.
        URL location = FileLocator.find(bundle, new Path("."), null);
        URL fileUrl = FileLocator.toFileURL(location);
        System.setProperty("catalina.home", ".");
        System.setProperty("catalina.base", fileUrl.getPath());
    }

    public void stop(BundleContext context) throws Exception {
		// The server, engine and host are cleared so that a later createEmbeddedServer and
		// createHost can pass their assertions again.
		if (this.embeddedServer != null) {
			try {
				this.embeddedServer.stop();				
			} catch (LifecycleException e) {
				
			}
			this.embeddedServer = null;
			this.engine = null;
			this.host = null;
		}
    }
    
    public EmbeddedServer createEmbeddedServer() {
		// Only checked when assertions are enabled; a second call would otherwise replace the
		// server and lose the first one.
		assert this.embeddedServer == null : "embeddedServer == null";
		this.embeddedServer = new EmbeddedServer();
		this.embeddedServer.setRealm(new MemoryRealm());
		this.embeddedServer.setDebug(0);
		this.embeddedServer.setUseNaming(false);
		// The engine must exist before createHost, which adds the host to it as a child.
		this.createEngine();
		return this.embeddedServer;
    }
    
    public Host createHost(int port) {
		assert this.host == null : "host == null";
		this.port = port;
		// Requires createEmbeddedServer to have run first, since embeddedServer and engine are
		// used here.
		this.host = this.embeddedServer.createHost("localhost", null);
		this.host.setAutoDeploy(false);
		((StandardHost) this.host).setWorkDir(this.getWorkDir());
		((StandardHost) this.host).setErrorReportValveClass(ErrorReportValve.class.getName());
		this.engine.addChild(this.host);
		this.engine.setDefaultHost(this.host.getName());
		
		// Runs after this.port is set, because both connectors take their ports from it.
		this.setupConnectors();
		return this.host;
    }

    public void enableSSLCertificate() throws Exception {
    	// reload the key manager from the current keystore
    	VersionCueKeyManager.getInstance().resetKeyManager(this.getKeystorePath());
    }
    
    public void setupConnectors(){
    	
    	// Example: shareProjects is false and isShared is already FALSE, so the method returns and
    	// the running connectors stay untouched.
    	Boolean isSharedUnchanged = getSharedStatus().equals(isShared);
    	if(isSharedUnchanged){
    		return;
    	}
    	
    	isShared = getSharedStatus();  	
        
    	// getServerPrefs registers defaults first, so these reads yield 5 and 75 when nothing was
    	// stored.
    	IPreferences serverPrefs = getServerPrefs();
        int minProcessors = serverPrefs.getInt("minprocessors");
        int maxProcessors = serverPrefs.getInt("maxprocessors");
        int minSecureProcessors = serverPrefs.getInt("minsecureprocessors");
        int maxSecureProcessors = serverPrefs.getInt("maxsecureprocessors");
    	
        if(defaultConnector != null)
        	embeddedServer.removeConnector(defaultConnector);
        
        if(secureConnector != null)
        	embeddedServer.removeConnector(secureConnector);
        
        defaultConnector = this.createConnectorForPort(this.port, minProcessors, maxProcessors);
		embeddedServer.addConnector(defaultConnector);
        
		// Example: createHost(8080) gives a plain connector on 8080 and an SSL connector on 8081.
		secureConnector = this.createSSLConnectorForPort(this.port + 1, minSecureProcessors, maxSecureProcessors);
		embeddedServer.addConnector(secureConnector);
    }
    
		
	private void createEngine() {
		this.engine = this.embeddedServer.createEngine();
		this.engine.setName("Version Cue");
		this.embeddedServer.addEngine(this.engine);
	}
	
	/**
	 * Builds a connector with the same pool and timeout settings as the plain one, then switches
	 * it to HTTPS using the keystore.
	 */
	private CoyoteConnector createSSLConnectorForPort(int port, final int minProcessors, final int maxProcessors) {
		CoyoteConnector c = this.createConnectorForPort(port, minProcessors, maxProcessors);
		c.setFactory(new CoyoteServerSocketFactory());
		// the keys come through VersionCueKeyManager, so enableSSLCertificate can swap them
		((CoyoteServerSocketFactory) c.getFactory()).setAlgorithm(VersionCueKeyManager.ALGORITHM);
		c.setKeystoreFile(this.getKeystorePath());
		c.setKeyAlias("versioncue");
		c.setKeystorePass("VersionCue");
		c.setScheme("https");
		c.setSecure(true);
		return c;
	}

	/**
	 * Sets a 20000 ms (20 s) connection timeout, a 65536-byte (64 KiB) buffer, a backlog of 10
	 * waiting connections and no reverse DNS lookups.
	 */
	private CoyoteConnector createConnectorForPort(int port, final int minProcessors, final int maxProcessors) {
		CoyoteConnector connector = new CoyoteConnector();
		connector.setPort(port);
		connector.setMinProcessors(minProcessors);
		connector.setMaxProcessors(maxProcessors);
		connector.setEnableLookups(false);
		connector.setAcceptCount(10);
		connector.setConnectionTimeout(20000);
		connector.setBufferSize(65536);	
		
		// When projects are not shared, the connector is bound to the loopback address only, so
		// just local clients can connect; isShared is always set by setupConnectors before this
		// runs.
		if(!isShared){
			try {
				connector.setAddress( InetAddress.getByName("localhost").getHostAddress() );
			} catch (UnknownHostException ex) {

			}
		}
		
		return connector;
	}

	/**
	 * The path is not normalised; for example, a temp directory of /tmp gives /tmp/./work.
	 */
	private String getWorkDir() {
		String tmpDir = System.getProperty("java.io.tmpdir");
		return new File(tmpDir, "./work").getAbsolutePath();
	}
    
    /**
     * Valve that creates and initialises an extension's web application lazily, on the first
     * request that reaches it.
     */
    public class ActivationValve implements Valve {
    	
    	private IExtension extension;
    	private boolean isInitialized = false;
    	
    	public ActivationValve(IExtension theExtension) {
    		assert theExtension != null : "theExtension != null";
    		this.extension = theExtension;
    	}

    	public void invoke(Request request, Response response, ValveContext valveContext) throws IOException, ServletException {
    		try {
				// On the first request the application has just been set up, so the request is
				// restarted through the context's own pipeline instead of being passed on from
				// this point.
				if (this.initialize(request)) {
					valveContext.invokeNext(request, response);
				} else {
					StandardContext ctx = (StandardContext) request.getContext();
					Pipeline pipeline = ctx.getPipeline();
					pipeline.invoke(request, response);
				}
			} catch (CoreException e) {
	    		throw new ServletException(e);
			}
    	}

    	public String getInfo() {
    		return "VersionCue Context Activation Valve";
    	}

    	/**
    	 * Synchronized so that concurrent first requests create the application only once. Returns
    	 * true only when the setup had already been done, and false on the call that performs it.
    	 */
    	private synchronized boolean initialize(Request request) throws CoreException, ServletException {
    		if (this.isInitialized) {
    			return true;
    		}
    		// Uses the extension's first configuration element and instantiates the class named by
    		// its "class" attribute.
    		IConfigurationElement configurationElement = this.extension.getConfigurationElements()[0];
    		IWebApplication webApplication = (IWebApplication) configurationElement.createExecutableExtension("class");
    		StandardContext ctx = (StandardContext) request.getContext();
    		webApplication.contextCreated(ctx);
    		this.isInitialized = true;
    		return false;
    	}
    }

	private Boolean getSharedStatus() {
	    IPreferences serverPreferences = Core.getInstance().getServerPreferences();
	    // Reads the shareProjects flag, which decides whether the connectors accept connections
	    // from other hosts or only local ones.
	    return serverPreferences.getBoolean("shareProjects");
	}
	
	/**
	 * Registers defaults of 5 minimum and 75 maximum processors for both connectors before
	 * returning the preferences.
	 */
	private IPreferences getServerPrefs(){
        IPreferences serverPrefs = Core.getInstance().getServerPreferences();
        serverPrefs.setDefault("minprocessors", 5);
        serverPrefs.setDefault("maxprocessors", 75);
        serverPrefs.setDefault("minsecureprocessors", 5);
        serverPrefs.setDefault("maxsecureprocessors", 75);
        return serverPrefs;
	}
	
	/**
	 * Returns the keystore in the core's state location, copying the bundle's keystore from
	 * catalina.base on first use. The copy must end up readable and writable. On an IOException it
	 * logs the error and returns the bundle keystore's path instead, and if that path cannot be
	 * resolved it returns the relative name "keystore".
	 */
	public String getKeystorePath() {
		String path = null;
        File keystoreOriginal = null;
		try {
			path = new File(Core.getInstance().getStateLocation(), "keystore").getCanonicalPath();
			File keystore = new File(path);
			if (!keystore.exists()) {
				// copy the bundled keystore into the state location on first use
				keystoreOriginal = new File(System.getProperty("catalina.base"), "keystore");
				if (!keystoreOriginal.exists() || !keystoreOriginal.isFile()) {
					throw new IOException("Original keystore file does not exist");
				}
				if (!keystoreOriginal.canRead()) {
					throw new IOException("Original keystore file is not accessible");
				}
				FileUtils.copyFile(keystoreOriginal, keystore);
				if (!keystore.exists() || !keystore.isFile()) {
					throw new IOException("Keystore file does not exist");
				}
				if (!keystore.canRead()) {
					throw new IOException("Keystore file is not accessible");
				}
				if (!keystore.canWrite()) {
					throw new IOException("Keystore file not writable");
				}
			}
		} catch (IOException e) {
			try {
				path = keystoreOriginal.getCanonicalPath();
				Core.getInstance().getLog().error(this, "Keystore NOT successfully copied!", e);
			} catch (IOException ex) {
				path = "keystore";
			}
		}
		return path;
	}

}
