/*
 * Message constants for the LDAP module; each message key begins with the shared package prefix.
 */
package com.adobe.versioncue.ldap.messages;

public interface IMessageCodes
{
    public static final String PREFIX = "com.adobe.versioncue.ldap.";

    public interface LDAPSynchronizationError
    {
        public static final int CODE = 1111;

        public static final String MSG = PREFIX + "error_ldap_synchronization";
    }
}
