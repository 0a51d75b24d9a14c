/*
 * Plugin whose constructor stores the new instance in a static field; getInstance returns the last
 * one built, or null before any is built.
 */
package com.adobe.versioncue.soap.service.component;

import com.adobe.versioncue.core.VCPlugin;

public class ServiceManagerPlugin extends VCPlugin {

    private static ServiceManagerPlugin instance;
    public static final String ID = "com.adobe.versioncue.soap.service";

    public ServiceManagerPlugin() {
        instance = this;
    }

    public static ServiceManagerPlugin getInstance() {
        return instance;
    }
}
