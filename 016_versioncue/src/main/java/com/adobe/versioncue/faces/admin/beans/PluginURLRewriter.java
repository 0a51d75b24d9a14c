/*
 * Wraps one PluginAdmin under its own bean name and exposes that plug-in's docbase URL, as built
 * by PluginAdminFactory, as its url property.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.beans.BaseBean;

public class PluginURLRewriter extends BaseBean {

    private final PluginAdmin pluginAdmin;
    public static final String BEAN_NAME = "pluginURLRewriter";

    public PluginURLRewriter(PluginAdmin pluginAdmin) {
        
        this.pluginAdmin = pluginAdmin;
    }
    
    public String getUrl() {
        
        return pluginAdmin.getDocbaseURL();
    }
    
    public String getBeanName() {
        
        return BEAN_NAME;
    }

}
