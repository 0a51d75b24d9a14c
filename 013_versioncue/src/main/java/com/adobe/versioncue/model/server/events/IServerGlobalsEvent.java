package com.adobe.versioncue.model.server.events;

import com.adobe.versioncue.model.server.IServerGlobals;

/**
 *   Event that occurs when changes are made to the <code>IServerGlobals</code>
 *   interface properties.
 */
public interface IServerGlobalsEvent
{
  /**
   *   The object that has been changed.
   *
   *   @return the serverGlobals instance that has been changed
   */
  public IServerGlobals getSource();

  /**
   *   Fires this event on the specified listener.
   *
   *   @param listener  the listener on which to fire
   */
  public void fire( IServerGlobalsListener listener );
}
