/*
 * Collects one PluginAdmin for every pluginAdmin configuration element contributed to the admin
 * API extension point. The list is built in the constructor, so the getters can be read at once. A
 * restart-server flag is kept alongside for the view.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class PluginListBean extends BaseBean {

  private static final String EXTENSIONPOINT_PLUGINADMIN = "pluginAdmin";

  public static final String BEAN_NAME = "pluginListBean";  
  
  private List pluginAdmins;

  private boolean restartServer = false;

  public String getBeanName() {
    
    return BEAN_NAME;
  }

  public PluginListBean() {
    
    initialize();
  }
  
  public List getPluginEntries() {
    
    return pluginAdmins;
  }
  
  /**
   * True only if the last initialize found at least one pluginAdmin element.
   */
  public boolean isPluginAvailable() {
    return pluginAdmins.size() > 0;
  }

  public boolean isRestartServer() {
    return restartServer;
  }

  public void setRestartServer(boolean restartServer) {
    this.restartServer = restartServer;
  }
  
  /**
   * Replaces the list on each call, so calling it again rescans the registry. Elements with any
   * other name are skipped, and the list's initial capacity counts extensions, not matching
   * elements.
   */
  public void initialize() {

    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.ui.admin" + "." + "api" + "."
                                                                + EXTENSIONPOINT_PLUGINADMIN);
    IExtension[] pluginAdminExtensions = extensionPoint.getExtensions();
    pluginAdmins = new ArrayList(pluginAdminExtensions.length);
    for (int i = 0; i < pluginAdminExtensions.length; i++) {
      IExtension pluginExtension = pluginAdminExtensions[i];
      IConfigurationElement[] elements = pluginExtension.getConfigurationElements();
      for (int j = 0; j < elements.length; j++) {
        IConfigurationElement element = elements[j];
        if (element.getName().equals(EXTENSIONPOINT_PLUGINADMIN)) {
          PluginAdmin pluginAdmin = PluginAdminFactory.fromConfigurationElement(element);
          pluginAdmins.add(pluginAdmin);
        }
      }
    }
  }
}
