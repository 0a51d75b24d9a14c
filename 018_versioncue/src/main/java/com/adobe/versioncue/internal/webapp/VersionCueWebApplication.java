/*
 * Sets up each web application context the embedded Tomcat creates. It reorders the valve pipeline
 * so that the initial-config valve and this module's two authentication valves run ahead of the
 * remaining valves, then installs the realm and a login configuration. It also gives the context a
 * file-backed persistent session manager, which is kept in a static field so touchSession can
 * refresh a session's last-access time by id. LoginConfigProxy chooses BASIC or DIGEST from the
 * LDAP preference on each call, and VersionCueBasicAuthenticator performs Basic authentication
 * against the context's realm.
 */
package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.tomcat.IWebApplication;
import com.adobe.versioncue.webapp.InitialConfigValve;
import com.adobe.versioncue.webapp.WebappPlugin;
import com.adobe.versioncue.webapp.WebappUtils;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Authenticator;
import org.apache.catalina.Context;
import org.apache.catalina.HttpRequest;
import org.apache.catalina.HttpResponse;
import org.apache.catalina.Manager;
import org.apache.catalina.Pipeline;
import org.apache.catalina.Session;
import org.apache.catalina.Valve;
import org.apache.catalina.authenticator.BasicAuthenticator;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.deploy.LoginConfig;
import org.apache.catalina.session.FileStore;
import org.apache.catalina.session.PersistentManager;

public class VersionCueWebApplication implements IWebApplication
{
   private static final String REALM_NAME = "Adobe Version Cue";

   /**
    * Manager of the last context created; touchSession needs contextCreated to have run first.
    */
   private static Manager manager;

   public void contextCreated(Context context)
   {
      if (context instanceof StandardContext)
      {
         Pipeline pipeline = ((StandardContext)context).getPipeline();
         Valve[] valves = pipeline.getValves();

         // remove default valve
         for (int i = 1; i < valves.length; i++)
         {
            pipeline.removeValve(valves[i]);
         }

         // add in order:
         pipeline.addValve(new InitialConfigValve());
         // Indices 0 and 1 depend on getAuthenticationValves returning two valves;
         // VersionCueBasicValve runs before the authenticator.
         Valve[] authenticationValves = getAuthenticationValves();
         pipeline.addValve(authenticationValves[0]);
         pipeline.addValve(authenticationValves[1]);
         // add all valves except authenticator(s)
         for (int i = 1; i < valves.length; i++)
         {
            // Existing authenticators are not restored, so only the ones added above authenticate.
            // The basic valve is skipped because the pipeline already runs it after all added
            // valves.
            if (!(valves[i] instanceof Authenticator)
               && valves[i] != pipeline.getBasic())
            {
               pipeline.addValve(valves[i]);
            }
         }

         context.setRealm(new VersionCueRealm());
         context.setLoginConfig(getLoginConfig());
      }

      // The -1 values disable the active-session limit and idle swapping and backup; sessions are
      // not saved across a restart.
      PersistentManager persistentManager = new PersistentManager();
      persistentManager.setDistributable(false);
      persistentManager.setSaveOnRestart(false);
      persistentManager.setMaxActiveSessions(-1);
      persistentManager.setMinIdleSwap(-1);
      persistentManager.setMaxIdleSwap(-1);
      persistentManager.setMaxIdleBackup(-1);
      persistentManager.setStore(new FileStore());
      context.setManager(persistentManager);
      manager = persistentManager;
   }

   /**
    * A null id, or an id with no session, does nothing; store I/O errors are logged.
    */
   public static void touchSession(String sessionId)
   {
      if (sessionId == null)
      {
         return;
      }

      assert manager != null;

      try
      {
         Session tomcatSession = manager.findSession(sessionId);
         if (tomcatSession != null)
         {
            tomcatSession.access();
         }
      }
      catch (IOException e)
      {
         WebappPlugin.getInstance().getLog().error(VersionCueWebApplication.class,
               "touchSession()", e);
      }
   }

   public Valve[] getAuthenticationValves()
   {
      return new Valve[]{new VersionCueBasicValve(), new VersionCueBasicAuthenticator()};
   }

   public LoginConfig getLoginConfig()
   {
      return new LoginConfigProxy();
   }

   public IPreferences getPreferences()
   {
      return WebappPlugin.getInstance().getPreferences();
   }

   public boolean isLDAPEnabled()
   {
      IPreferences serverPreferences = Core.getInstance().getServerPreferences();
      return serverPreferences.getBoolean("LDAPEnabled");
   }

   public class LoginConfigProxy extends LoginConfig
   {
      private static final long serialVersionUID = 1L;

      @Override
      public String getRealmName()
      {
         return REALM_NAME;
      }

      /**
       * Read on each call, so changing the LDAP preference switches the method without rebuilding
       * the context.
       */
      public String getAuthMethod()
      {
         if (isLDAPEnabled())
         {
            return "BASIC";
         }
         return "DIGEST";
      }
   }

   public class VersionCueBasicAuthenticator extends BasicAuthenticator
   {
      /**
       * An existing principal is accepted, and linked to any SSO session. Failing that, SSO
       * reauthentication is tried, then the Basic credentials are checked against the realm and
       * registered on success. Otherwise a 401 with a WWW-Authenticate challenge is sent and false
       * is returned.
       */
      public boolean authenticate(HttpRequest request,
            HttpResponse response, LoginConfig config)
            throws IOException
      {
         ILog log = WebappPlugin.getInstance().getLog();
         Principal principal = ((HttpServletRequest)request.getRequest()).getUserPrincipal();
         String ssoId = (String)request.getNote("org.apache.catalina.request.SSOID");
         if (principal != null)
         {
            if (log.getLevel() == ILog.DEBUG)
            {
               log.debug(principal, "Already authenticated '" +
                  principal.getName() + '\'');
            }

            // associate the session with any existing SSO session
            if (ssoId != null)
            {
               associate(ssoId, getSession(request, true));
            }

            return true;
         }
         if (ssoId != null)
         {
            if (log.getLevel() == ILog.DEBUG)
            {
               log.debug(this, "SSO Id " + ssoId +
                  " set; attempting " +
                  "reauthentication");
            }
            // Try to reauthenticate using data cached by SSO. If this fails,
            // the user has to be prompted for a logon.
            if (reauthenticateFromSSO(ssoId, request))
            {
               return true;
            }
         }
         HttpServletRequest hreq = (HttpServletRequest)request.getRequest();
         HttpServletResponse hres = (HttpServletResponse)response.getResponse();

         String[] credentials = WebappUtils.parseBasicCredentials(request.getAuthorization());
         principal = context.getRealm().authenticate(credentials[0], credentials[1]);

         if (principal != null)
         {
            register(request, response, principal,
               "BASIC", credentials[0], credentials[1]);
            return true;
         }

         StringBuffer sb = new StringBuffer("Basic realm=\"");
         String realmName = config.getRealmName();
         if (realmName == null)
         {
            // Without a configured realm name, the challenge falls back to the server's host and
            // port, such as "host:8080".
            realmName = hreq.getServerName() + ':' +
                  hreq.getServerPort();
         }
         sb.append(realmName);
         sb.append('\"');
         hres.setHeader("WWW-Authenticate", sb.toString());

         hres.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
         return false;
      }
   }
}
