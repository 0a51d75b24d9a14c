package com.adobe.versioncue.faces.beans;

import com.adobe.versioncue.aum.AUM;
import com.adobe.versioncue.aum.IUpdateManager;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.controller.server.api.ServerGlobalsException;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.faces.IMessageCodes;
import com.adobe.versioncue.faces.UIComponent;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.utils.LocalMode;
import com.adobe.versioncue.persistence.PersistenceComponent;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * ServerInfoBean provides the functionality to access
 * the additional information about the server instance
 * Amaretti runs on.
 */
public class ServerInfoBean extends BaseBean
{

  /**
   * getBeanName returns this name, so session and request map entries use it as their key.
   */
  public static final String BEAN_NAME = "serverInfoBean";

  /**
   * ServerGlobals
   */
  private IServerGlobals serverGlobals = null;

  /**
   * @see com.adobe.versioncue.faces.beans.BaseBean#getBeanName()
   */
  @Override
  public String getBeanName()
  {
    return BEAN_NAME;
  }

  /**
   * Returns the URL of the server.
   *
   * @return The server URL, or an empty string if it is not available.
   */
  public String getServerUrl()
  {
    try
    {
      IServerGlobals globals = getServerGlobals();
      // Returns an empty string both when the globals are unavailable and when the lookup throws
      // ModelException.
      return globals != null ? globals.getServerUrl() : "";
    }
    catch (ModelException e)
    {
      return "";
    }
  }

  public String getAuthenticationMethod()
  {
    boolean useExternalAuthenticator = isUseExternalAuthenticator();
    // Basic when "LDAPEnabled" is set in the server preferences, Digest otherwise.
    String authorizationMethod = (useExternalAuthenticator ? "Basic" : "Digest" );
    return authorizationMethod;
  }

  public boolean isUseExternalAuthenticator()
  {
    IPreferences serverPreferences = Core.getInstance().getServerPreferences();
    return serverPreferences.getBoolean( "LDAPEnabled" );
  }

  /**
   * Returns the Product Name.
   *
   * @return java.lang.String The Product Name.
   */
  public String getProductName()
  {
    return Core.getProductName();
  }

  /**
   * Returns the Product Version.
   *
   * @return java.lang.String The Product Version.
   */
  public String getProductVersion()
  {
    return Core.getProductVersion();
  }

  /**
   * Returns the Build Number.
   *
   * @return java.lang.String The Build Number.
   */
  public String getBuildNo()
  {
    return Core.getBigBuildNr();
  }

  /**
   * Returns the Name and Version of the Operating System the Version Cue server runs on.
   *
   * @return java.lang.String The Name and Version of the Operating System the Version Cue server runs on.
   */
  public String getServerOS()
  {
    StringBuilder infostr = new StringBuilder();
    // The format is "os.name (os.version / os.arch)", e.g. "Linux (5.4 / amd64)".
    infostr.append(System.getProperty("os.name"));
    infostr.append(" (");
    infostr.append(System.getProperty("os.version"));
    infostr.append(" / ");
    infostr.append(System.getProperty("os.arch"));
    infostr.append(")");
    return infostr.toString();
  }

  /**
   * Returns the Version of the JavaVM.
   *
   * @return java.lang.String The Version of the JavaVM.
   */
  public String getJavaVMVersion()
  {
    return System.getProperty("java.version");
  }

  /**
   * Returns the server's default Locale, displayed in the user's language
   * (with the US English name appended for non-US users).
   *
   * @return java.lang.String The server's Locale.
   */
  public String getServerLocale()
  {
    Locale clientLocale = Context.currentContext().getLocale();
    // The server default locale is named in the client's language. For a German client on a US
    // server this gives "Englisch (Vereinigte Staaten) [English (United States)]".
    StringBuilder infostr = new StringBuilder( Locale.getDefault().getDisplayName( clientLocale ) );
    // For US clients the first name is already in US English, so no bracketed part is added.
    if(!clientLocale.equals(Locale.US)) {
      infostr.append(" [");
      infostr.append(Locale.getDefault().getDisplayName(Locale.US));
      infostr.append(']');
    }
    return infostr.toString();
  }

  /**
   * Returns the Time at which the Version Cue server has been started.
   *
   * @return java.util.Date The Time at which the Version Cue server has been started.
   */
  public Date getStarttime()
  {
    return Core.getStarttime();
  }

  /**
   * Returns the Time the Version Cue server runs.
   *
   * @return java.lang.String The Time the Version Cue server runs.
   */
  public String getUptime()
  {
    StringBuilder infostr = new StringBuilder();
    long diff, secs, mins, hrs;
    // Elapsed milliseconds are split into days and zero-padded hh:mm:ss. For example, 90061000 ms
    // gives "1 day 01:01:01" and 200000000 ms gives "2 days 07:33:20".
    diff = new Date().getTime() - Core.getStarttime().getTime();
    diff /= 1000;
    secs = diff % 60;
    diff /= 60;
    mins = diff % 60;
    diff /= 60;
    hrs  = diff % 24;
    diff /= 24;
    // The days part is left out when it is zero. Hours are taken modulo 24, so they stay within 0
    // to 23.
    if (diff > 1) {
      infostr.append(diff).append(" days ");
    } else if (diff == 1) {
      infostr.append("1 day ");
    }
    if (hrs < 10) { infostr.append('0'); }
    infostr.append(hrs);
    infostr.append(':');
    if (mins < 10) { infostr.append('0'); }
    infostr.append(mins);
    infostr.append(':');
    if (secs < 10) { infostr.append('0'); }
    infostr.append(secs);
    return infostr.toString();
  }

