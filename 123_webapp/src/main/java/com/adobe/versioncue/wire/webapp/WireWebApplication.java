/*
 * Web application whose context-creation hook only defers to the inherited behavior.
 */
package com.adobe.versioncue.wire.webapp;

import com.adobe.versioncue.webapp.api.VersionCueWebApplication;

import org.apache.catalina.Context;

public class WireWebApplication
  extends VersionCueWebApplication
{
  @Override
  public void contextCreated(Context context) {
    super.contextCreated(context);
  }
}
