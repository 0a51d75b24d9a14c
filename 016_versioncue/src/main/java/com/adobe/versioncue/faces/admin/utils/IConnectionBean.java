/*
 * Bean contract for remote connection settings: a protocol among the PROTOCOL_ codes, server URL,
 * port, directory and credentials, plus read-only flags for passive mode, proxy use and root path
 * creation.
 */
package com.adobe.versioncue.faces.admin.utils;

public interface IConnectionBean {
	// Transport protocol
	public static final int PROTOCOL_NONE = 0;
	public static final int PROTOCOL_FILE = 1;
	public static final int PROTOCOL_FTP = 2;
	public static final int PROTOCOL_WEBDAV = 3;
	public static final int PROTOCOL_PAX = 4;
	
	// Default ports
	public static final int DEFAULT_SERVER_PORT_FTP = 21;
	/**
	 * Standard port values for FTP and WebDAV; nothing in this interface applies them.
	 */
	public static final int DEFAULT_SERVER_PORT_WEBDAV = 80;

	public int getProtocol();
	public void setProtocol(int protocol);
	public String getServerUrl();
	public void setServerUrl(String serverUrl);
	public int getServerPort();
	public void setServerPort(int serverPort);
	public String getServerDir();
	public void setServerDir(String serverDir);
	public String getServerUser();
	public void setServerUser(String serverUser);
	public String getServerPassword();
	public void setServerPassword(String serverPassword);
	public boolean isUsePassive();
	public boolean isUseProxy();
	public boolean isCreateRootPath();
	
}
