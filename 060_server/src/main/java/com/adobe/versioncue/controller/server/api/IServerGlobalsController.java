/*
 * Declares a controller that reads the server-wide settings, replaces them from a
 * ServerGlobalsParameter, and exposes the FTP and HTTP connection options. Each of the three
 * operations reports failure as a ServerGlobalsException. The nested Key interface lists the
 * string keys that name each setting.
 */
package com.adobe.versioncue.controller.server.api;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.server.api.parameter.ServerGlobalsParameter;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.utils.iohandler.IIOGlobalFTPHTTPConnectionOptions;

public interface IServerGlobalsController extends IController {

	public IServerGlobals getServerGlobals() throws ServerGlobalsException;

	public IServerGlobals setServerGlobals(ServerGlobalsParameter parameter) throws ServerGlobalsException;

	public IIOGlobalFTPHTTPConnectionOptions getConnectionOptions() throws ServerGlobalsException;

	//Server globals keys
	public interface Key {

		/**
		 * The values are lower-case, underscore-separated strings, and code matching keys must use
		 * these exact values rather than the constant names.
		 */
		public static String AUTH_ACCESS_ONLY = "auth_access_only";
		public static String HTTP_PROXY = "http_proxy";
		public static String HTTP_PROXY_PORT = "http_proxy_port";
		public static String FTP_PROXY = "ftp_proxy";
		public static String FTP_PROXY_PORT = "ftp_proxy_port";
		public static String GROUPSIZE = "groupsize";
		public static String SHARE_PROJECTS = "share_projects";
		public static String SERVER_NAME = "server_name";
		public static String LOGLEVEL = "loglevel";
		public static String COMPRESS_LOGS = "compress_logs";
		public static String LOGSIZE = "logsize";
	}

}
