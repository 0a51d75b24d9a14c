/*
 * Groups the plugin's localization ids, numeric message codes and function-right names as
 * constants in nested interfaces; each localization id is PREFIX followed directly by its suffix.
 */
package com.adobe.versioncue.controller.server.messages;

/**
 * Provides all the message constants for the plugin.
 */
public interface IMessageCodes
{

    /**
     * Prefix of the localization ids of this plugin.
     */
    public static final String PREFIX = ".com.adobe.versioncue.controller.server";

    interface UpdatePropertiesError {
        String LOC_ID = PREFIX + "update_properties_error";
        public static final int CODE = 2300;
    }
    
    interface LocFunctionName {
        public static final String GET_SETTINGS = PREFIX + "fktname_getSettings";
        public static final String SET_SETTINGS = PREFIX + "fktname_setSettings";
    }

    /**
     * Bare right names, unlike the prefixed localization ids in LocFunctionName.
     */
    interface FunctionRight {
        public static final String GET_SETTINGS = "getSettings";
        public static final String SET_SETTINGS = "setSettings";
    }
    
    interface SystemError {
        String LOC_ID = PREFIX + "system_error";
        public static final int CODE = 99;
    }
}
