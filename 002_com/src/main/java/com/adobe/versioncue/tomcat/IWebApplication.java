package com.adobe.versioncue.tomcat;

import javax.servlet.ServletException;

import org.apache.catalina.Context;

/**
 * VersionCue WebApplication Extension interface
 */
public interface IWebApplication {

	/**
	 * Callback method that will be executed right after a new Web Application context got created.
	 * 
	 * @see org.apache.catalina.Context
	 * 
	 * @param theContext
	 * 			The newly created WebContext
	 * 
	 * @throws ServletException
	 */
	public void contextCreated(Context theContext) throws ServletException;

}
