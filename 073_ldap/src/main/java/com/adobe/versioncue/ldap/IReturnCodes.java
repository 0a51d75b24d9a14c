package com.adobe.versioncue.ldap;

/**
 * 
 * This class contains the static return codes used with VersionCueExceptions.
 * Please see each of the ERROR_XX : XX for an explaination of that error.
 * 
 */
public interface IReturnCodes
{
    /**
     * <code>1111</code> : Error during ldap-user-synchronization.
     */
    public static final int ERROR_LDAP_SYNCHRONIZATION = 1111; 

    
}
