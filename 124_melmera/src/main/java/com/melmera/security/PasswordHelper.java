/*
 * Declares one decryption method that takes a password and an int code naming its object kind,
 * such as the six constants.
 */
package com.melmera.security;

public interface PasswordHelper {
    public static final int DBAGENT = 1;
    public static final int DATASOURCE_DEF = 2;
    public static final int JMS_CONNECTION = 3;
    public static final int JAVA_MAIL = 4;
    public static final int JNDI = 5;
    public static final int SONIC_MQ = 6;

    public String decryptPassword(String password, int encriptableObjectType) throws Exception;
}
