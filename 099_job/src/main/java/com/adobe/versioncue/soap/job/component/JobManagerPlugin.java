package com.adobe.versioncue.soap.job.component;

import com.adobe.versioncue.core.VCPlugin;

/**
 * The <code>JobManagerPlugin</code> plug-in implementation
 * 
 */
public class JobManagerPlugin extends VCPlugin {

  private static JobManagerPlugin instance;

  /**
   * The constructor.
   */
  public JobManagerPlugin() {
    super();
    // Each construction replaces the shared instance, so getInstance returns the most recently
    // created plug-in, or null before any exists.
    instance = this;
  }

  /**
   * Returns the shared instance.
   */
  public static JobManagerPlugin getInstance() {
    return instance;
  }

  /**
   * this is the bundle id.
   */
  public static final String ID = "com.adobe.versioncue.soap.job";
}
