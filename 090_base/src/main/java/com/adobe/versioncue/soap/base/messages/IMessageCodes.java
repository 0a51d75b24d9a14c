/*
 * Message codes and localization keys for SOAP results. Each nested interface pairs a numeric code
 * with a key. ResultContainer passes that key to SoapBasePlugin.getLocMessage to build a localized
 * SoapStatus.
 */
package com.adobe.versioncue.soap.base.messages;

public interface IMessageCodes
{
    public static final String PREFIX = "com.adobe.versioncue.soap.base."; //$NON-NLS-1$

    public static final String DEFAULT_CHECKIN_COMMENT = "com.adobe.versioncue.soap.base.default_checkin_commment";

    public static interface OK
    {
        public static final int CODE = 0;
        public static final String LOC_ID = "com.adobe.versioncue.soap.base.ok"; //$NON-NLS-1$
    }

    public static interface MultiError
    {
        /**
         * Used as the container's overall ERROR status when a non-OK leaf is added before any
         * overall status has been set.
         */
        public static final int CODE = 50;
        public static final String LOC_ID = "com.adobe.versioncue.soap.base.multi_error"; //$NON-NLS-1$
    }

    public static interface InvalidParameters
    {
        public static final int CODE = 60;
        public static final String LOC_ID = "com.adobe.versioncue.soap.base.invalid_parameters"; // $NON-NLS-1$
    }

    public static interface InvalidURL
    {
        public static final int CODE = 1401;
        public static final String LOC_ID = "com.adobe.versioncue.soap.base.invalid_url"; //$NON-NLS-1$
    }

    public static interface IllegalURLFormat
    {
        /**
         * This group names its constant ERR_CODE instead of CODE, so callers must reference it by
         * that name.
         */
        public static final int ERR_CODE = 108;
        public static final String LOC_ID = "com.adobe.versioncue.soap.base.illegal_url_format"; //$NON-NLS-1$
    }
    
    public static interface AssetNotFound
    {
        public static final String LOC_ID = "com.adobe.versioncue.soap.base.asset_not_found";
        /**
         * Both codes share one localization key, and only the numbers tell a missing asset from a
         * missing parent.
         */
        public static final int CODE_ASSET = 435;
        public static final int CODE_PARENT = 436;
    }

    public static interface LocalModeViolation
    {
        public static final int CODE = 1415;
        public static final String LOC_ID = "com.adobe.versioncue.soap.base.localmode_violation";
    }

}
