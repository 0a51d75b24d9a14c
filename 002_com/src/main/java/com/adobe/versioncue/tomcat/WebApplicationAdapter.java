/*
 * Abstract base for web applications that receive their Tomcat context when it is created.
 */
package com.adobe.versioncue.tomcat;

import javax.servlet.ServletException;

import org.apache.catalina.Context;

public abstract class WebApplicationAdapter implements IWebApplication {

	public abstract void contextCreated(Context context) throws ServletException;

}
