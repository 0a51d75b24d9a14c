/*
 * Runs as a WebLogic startup class. It checks that the configFile, persistenceHome and
 * serverClasses arguments are present and non-empty, reads the server name from the local
 * MBeanHome, and then drives the DDCServiceMgr singleton through its configuration and start steps
 * in a fixed order. Any failure is printed and rethrown, so the server sees the startup as failed.
 */
package com.melmera.ddc.bootstrap.weblogic;

import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.log.weblogic.WLSLog;

import java.util.Hashtable;

import javax.naming.InitialContext;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;
import weblogic.management.MBeanHome;

/**
 * WebLogic-specific class used during start-up of the EdgeXtend service. 
 * 
 */
public class WLSServerStartup implements T3StartupDef
{
    private T3ServicesDef services;

    public void setServices(T3ServicesDef services) {

        this.services = services;
    }
         
/**
 * Returns "ok" only after every step succeeds. A missing or empty argument throws before the
 * manager is initialized.
 */
public String startup(String name, Hashtable args) throws Exception {
        try
        {
            String configFile = (String)args.get("configFile");
            if (configFile==null || configFile.equals(""))
                throw new Exception("Required configuration file URL "+
                                    "value not specified for EdgeXtend Startup class");
            
            String persistenceHome = (String)args.get("persistenceHome");
            if (persistenceHome==null || persistenceHome.equals(""))
                throw new Exception("Required persistenceHome "+
                                    "value not specified for EdgeXtend Startup class");
            
            String serverClasses = (String)args.get("serverClasses");
            if (serverClasses==null || serverClasses.equals(""))
                throw new Exception("Required serverClasses "+
                                    "value not specified for EdgeXtend Startup class");

            InitialContext ic = new InitialContext();
            // The local MBeanHome is looked up by its well-known JNDI name only to learn which
            // server this code runs in.
            MBeanHome mbeanHome = (MBeanHome)ic.lookup("weblogic.management.home.localhome");   
            String serverName = mbeanHome.getMBeanServer().getServerName();
            WLSLog wlsLog = new WLSLog("DataXtend");              

			// initialize must run before any getInstance call. The password helper name comes from
			// the ps.passwordHelper system property and is passed as null when that property is
			// unset.
			DDCServiceMgr.initialize(serverName, wlsLog, true);      
        	DDCServiceMgr.getInstance().parseConfigFile(configFile, persistenceHome);
        	DDCServiceMgr.getInstance().configurePasswordHelper(System.getProperty("ps.passwordHelper"));
        	DDCServiceMgr.getInstance().configureServersInfo();
        	DDCServiceMgr.getInstance().configureDBConnections();   
        	DDCServiceMgr.getInstance().configureCacheSyncService(); 
			DDCServiceMgr.getInstance().registerClasses(serverClasses);       	
            DDCServiceMgr.getInstance().startDirectAlert();
        	DDCServiceMgr.getInstance().start();
            return "ok";
        }
        catch (Exception e)
        {
            // The exception is both printed and rethrown unchanged.
            System.out.println("DataXtend startup detected error."+
                                    "\nException: "+e);
             e.printStackTrace();                                   
             throw e;
        }
    }
}
