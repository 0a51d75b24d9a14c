package com.adobe.versioncue.model.server.events;

import com.adobe.versioncue.model.server.IServerGlobals;

/**
 *   Event that occurs when changes are made to the <code>IServerGlobals</code>
 *   interface properties.
 */
public class ServerGlobalsChangeEvent implements IServerGlobalsEvent
{
  /**
   *   Constructs a new ServerGlobalsChangeEvent.
   *
   *   @param source  the changed serverGlobals instance
   */
  public ServerGlobalsChangeEvent( IServerGlobals source )
  {
    this.source = source;
  }

  /**
   *   @see com.adobe.versioncue.model.server.events.IServerGlobalsEvent#getSource()
   */
  public IServerGlobals getSource()
  {
    return this.source;
  }

  /**
   *   @see com.adobe.versioncue.model.server.events.IServerGlobalsEvent#fire(com.adobe.versioncue.model.server.events.IServerGlobalsListener)
   */
  public void fire( IServerGlobalsListener listener )
  {
    // Delivery is a direct, synchronous call on the caller's thread. Anything the listener throws
    // goes back to the code that fired the event.
    listener.globalsChanged( this );
  }

  /**
   * Fixed at construction. The event does not say which property changed.
   */
  private final IServerGlobals source;
}
