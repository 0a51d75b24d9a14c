/*
 * Configures a Tomcat context for the server-details web application: it rebuilds the valve
 * pipeline so a ServerConfiguredValve follows directly after the first valve, then installs a
 * persistent session manager backed by a FileStore.
 */
package com.adobe.versioncue.service.serverdetails;

import com.adobe.versioncue.tomcat.IWebApplication;
import com.adobe.versioncue.webapp.api.ServerConfiguredValve;

import org.apache.catalina.Authenticator;
import org.apache.catalina.Context;
import org.apache.catalina.Pipeline;
import org.apache.catalina.Valve;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.session.FileStore;
import org.apache.catalina.session.PersistentManager;

public class ServerDetailsWebApplication implements IWebApplication {

	public void contextCreated(Context context) {
		
        if (context instanceof StandardContext) {
            Pipeline pipeline = ((StandardContext)context).getPipeline();

			Valve[] valves = pipeline.getValves();
			// remove all valves except the first one
			for (int v = 1; v < valves.length; v++) {
				pipeline.removeValve(valves[v]);
			}
			// add our special valve
			pipeline.addValve(new ServerConfiguredValve());
			
			// add back the removed valves, except authenticators and the basic valve
			for (int v = 1; v < valves.length; v++){
				// Authenticator valves and the pipeline's basic valve are not added back, so the
				// rebuilt pipeline has no authentication step among the re-added valves.
				if (valves[v] instanceof Authenticator || valves[v] == pipeline.getBasic() ){
					continue;
				}
				pipeline.addValve(valves[v]);
			}
		}
        
		PersistentManager manager = new PersistentManager();
		manager.setDistributable(false);
		manager.setSaveOnRestart(false);
		// Each -1 turns off that limit or interval, so active sessions are not capped and idle
		// sessions are neither swapped out nor backed up to the store.
		manager.setMaxActiveSessions(-1);
		manager.setMinIdleSwap(-1);
		manager.setMaxIdleSwap(-1);
		manager.setMaxIdleBackup(-1);

		manager.setStore(new FileStore());
		
		context.setManager(manager);
	}
}
