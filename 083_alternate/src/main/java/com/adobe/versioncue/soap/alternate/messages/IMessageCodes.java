/*
 * Pairs a localization key with a numeric code for the alternate-assets-length message.
 */
package com.adobe.versioncue.soap.alternate.messages;

public interface IMessageCodes {
    
    public interface AlternateAssetsLength {
        public static final String LOC_ID = "com.adobe.versioncue.soap.alternate.alternate_assets_length";
        public static final int CODE = 1731;
    }
    
}
