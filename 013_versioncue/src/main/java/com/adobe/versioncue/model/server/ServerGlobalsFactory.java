/*
 * Static front end for server globals: get and create forward to the IFactory returned by
 * ModelPlugin's factory manager on each call. create first passes the server name through
 * Unicode.normalized and forwards the server id untouched.
 */
package com.adobe.versioncue.model.server;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;

/**
 *   Factory for creating <code>IServerGlobals</code> objects.
 */
public final class ServerGlobalsFactory
{
  private ServerGlobalsFactory()
  {
  }

  public interface IFactory
  {
    public IServerGlobals get() throws ModelException;

    public IServerGlobals create( String serverName, String serverId ) throws ModelException;
  }

  public static IServerGlobals get() throws ModelException
  {
    return getInstance().get();
  }

  public static IServerGlobals create( String serverName, String serverId ) throws ModelException
  {
    // Only the name is normalized; serverId reaches the factory exactly as given.
    return getInstance().create( Unicode.normalized( serverName ), serverId );
  }

  private static IFactory getInstance()
  {
    return ModelPlugin.getFactoryManager().getServerGlobalsFactory();
  }
}
