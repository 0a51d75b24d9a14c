package com.adobe.versioncue.model.server.events;

/**
 *   A listener that responds to <code>IServerGlobalsEvent</code> events.
 */
public interface IServerGlobalsListener
{
  /**
   *   Invoked when the source IServerGlobals object has been changed.
   *
   *   @param event  the serverGlobals event
   */
  public void globalsChanged( IServerGlobalsEvent event );
}
