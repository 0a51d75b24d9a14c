/*
 * Sets up each web context. For a StandardContext it rebuilds the valve pipeline so
 * ServerConfiguredValve, ServerAccessibleValve and VersionCueBasicAuthenticator run early, and it
 * installs VersionCueRealm and a fixed BASIC login config. Every context gets a PersistentManager
 * with a FileStore. That manager is kept in a static field, which touchSession uses to refresh a
 * session's last-access time.
 */
package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.tomcat.IWebApplication;
import com.adobe.versioncue.webapp.internal.api.Activator;

import java.io.IOException;

import org.apache.catalina.Authenticator;
import org.apache.catalina.Context;
import org.apache.catalina.Manager;
import org.apache.catalina.Pipeline;
import org.apache.catalina.Session;
import org.apache.catalina.Valve;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.deploy.LoginConfig;
import org.apache.catalina.session.FileStore;
import org.apache.catalina.session.PersistentManager;

public class VersionCueWebApplication implements IWebApplication {
	
	private static Manager manager;
	
	public void contextCreated( Context context ) {
		if( context instanceof StandardContext ) {
			// Move some valves to carefully control the chain of responsibility
			Pipeline pipeline = ((StandardContext) context).getPipeline();
			Valve[] valves = pipeline.getValves();
			
			// The loop starts at 1, so only the first valve stays ahead of the added ones.
			for( int i=1; i<valves.length; i++ ) {
				pipeline.removeValve( valves[i] );
			}

			pipeline.addValve( new ServerConfiguredValve() );
			pipeline.addValve( new ServerAccessibleValve() );
			// add our authenticator...
			pipeline.addValve( new VersionCueBasicAuthenticator() );
			// re-add the removed valves, skipping other authenticators and the basic valve
			for( int i=1; i<valves.length; i++ ) {
				// Example: with valves [A, Auth, B], removal leaves [A], and the additions give
				// [A, Configured, Accessible, VersionCueBasicAuth]. Auth is skipped here, and B is
				// re-added, so only the Version Cue authenticator authenticates.
				if( ( valves[i] instanceof Authenticator ) || ( valves[i]==pipeline.getBasic() ) ) {
					continue;
				}
			
				pipeline.addValve( valves[i] );
			}
			
			context.setRealm( new VersionCueRealm() );
			context.setLoginConfig( new LoginConfigProxy() );
		}
		
		final PersistentManager persistentManager = new PersistentManager();
		persistentManager.setDistributable(false);
		persistentManager.setSaveOnRestart(false);
		persistentManager.setMaxActiveSessions(-1); // unlimited
		persistentManager.setMinIdleSwap( -1 );
		persistentManager.setMaxIdleSwap( -1 );
		persistentManager.setMaxIdleBackup( -1 );
		persistentManager.setStore(new FileStore());
		context.setManager(persistentManager);
		// The field holds the manager of the most recently created context, so touchSession finds
		// sessions only there.
		manager = persistentManager;
	}

	/**
	 * Fixes the realm name and BASIC method; the authenticator puts this realm name in its 401
	 * challenge.
	 */
	public class LoginConfigProxy extends LoginConfig {
		private static final String REALM_NAME = "Adobe Version Cue";
		
        private static final long serialVersionUID = 1L;
        
		@Override
		public String getRealmName() {
			return REALM_NAME;
		}
		
		public String getAuthMethod() {
			return "BASIC";
		}
	}

	public static void touchSession(String sessionId) {
		// A null id is ignored, as is an id with no matching session; lookup failures are logged.
		if (sessionId == null) {
			return;
		}
		assert manager != null;
		try {
			final Session tomcatSession = manager.findSession(sessionId);
			if (tomcatSession != null) {
			    // adjust the last accessed time 
			    tomcatSession.access();
			}
		} catch (IOException e) {
			Activator.getInstance().getLog().error(VersionCueWebApplication.class, "touchSession()", e);
		}
	}
	
}
