/*
 * Starts the service manager as a WebSphere custom service. initialize reads the configuration URL
 * from the property WebSphere supplies under its external config URL key, along with
 * persistenceHome and serverClasses, then initializes and starts the DDCServiceMgr singleton.
 * shutdown stops it.
 */
package com.melmera.ddc.bootstrap.websphere;

import com.ibm.websphere.runtime.CustomService;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.log.websphere.WASLog;

import java.util.Properties;

public class WASCustomService implements CustomService
{
  
    public void initialize(Properties props) throws Exception {
        
         String configFile = 
             (String) props.get("com.ibm.websphere.runtime.CustomService.externalConfigURLKey");
         // The three required values are checked before the try block. A missing one therefore
         // throws before the manager is touched and without a printed stack trace.
         if (configFile==null || configFile.equals("")) 
             throw new Exception("Required configuration file URL "+
                                          "value not specified for EdgeXtend Custom Service");

         String persistenceHome = (String)props.get("persistenceHome");
         if (persistenceHome == null || persistenceHome.equals(""))
            throw new Exception("Required persistenceHome value not "+
                                               "specified for EdgeXtend Custom Service");
         String serverClasses = (String)props.get("serverClasses");
         if (serverClasses==null || serverClasses.equals(""))
             throw new Exception("Required serverClasses "+
                                 "value not specified for EdgeXtend Custom Service");

	     // serverName is not checked and is passed to initialize as is, null if the property is
	     // absent.
	     String serverName = (String)props.get("serverName");
         try {
              WASLog log = new WASLog("DataXtend");  
         	  // initialize must precede every getInstance call. The remaining steps run in this
         	  // fixed order, and any exception is printed and rethrown.
         	  DDCServiceMgr.initialize(serverName, log, true);
          	  DDCServiceMgr.getInstance().parseConfigFile(configFile, persistenceHome);
          	  DDCServiceMgr.getInstance().configurePasswordHelper(System.getProperty("ps.passwordHelper"));
          	  DDCServiceMgr.getInstance().configureServersInfo();
          	  DDCServiceMgr.getInstance().configureDBConnections();
          	  DDCServiceMgr.getInstance().configureCacheSyncService();
          	  DDCServiceMgr.getInstance().registerClasses(serverClasses);
          	  DDCServiceMgr.getInstance().startDirectAlert();
                DDCServiceMgr.getInstance().start();
         }catch (Exception e){
              e.printStackTrace();
              throw e;
         }
        
    }
    
    /**
     * getInstance is called without a check, so this depends on initialize having run first.
     */
    public void shutdown() throws Exception {

         try {
    	      DDCServiceMgr.getInstance().shutdown();
         }catch (Exception e){
              e.printStackTrace();
              throw e;
         }
    }  
}
