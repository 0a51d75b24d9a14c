package com.adobe.versioncue.bridge;

import java.util.Map;

/**
 * Retains the mapping of namespace prefixes to their URIs
 * as well as xpaths for selected properties.
 */
public interface IXMPXPaths {

  /**
   * Obtain the namespace prefix / URI mappings.
   *
   * @return the namespace prefix / URI mappings, where map.get("xmp") maps to
   * "http://ns.adobe.com/xap/1.0/"
   */
  Map<String, String> getNamespaces();

  /**
   * Obtain the list of xpaths for each selected property.
   *
   * @return the map of xpaths where key == full xpath and value == property value.
   */
  Map<String, String> getXPaths();

}
