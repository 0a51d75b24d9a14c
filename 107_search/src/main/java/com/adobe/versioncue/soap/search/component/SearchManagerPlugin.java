package com.adobe.versioncue.soap.search.component;

import com.adobe.versioncue.core.VCPlugin;

/**
 * Plugin class of the search SOAP component; keeps the last created instance.
 */
public class SearchManagerPlugin extends VCPlugin {

  public static final String ID = "com.adobe.versioncue.soap.search";

  private static SearchManagerPlugin instance;

  public SearchManagerPlugin() {
    super();
    // Each construction replaces the shared reference, so getInstance returns the most recently
    // created plugin, or null before the first one.
    instance = this;
  }

  public static SearchManagerPlugin getInstance() {
    return instance;
  }

}