  /**
   * Returns the Underlying persistence (Database) Name and Version.
   *
   * @return java.lang.String The Underlying persistence (Database) Name and Version.
   */
  public String getDatabase()
  {
    return PersistenceComponent.getDatabaseVersion();
  }

  /**
   * Returns the Name of the current Version Cue server.
   *
   * @return java.lang.String The Name of the current Version Cue server.
   */
  public String getServerName()
  {
    try
    {
      // The lookup runs through Context.run with the server default locale. Cancellation and
      // InvocationTargetException both give an empty string, just like missing globals.
      return (String)Context.run( new IContextRunnable()
      {
        public Object run()
        {
          try
          {
            if ( getServerGlobals() == null )
              return "";
            else
              return getServerGlobals().getName();
          }
          catch (ModelException e)
          {
            return "";
          }
        }
      }, Locale.getDefault() );
    }
    catch( OperationCanceledException e )
    {
      return "";
    }
    catch( InvocationTargetException e )
    {
      return "";
    }
  }

  /**
   * Returns the mount URL for webDAV.
   *
   * @return java.lang.String The mount URL for webDAV.
   */
  public String getWebdavUrl()
  {
    try
    {
      // The result is the WebDAV URL followed directly by the localized project name, with no
      // separator added.
      String projectName = new MessageResource().get(IMessageCodes.TXT_WEBDAVPROJECTNAME);
      IServerGlobals serverGlobals = getServerGlobals();
      // Missing globals or a ModelException give an empty string rather than a partial URL.
      if ( serverGlobals == null )
        return "";
      else
        return serverGlobals.getWebDAVUrl() + projectName;
    }
    catch (ModelException e)
    {
      return "";
    }
  }

  /**
   * Returns the information, if the Version Cue server runs in local mode.
   *
   * @return boolean If true, the server runs in local mode; if false, the server runs in remote mode.
   */
  public boolean isLocal()
  {
    return LocalMode.isLocal();
  }

  /**
   * Returns <code>true</code> if updates have been loaded and are available for installation.
   * @return <code>true</code> if updates have been loaded and are available for installation. 
   * Otherwise <code>false</code>
   */
  public boolean isUpdatesAvailable()
  {
    boolean result = false;

    try
    {
      IUpdateManager updateMgr = AUM.getInstance().getUpdateManager();
      // A null update manager, or any exception while checking, counts as no updates available.
      result = (updateMgr != null) && updateMgr.updatesAvailable();
    }
    catch (Exception e)
    {
      // ignore the exception, just return false;
    }

    return result;
  }

  public boolean isClientSafari()
  {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    String userAgent = (String)context.getRequestHeaderMap().get("User-Agent");
    // This is a case-insensitive substring match for "safari" in User-Agent. A missing header
    // gives false.
    return userAgent != null && userAgent.toLowerCase().indexOf("safari") >= 0;
  }

  public boolean isClientMozilla()
  {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    String userAgent = (String)context.getRequestHeaderMap().get("User-Agent");
    // This tests User-Agent for "firefox", case-insensitively. A missing header gives false.
    return userAgent != null && userAgent.toLowerCase().indexOf("firefox") >= 0;
  }

  public TimeZone getTimeZone()
  {
    return TimeZone.getDefault();
  }

  /**
   * Returns the IServerGlobals instance.
   *
   * @return IServerGlobals
   * @see com.adobe.versioncue.model.server.IServerGlobals
   */
  private synchronized IServerGlobals getServerGlobals()
  {
    // The globals are cached after the first successful lookup. After a ServerGlobalsException the
    // field stays null, so the next call tries again. The method is synchronized, so concurrent
    // callers do not run overlapping lookups.
    if (serverGlobals == null)
    {
      try
      {
        ControllerCore core = ControllerCore.getInstance();
        IServerGlobalsController serverCtl = core.getController( IServerGlobalsController.class );
        serverGlobals = serverCtl.getServerGlobals();
      }
      catch (ServerGlobalsException sge)
      {
        UIComponent.getInstance().getLog().error(this, "error initalizing serverglobals", sge);
      }
    }
    return serverGlobals;
  }

  /**
   * Retrieve the language to render the next Page.
   */
  public Locale getLocale() {
    // This is the context locale, not the server default used by getServerLocale.
    return Context.currentContext().getLocale();
  }

  /**
   * Always <code>true</code>.
   */
  public boolean isAmaretti() {
    return true;
  }

}

// end of class
