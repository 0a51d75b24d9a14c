/*
 * Implements the web application callback with an empty contextCreated, so it does nothing.
 */
package com.adobe.versioncue.debug.ui;

import com.adobe.versioncue.tomcat.IWebApplication;

import javax.servlet.ServletException;

import org.apache.catalina.Context;

public class WebApplication implements IWebApplication
{
    public void contextCreated(Context tomcatWebapp) throws ServletException
    {
    }
}
