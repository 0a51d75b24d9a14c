/*
 * Hands out one shared VersionMethodMappings object through three views: the full type, the
 * registration interface and the lookup interface.
 */
package com.adobe.versioncue.soapdime.external;

import com.adobe.versioncue.soapdime.method.VersionMethodMappings;

public class VersionedMethodMappingFactory {

    private static VersionMethodMappings instance;

    public static VersionMethodMappings getInstance() {
        return getInstanceInternal();
    }

    public static ISoapRegisterMethod getRegisterInstance() {
        return getInstanceInternal();
    }

    public static IGetMethod getMethodInstance() {
        return getInstanceInternal();
    }

    private static VersionMethodMappings getInstanceInternal() {

        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new VersionMethodMappings();
        }
        return instance;
    }

}
