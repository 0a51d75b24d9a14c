/*
 * Keeps the most recently constructed plugin in a static field for getInstance, which returns null
 * before any construction.
 */
package com.adobe.versioncue.controller.internal.migration;

import com.adobe.versioncue.core.VCPlugin;

public class MigrationControllerPlugin extends VCPlugin {

  public static final String ID = "com.adobe.versioncue.controller.migration";


  private static MigrationControllerPlugin instance;


  public MigrationControllerPlugin() {
    instance = this;
  }

  public static final MigrationControllerPlugin getInstance() {
    return instance;
  }

}
