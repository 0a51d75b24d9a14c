package com.adobe.versioncue.migration;

import com.adobe.versioncue.tomcat.IWebApplication;
import com.adobe.versioncue.webapp.BauhausRealm;

import javax.servlet.ServletException;

import org.apache.catalina.Context;

/**
 * web application for doing the migration work
 * 
 * 
 */
public class MigrationWebApplication implements IWebApplication {
	
    /**
     * Path and document base are both null; installing the realm in contextCreated is the only
     * setup done here.
     */
    public String getPath() {
        return null;
    }

    public String getDocBase() {
        return null;
    }

    public void contextCreated(Context context) throws ServletException {
    	// install our realm on the context
    	context.setRealm(new BauhausRealm());
    }
}
