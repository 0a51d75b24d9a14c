package com.adobe.versioncue.nativecomm;

import java.io.File;

/**
 * Collects the settings of a native service (the helper executable, its pool limits and
 * timeouts) and creates services from them.
 */
public interface IServiceBuilder {

	public INativeService create() throws NativeCommException;

	public IServiceBuilder command(String command);

	public IServiceBuilder arguments(String[] args);

	public IServiceBuilder maxConnections(int maxConnections);

	/**
	 * Requests a connection serves before it is closed and replaced; 0 means no limit.
	 */
	public IServiceBuilder maxRequests(int maxRequests);

	public IServiceBuilder connectionsPerProcess(int connectionsPerProcess);

	/**
	 * A port on this host where a helper started by hand listens; 0 launches helper processes.
	 */
	public IServiceBuilder debugPort(int port);

	public IServiceBuilder logDir(File logdir);

	public IServiceBuilder launchTimeout(int timeout);

	public IServiceBuilder terminationTimeout(int timeout);

}
