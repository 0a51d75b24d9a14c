/*
 * Collects settings for a native service in a private ServiceConfig through chained setters and
 * getters that read and write it directly. create passes a clone of that config to the
 * ServiceFactory, so the new service keeps its own copy and the builder can be changed and reused
 * for further services.
 */
package com.adobe.versioncue.internal.nativecomm;

import com.adobe.versioncue.nativecomm.INativeService;
import com.adobe.versioncue.nativecomm.IServiceBuilder;
import com.adobe.versioncue.nativecomm.NativeCommException;

import java.io.File;
import java.util.Map;

public final class ServiceBuilder implements IServiceBuilder {

	private final ServiceConfig					config;
	
	public ServiceBuilder(String id) {
		// Every builder starts from the ServiceConfig defaults, with only the id set.
		config = new ServiceConfig(id);
	}
	
	public INativeService create() throws NativeCommException {
		// The clone copies the argument array and environment map, so later builder changes do not
		// reach services already created.
		return ServiceFactory.getInstance().nativeService((ServiceConfig)config.clone());
	}
	
	public String id() {
		return config.id();
	}
	
	public IServiceBuilder id(String id) {
		this.config.id(id);
		return this;
	}
	
	public int maxConnections() {
		return config.maxConnections();
	}

	public IServiceBuilder maxConnections(int maxConnections) {
		this.config.maxConnections(maxConnections);
		return this;
	}
	
	public int maxRequests() {
		return config.maxRequests();
	}

	public IServiceBuilder maxRequests(int maxRequests) {
		this.config.maxRequests(maxRequests);
		return this;
	}
	
	public String[] arguments() {
		return config.arguments();
	}
	
	public IServiceBuilder arguments(String[] args) {
		this.config.arguments(args);
		return this;
	}

	public Map<String,String> environment() {
		// Returns the config's own map, so callers add environment variables by putting into it;
		// there is no setter.
		return config.environment();
	}

	public String library() {
		return config.library();
	}
	
	public IServiceBuilder library(String library) {
		this.config.library(library);
		return this;
	}
	
	public IServiceBuilder library(File library) {
		// A library File is stored as its absolute path.
		return library(library.getAbsolutePath());
	}
	
	public File directory() {
		return config.directory();
	}
	
	public IServiceBuilder directory(File directory) {
		this.config.directory(directory);
		return this;
	}
	
	public String command() {
		return config.command();
	}
	
	public IServiceBuilder command(String command) {
		this.config.command(command);
		return this;
	}
	
	public IServiceBuilder command(File command) {
		// A command File keeps its path as given, possibly relative; ProcessLauncher checks it
		// exists by resolving it against the current directory.
		this.config.command(command.getPath());
		return this;
	}
	
	public int connectionsPerProcess() {
		return config.connectionsPerProcess();
	}

	public IServiceBuilder connectionsPerProcess(int connectionsPerProcess) {
		this.config.connectionsPerProcess(connectionsPerProcess);
		return this;
	}
	
	public File logDir() {
		return config.logDir();
	}

	public IServiceBuilder logDir(File logdir) {
		this.config.logDir(logdir);
		return this;
	}

	public File tmpDir() {
		return config.tmpDir();
	}

	public IServiceBuilder tmpDir(File tmpDir) {
		this.config.tmpDir(tmpDir);
		return this;
	}
	
	public int debugPort() {
		return config.debugPort();
	}

	public IServiceBuilder debugPort(int port) {
		// Zero leaves debug off; any other port makes the config report isDebug.
		config.debugPort(port);
		return this;
	}	
	
	public int launchTimeout() {
		return config.launchTimeout();
	}

	public IServiceBuilder launchTimeout(int timeout) {
		this.config.launchTimeout(timeout);
		return this;
	}
	
	public int terminationTimeout() {
		return config.terminationTimeout();
	}

	public IServiceBuilder terminationTimeout(int timeout) {
		this.config.terminationTimeout(timeout);
		return this;
	}

}
