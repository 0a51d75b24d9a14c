/*
 * Plugin class whose constructor stores each new instance in a static field; getInstance returns
 * the latest one, or null before any is built.
 */
package com.adobe.versioncue.soap.backup.component;

import com.adobe.versioncue.core.VCPlugin;

public class BackupManagerPlugin extends VCPlugin
{
  private static BackupManagerPlugin instance;
  public static final String ID = "com.adobe.versioncue.soap.backup";
  
  public BackupManagerPlugin() { instance = this; }
  
  public static BackupManagerPlugin getInstance()
  {
    return instance;
  }
}
