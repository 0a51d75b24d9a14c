/*
 * Constants pairing the localization key with the numeric SOAP status code for a user-not-found
 * error.
 */
package com.adobe.versioncue.soap.user.messages;

public abstract interface IMessageCodes
{
    public static abstract interface UserNotFound
    {
       
        public static final String LOC_ID = "com.adobe.versioncue.soap.user.user_not_found"; //$NON-NLS-1$
        public static final int CODE = 300;
    }
}
