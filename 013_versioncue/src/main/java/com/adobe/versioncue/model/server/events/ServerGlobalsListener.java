package com.adobe.versioncue.model.server.events;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.StartupManager;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferencesService;
import com.adobe.versioncue.model.ModelPlugin;

import java.io.IOException;

/**
 *   Listens for <code>IServerGlobalsEvent</code> events.
 *   <p>
 *   On a change the Core preferences are reloaded and the log service is
 *   refreshed.
 */
public class ServerGlobalsListener implements IServerGlobalsListener
{
  /**
   *   Invoked when the source IServerGlobals object has been changed.
   *
   *   @param event  the serverGlobals event
   */
  public void globalsChanged( IServerGlobalsEvent event )
  {
    IPreferencesService prefs;

    // Ensure the Core preferences are reloaded.
    try
    {
      // Logging is refreshed only after the preferences load succeeds. An IOException skips the
      // refresh and is only logged; other exceptions reach the caller of fireChanged.
      prefs = Core.getInstance().getPreferencesService();
      prefs.load();

      // Notify logging of the change.
      StartupManager.invoke( "AdobeFramework:name=LogService,type=internal", "refresh" );
    }
    catch ( IOException e )
    {
      ILog log = ModelPlugin.getInstance().getLog();
      log.error( this, "Failed to reload preferences.", e );
    }
  }
}
