package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.admin.utils.IConnectionBean;
import com.adobe.versioncue.faces.beans.BaseBean;

/**
 * Holds the connection settings for exporting a project through IConnectionBean.
 */
public class ProjectExportBean extends BaseBean implements
		IConnectionBean {

	public final static String BEAN_NAME = "projectExportBean";

	private String projectName;

	private int protocol;

	private String serverUrl;

	private String serverDir;

	private String serverUser;

	private String serverPassword;
	
	private Integer serverPort;
	
	private boolean useProxy;
	
	private boolean usePassive;

	/**
	 * Constructor
	 */
	public ProjectExportBean() {
		// The project name starts as an empty string, not null. The proxy and passive flags start
		// off.
		this.projectName ="";
		this.useProxy =false;
		this.usePassive =false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.faces.beans.BaseBean#getBeanName()
	 */
	public String getBeanName() {

		return BEAN_NAME;
	}

	/**
	 * @param projectName
	 *            The projectName to set.
	 */
	public void setProjectName(String projectName) {

		this.projectName = projectName;
	}

	public String getProjectName() {

		return this.projectName;
	}

	/**
	 * @return Returns the protocol.
	 */
	public int getProtocol() {

		return protocol;
	}

	/**
	 * @param protocol
	 *            The protocol to set.
	 */
	public void setProtocol(int protocol) {

		this.protocol = protocol;
	}

	/**
	 * @return Returns the serverDir.
	 */
	public String getServerDir() {

		return serverDir;
	}

	/**
	 * @param serverDir
	 *            The serverDir to set.
	 */
	public void setServerDir(String serverDir) {

		this.serverDir = serverDir;
	}

	/**
	 * @return Returns the serverPassword.
	 */
	public String getServerPassword() {

		return serverPassword;
	}

	/**
	 * @param serverPassword
	 *            The serverPassword to set.
	 */
	public void setServerPassword(String serverPassword) {

		this.serverPassword = serverPassword;
	}
	

	/**
	 * @return Returns the serverPort, defaulting by protocol.
	 */
	public int getServerPort() {
		// The port is defaulted on the first read from the current protocol: 2 gives 21, 3 gives
		// 80, anything else 0. The default is then fixed. For example, protocol 2 followed by
		// getServerPort() gives 21, and a later setProtocol(3) still reads 21.
		if(serverPort ==null)
			if (getProtocol() == PROTOCOL_FTP)
				serverPort = new Integer(DEFAULT_SERVER_PORT_FTP);
			else if (getProtocol() == PROTOCOL_WEBDAV)
				serverPort =new Integer(DEFAULT_SERVER_PORT_WEBDAV);
			else
				serverPort =new Integer(0);
		return serverPort.intValue();
	}
	
	/**
	 * @param serverPort The serverPort to set.
	 */
	public void setServerPort(int serverPort) {
		// An explicit port replaces any default and stops protocol-based defaulting.
		this.serverPort =new Integer(serverPort);
	}

	/**
	 * @return Returns the serverUrl.
	 */
	public String getServerUrl() {

		return serverUrl;
	}

	/**
	 * @param serverUrl
	 *            The serverUrl to set.
	 */
	public void setServerUrl(String serverUrl) {

		this.serverUrl = serverUrl;
	}

	/**
	 * @return Returns the serverUser.
	 */
	public String getServerUser() {

		return serverUser;
	}

	/**
	 * @param serverUser
	 *            The serverUser to set.
	 */
	public void setServerUser(String serverUser) {

		this.serverUser = serverUser;
	}

	
	/**
	 * @return Returns the usePassive.
	 */
	public boolean isUsePassive() {
		return usePassive;
	}
	
	/**
	 * @param usePassive The usePassive to set.
	 */
	public void setUsePassive(boolean usePassive) {
		this.usePassive = usePassive;
	}
	
	/**
	 * @return Returns the useProxy.
	 */
	public boolean isUseProxy() {
		return useProxy;
	}
	
	/**
	 * @param useProxy The useProxy to set.
	 */
	public void setUseProxy(boolean useProxy) {
		this.useProxy = useProxy;
	}
	
	/**
	 * Always true, so export always asks for the root path to be created.
	 */
	public boolean isCreateRootPath() {
		return true;
	}

}
