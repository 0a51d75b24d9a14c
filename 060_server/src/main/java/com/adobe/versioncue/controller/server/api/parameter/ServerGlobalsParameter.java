/*
 * Carries new server settings for a set call as boxed fields that stay null until their setter is
 * called. Each field has a plain setter and getter with no checks, and validate accepts any
 * values. getNamespaces reports a single namespace string, and the wrapped ICustomParameter is
 * handed to AbstractControllerParameter.
 */
package com.adobe.versioncue.controller.server.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;

public class ServerGlobalsParameter extends AbstractControllerParameter
		implements IControllerParameter {

	/**
	 * All fields start null, so a null value means either the setter was never called or it was
	 * called with null.
	 */
	private String name;
	private Boolean authorizedAccessOnly;
	private Integer logLevel;
	private String ftpProxy;
	private Integer ftpProxyPort;
	private String httpProxy;
	private Integer httpProxyPort;
	private Long logfilesize;
	private Boolean compressLogs;
	private Boolean shareProjects;

	public ServerGlobalsParameter(ICustomParameter customParameter) {
		super(customParameter);
	}

	/**
	 * Performs no checks, so any combination of values, including nulls and negative ports or
	 * sizes, passes.
	 */
	public void validate() throws IllegalArgumentException {
		//TODO validation of (new) attributes
	}

	/**
	 * Builds a new one-element array on each call, so a caller can change the returned array
	 * without affecting later callers.
	 */
	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	/**
	 * @param authAccess
	 */
	public void setAuthorizedAccessOnly(Boolean authAccess) {
		this.authorizedAccessOnly = authAccess;
	}

	/**
	 * @param comprLogs
	 */
	public void setCompressLogs(Boolean comprLogs) {
		this.compressLogs = comprLogs;
	}

	/**
	 * @param ftpProxy
	 */
	public void setFtpProxy(String ftpProxy) {
		this.ftpProxy = ftpProxy;
	}

	/**
	 * @param ftpPort
	 */
	public void setFtpProxyPort(Integer ftpPort) {
		this.ftpProxyPort = ftpPort;
	}

	/**
	 * @param httpProxy
	 */
	public void setHttpProxy(String httpProxy) {
		this.httpProxy = httpProxy;
	}

	/**
	 * @param httpPort
	 */
	public void setHttpProxyPort(Integer httpPort) {
		this.httpProxyPort = httpPort;
	}

	/**
	 * @param logsize
	 */
	public void setLogfilesize(Long logsize) {
		this.logfilesize = logsize;
	}

	/**
	 * @param loglevel
	 */
	public void setLogLevel(Integer loglevel) {
		this.logLevel = loglevel;
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param share
	 */
	public void setShareProjects(Boolean share) {
		this.shareProjects = share;
	}

	/**
	 * @return authorized access only
	 */
	public Boolean isAuthorizedAccessOnly() {
		return this.authorizedAccessOnly;
	}

	/**
	 * @return compress logs
	 */
	public Boolean isCompressLogs() {
		return this.compressLogs;
	}

	/**
	 * @return proxyHost
	 */
	public String getFtpProxy() {
		return this.ftpProxy;
	}

	/**
	 * @return proxyport
	 */
	public Integer getFtpProxyPort() {
		return this.ftpProxyPort;
	}

	/**
	 * @return httpProxy
	 */
	public String getHttpProxy() {
		return this.httpProxy;
	}

	/**
	 * @return httpPort
	 */
	public Integer getHttpProxyPort() {
		return this.httpProxyPort;
	}

	/**
	 * @return logfilesize
	 */
	public Long getLogfilesize() {
		return this.logfilesize;
	}

	/**
	 * @return loglevel
	 */
	public Integer getLogLevel() {
		return this.logLevel;
	}

	/**
	 * @return name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @return share projects
	 */
	public Boolean isShareProjects() {
		return this.shareProjects;
	}

}
