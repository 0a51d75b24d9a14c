/*
 * Manages one shared bridge I/O object for the plug-in. getBridgeIO creates it on first use from a
 * config built out of preference values and the path of a native executable. stop disposes it. The
 * executable is looked up first inside the plug-in bundle by operating system, then at a fixed
 * installed location. Both methods synchronize on the plug-in instance, so creation and disposal
 * never run at the same time.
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

/**
 * The plug-in class that controls the life cycle
 * of the Bridge plug-in.
 *
 */
public class BridgePlugin extends VCPlugin
{
	/**
	 * Plugin identifier 
	 */
	public static final String ID = "com.adobe.versioncue.bridge"; //$NON-NLS-1$
	
	public static final String PROPERTY_POOLSIZE = "poolsize";
	public static final String PROPERTY_CONCURRENCY = "concurrency";
	public static final String PROPERTY_MAXREQUESTS = "maxrequests";

	private static final int DEBUG_PORT = 60000;

	/**
	 * Maps Platform.getOS() values to executable paths relative to the bundle root; the capacity
	 * of 2 is only a sizing hint, and the map grows when the third entry is added.
	 */
	private static final Map<String, String> EXECUTABLES = new HashMap<String, String>( 2 ); 
	static{
		EXECUTABLES.put( "win32", "native/win32/AssetServicesCS3.exe" );
		EXECUTABLES.put( "macosx", "native/macosx/AssetServicesCS3.app/Contents/MacOS/AssetServicesCS3_Launcher" );
		EXECUTABLES.put( "linux", "native/linux/AssetServices" );
	}
	
	// The shared instance.
	private static BridgePlugin instance;

	private IBridgeIO bridgeio;
	
	/**
	 * Returns the shared instance.
	 */
	public static BridgePlugin getInstance()
	{
		return instance;
	}

	/**
	 * The constructor.
	 */
	public BridgePlugin()
	{
		// getInstance returns the most recently constructed instance, or null before any
		// construction; getBundleExecutable reads the bundle through it.
		instance = this;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start( BundleContext context ) throws Exception
	{
		super.start( context );
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop( BundleContext context ) throws Exception
	{
		synchronized( this ){
			if(bridgeio != null){
				bridgeio.dispose();
				// Clearing the field means a later getBridgeIO call builds a fresh bridge I/O
				// instead of returning the disposed one.
				bridgeio = null;
			}
		}
		super.stop( context );
	}
	
	public synchronized IBridgeIO getBridgeIO(){
		try {
			if(bridgeio == null){
				bridgeio = Bridge.createBridgeIO( createConfig() );
			}
			return bridgeio;
		} catch ( BridgeException e ) {
			// On failure the field stays null, so every later call tries creation again.
			throw new RuntimeException( e );
		}
	}

	public void initializeDefaultPreferences( IPreferences preferences )
	{
		preferences.setDefault( PROPERTY_POOLSIZE, 2 );
		preferences.setDefault( PROPERTY_MAXREQUESTS, 0 );
		preferences.setDefault( PROPERTY_CONCURRENCY, 1 );
	}
	
	private BridgeIOConfig createConfig(){
		BridgeIOConfig config = new BridgeIOConfig( getCommand() );
		config.setMaxRequests( getPreferences().getInt( PROPERTY_MAXREQUESTS ) );
		config.setMaxConnections( getPreferences().getInt( PROPERTY_POOLSIZE ) );
		config.setThreadCount( getPreferences().getInt( PROPERTY_CONCURRENCY ) );
		// Port 0 is passed when debugging is off; when it is on, the fixed port 60000 is used.
		config.setDebugPort( isDebugging()?DEBUG_PORT:0 );
		return config;
	}

	/**
	 * uses the executable bundled with this plugin, otherwise the installed one
	 */
	private String getCommand(){
		String result = getBundleExecutable();
		if(result == null) {
			if(Platform.getOS().equals( Platform.OS_WIN32 )){
				return getPublicExecutabelWin32();
			}
			return getPublicExecutabelMacOSX();
		}
		return result;
	}
	
	/**
	 * tries to get the executable bundled with this plugin
	 */
	private String getBundleExecutable(){
		try {
			// Keys match Platform.getOS() values: win32, macosx and linux have entries.
			String executable = EXECUTABLES.get( Platform.getOS() );
			assert executable != null;
			Bundle bundle = BridgePlugin.getInstance().getBundle();
			URL resURL = FileLocator.find( bundle, Path.fromOSString( executable ), null );
			// A null URL or an IOException yields null, which makes getCommand use the installed
			// location; otherwise the file URL's path is turned into platform form through File.
			return resURL != null?new File(FileLocator.toFileURL( resURL ).getPath()).getPath():null;
		} catch ( IOException ioe ) {
			return null;
		}
	}
	
	private String getPublicExecutabelWin32(){
		File common = new File(System.getenv("CommonProgramFiles"));
		// The separators are Windows backslashes, and the path is resolved under the
		// CommonProgramFiles environment variable.
		File exec  = new File(common, "Adobe\\Adobe Asset Services CS3\\AssetServicesCS3.exe");
		return exec.getAbsolutePath();
	}
	
	private String getPublicExecutabelMacOSX(){
		// on mac OSX
		return "/Library/Application Support/Adobe/Adobe Asset Services CS3/AssetServicesCS3.app/Contents/MacOS/AssetServicesCS3_Launcher";
	}
}
