/*
 * Converts messenger type names to the int codes 0 to 7, plus -1 for undefined and -2 for invalid,
 * and back again. getType(String) matches names ignoring case, and getType(int) returns the
 * canonical spelling: "tcp" gives 5, and 5 gives "TCP".
 */
package com.melmera.ddc.bootstrap;

/**
 * MessengerType contains constants representing the recognized messenger types.
 *
 */
public class MessengerType {

    /**
     * Codes 0 and 1 are also the values of CacheSyncConfigDescriptor's JAVAMESSENGER and
     * CPPMESSENGER, so an int alone does not show which set it comes from. The codes must stay
     * distinct for the switch in getType(int) to compile.
     */
    public static final int WEBLOGICJMS = 0;
    public static final int TIBCO = 1;
    public static final int MQSERIES = 2;
    public static final int WEBSPHEREP2P = 3;
    public static final int ORACLEAQ = 4;
    public static final int TCP = 5;
    public static final int CUSTOM = 6;
    public static final int SONICMQ = 7;

    public static final int UNDEFINED = -1;
    public static final int INVALID = -2;
    
    public static final String TYPE_WEBLOGICJMS_STR = "WebLogicJMS";
    public static final String TYPE_TIBCO_STR = "Tibco";
    public static final String TYPE_MQSERIES_STR = "MQSeries";
    public static final String TYPE_WEBSPHEREP2P_STR = "WebSphereP2P";
    public static final String TYPE_ORACLEAQ_STR = "OracleAQ";
    public static final String TYPE_TCP_STR = "TCP";
    public static final String TYPE_CUSTOM_STR = "Custom";
    public static final String TYPE_SONICMQ_STR = "SonicMQ";
    public static final String TYPE_UNDEFINED_STR = "Undefined_messenger_type";
    public static final String TYPE_INVALID_STR = "Invalid_messenger_type";
    
    /**
     * getType gets the integer value of the specified messenger type.
     *
     * @param sMessengerType The messenger type.
     * @return The integer value of the specified messenger type.
     */
    public static int getType(String sMessengerType) {

        // A null argument throws NullPointerException here. The names are distinct ignoring case,
        // so the order of the tests does not matter, but near spellings such as "WebSphere P2P"
        // match nothing and return INVALID.
        if (sMessengerType.equalsIgnoreCase(TYPE_WEBLOGICJMS_STR)) {
            return WEBLOGICJMS;
        } else if (sMessengerType.equalsIgnoreCase(TYPE_TIBCO_STR)) {
            return TIBCO;
        } else if (sMessengerType.equalsIgnoreCase(TYPE_MQSERIES_STR)) {
            return MQSERIES;
        } else if (sMessengerType.equalsIgnoreCase(TYPE_WEBSPHEREP2P_STR)) {
            return WEBSPHEREP2P;
        } else if (sMessengerType.equalsIgnoreCase(TYPE_ORACLEAQ_STR)) {
            return ORACLEAQ;
        } else if (sMessengerType.equalsIgnoreCase(TYPE_TCP_STR)) {
            return TCP;
        } else if (sMessengerType.equalsIgnoreCase(TYPE_CUSTOM_STR)) {
            return CUSTOM;
        } else if (sMessengerType.equalsIgnoreCase(TYPE_SONICMQ_STR)) {
            return SONICMQ;
        } else if (sMessengerType.equalsIgnoreCase(TYPE_UNDEFINED_STR)) {
            return UNDEFINED;
        }
        // Also reached for "Invalid_messenger_type", which yields -2 without a test of its own.
        return INVALID;
    }

    /**
     * getType gets the string value of the specified messenger type.
     *
     * @param type The messenger type.
     * @return The string value of the specified messenger type.
     */
    public static String getType(int type) {
        switch (type) {
            case WEBLOGICJMS:
                return TYPE_WEBLOGICJMS_STR;
            case TIBCO:
                return TYPE_TIBCO_STR;
            case MQSERIES:
                return TYPE_MQSERIES_STR;
            case WEBSPHEREP2P:
                return TYPE_WEBSPHEREP2P_STR;
            case ORACLEAQ:
                return TYPE_ORACLEAQ_STR;
            case TCP:
                return TYPE_TCP_STR;
            case CUSTOM:
                return TYPE_CUSTOM_STR;
            case SONICMQ:
                return TYPE_SONICMQ_STR;
            case UNDEFINED:
                return TYPE_UNDEFINED_STR;
            // Codes outside -1 to 7, such as 8, land here together with -2 and get
            // "Invalid_messenger_type".
            case INVALID:
            default:
                return TYPE_INVALID_STR;
        }
    }

}
