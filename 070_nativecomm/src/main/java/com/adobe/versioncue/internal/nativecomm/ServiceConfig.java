/*
 * Holds every setting for launching and pooling a native service, with fluent setters that return
 * this and getters that read fields directly. Range rules are asserts, so they hold only when
 * assertions are enabled. clone gives a copy whose argument array and environment map are separate
 * from this one's.
 */
package com.adobe.versioncue.internal.nativecomm;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ServiceConfig implements Cloneable {

	private String			id;
	
	private int				maxConnections 			= 1;

	private String			command;
	private String			library;
	private File 			directory;
	private String[]		arguments				= new String[0];
	/**
	 * Handed out live by environment(), so callers fill it in place; clone copies it.
	 */
	private HashMap<String,String>	environemt		= new HashMap<String,String>();
	/**
	 * Defaults to 0; the setter accepts 0 or more.
	 */
	private int				maxRequests;	
	private int 			connectionsPerProcess	= 1;
	private File 			tmpdir;
	private File			logdir;
	/**
	 * Defaults for launchTimeout and terminationTimeout; their setters accept only positive
	 * values.
	 */
	private int				launchTimeout = 5000;
	private int				terminationTimeout = 3000;
	/**
	 * Zero, the default, means not debugging; see isDebug.
	 */
	private int				debugPort;

	public ServiceConfig(String id) {
		id(id);
	}

	public String id() {
		return id;
	}

	public ServiceConfig id(String id) {
		// An empty id is rejected only under assertions, and only then does a null id fail here,
		// on length().
		assert id.length() != 0 : "id.length() != 0";
		this.id = id;
		return this;
	}

	public int maxConnections() {
		return maxConnections;
	}

	public ServiceConfig maxConnections(int maxConnections) {
		assert maxConnections > 0 : "maxPoolSize > 0";
		this.maxConnections = maxConnections;
		return this;
	}

	public int maxRequests() {
		return maxRequests;
	}

	public ServiceConfig maxRequests(int maxRequests) {
		assert maxRequests >= 0 : "maxRequests >= 0";
		this.maxRequests = maxRequests;
		return this;
	}
	
	public String[] arguments() {
		// Copied on the way out and on the way in, so callers cannot change the stored array.
		return arguments.clone();
	}
	
	public ServiceConfig arguments(String[] args) {
		arguments = args.clone();
		return this;
	}
	
	public Map<String,String> environment() {
		return environemt;
	}

	public String library() {
		return library;
	}
	
	public ServiceConfig library(String library) {
		this.library = library;
		return this;
	}
	
	public File directory() {
		return directory;
	}
	
	public ServiceConfig directory(File directory) {
		this.directory = directory;
		return this;
	}
	
	public String command() {
		return command;
	}
	
	public ServiceConfig command(String command) {
		this.command = command;
		return this;
	}
	
	public int connectionsPerProcess() {
		return connectionsPerProcess;
	}

	public ServiceConfig connectionsPerProcess(int connectionsPerProcess) {
		assert connectionsPerProcess >= 1 : "connectionsPerProcess >= 1";
		this.connectionsPerProcess = connectionsPerProcess;
		return this;
	}

	public File logDir() {
		return logdir;
	}

	public ServiceConfig logDir(File logdir) {
		this.logdir = logdir;
		return this;
	}

	public File tmpDir() {
		return tmpdir;
	}

	public ServiceConfig tmpDir(File tmpDir) {
		this.tmpdir = tmpDir;
		return this;
	}
	
	public int launchTimeout() {
		return launchTimeout;
	}

	public ServiceConfig launchTimeout(int timeout) {
		assert timeout > 0 : "timeout > 0";
		
		this.launchTimeout = timeout;
		return this;
	}
	
	public int terminationTimeout() {
		return terminationTimeout;
	}

	public ServiceConfig terminationTimeout(int timeout) {
		assert timeout > 0 : "timeout > 0";
		
		this.terminationTimeout = timeout;
		return this;
	}
	
	public int debugPort() {
		return debugPort;
	}

	public ServiceConfig debugPort(int port) {
		// Valid TCP port range 0 to 65535; 0 turns debugging off.
		assert port >= 0 && port < 65536 : "port >= 0 && port < 65536";
		
		this.debugPort = port;
		return this;
	}
	
	public boolean isDebug () {
		if( debugPort != 0)
			return true;
		return false;
	}
	

	public Object clone() {
		try {
			ServiceConfig result = (ServiceConfig) super.clone();
			// super.clone shares references, so the array and map are copied to keep the two
			// configs independent; File and String fields stay shared.
			result.arguments = arguments.clone();
			result.environemt = new HashMap<String,String>(environemt);
			return result;
		}
		catch (CloneNotSupportedException clo) {
			// can't happen
			throw new RuntimeException(clo);
		}
	}
	
}
