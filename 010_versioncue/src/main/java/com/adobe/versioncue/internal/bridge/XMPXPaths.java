/*
 * Pairs the prefix-to-URI map with the xpath-to-value map that BridgeIO builds from a scan
 * response. Both maps are returned exactly as they were stored, without copying.
 */
package com.adobe.versioncue.internal.bridge;

import com.adobe.versioncue.bridge.IXMPXPaths;

import java.util.Map;

/**
 * Concrete implementation of the IXMPXPaths interface.
 */
class XMPXPaths implements IXMPXPaths {

  private final Map<String, String> namespaces;
  private final Map<String, String> properties;

  public XMPXPaths( Map<String, String> namespaces, Map<String, String> props ) {
    this.namespaces = namespaces;
    this.properties = props;
  }

  public Map<String, String> getNamespaces() {
    return namespaces;
  }

  public Map<String, String> getXPaths() {
    return properties;
  }
}
