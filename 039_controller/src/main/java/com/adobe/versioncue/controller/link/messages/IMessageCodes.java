/*
 * String keys for the link controller, grouped by use. Function names, change-list keys and
 * progress keys all start with the shared PREFIX, while the FunctionRight names are bare.
 */
package com.adobe.versioncue.controller.link.messages;

public interface IMessageCodes
{
    /**
     * For example, FUNCTION_CHANGE_TARGET is this prefix followed by changeTarget.
     */
    public static final String PREFIX = "com.adobe.versioncue.controller.link.";
    
    public static final String FUNCTION_GET_INCOMING_LINKS = PREFIX + "getIncomingLinks";
    public static final String FUNCTION_GET_OUTGOING_LINKS = PREFIX + "getOutgoingLinks";
    public static final String FUNCTION_CHANGE_TARGET = PREFIX + "changeTarget";
    public static final String FUNCTION_CHANGE_URI_ENCODING = PREFIX + "changeURIEncoding";
    public static final String ADD_LOGICAL_LINK = PREFIX + "addLogicalLink";
    public static final String DELETE_LOGICAL_LINK = PREFIX + "deleteLogicalLink";

    /**
     * The nested interfaces only group names, and their fields are still constants joined to
     * PREFIX.
     */
    public static interface ChangeUriEncoding
    {
        public static final String CREATE_CHANGELIST = PREFIX
                + "changeuriencoding_changelist";

    }
    
    public static interface Progress
    {
        public static final String CHANGE_URI_ENCODING = PREFIX
                + "changeuriencoding";
    }

    public static interface FunctionRight
    {
        /**
         * These lack PREFIX, and each equals the text after PREFIX in the matching top-level
         * constant, for example getOutgoingLinks.
         */
        String GET_OUTGOING_LINKS = "getOutgoingLinks";
        String GET_INCOMING_LINKS = "getIncomingLinks";
        String DELETE_LOGICAL_LINK = "deleteLogicalLink";
        String ADD_LOGICAL_LINK = "addLogicalLink";
        String CHANGE_TARGET = "changeTarget";
        String CHANGE_URI_ENCODING = "changeURIEncoding";
    }
}
