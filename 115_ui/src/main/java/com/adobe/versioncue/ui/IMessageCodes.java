/*
 * Message keys for login errors and the candybar, plus two unprefixed system keys; PREFIX equals
 * UIPlugin.ID followed by a dot, so the other keys share the plugin's namespace.
 */
package com.adobe.versioncue.ui;

public interface IMessageCodes
{
    public final static String PREFIX = "com.adobe.versioncue.ui.";
    
    /**
     * Used as the ActionError key when a job status is not OK, with the first error message as its
     * argument.
     */
    public static final String FORWARD = "forward.sys";      
    public static final String FORMLOGIN_ERROR = PREFIX+"formLogin.error";
    public static final String FORMLOGIN_ERROR2 = PREFIX+"formLogin.error2";
    public static final String FORMLOGIN_ERROR5 = PREFIX+"formLogin.error5";
    public static final String FORMLOGIN_ERROR6 = PREFIX+"formLogin.error6";
    /**
     * Returned by UIJob.getMessageKey once a cancel is confirmed or requested.
     */
    public static final String CANDYBAR_CANCELED = PREFIX+"Txt.Candybar.Canceled";
    public static final String WEBDAV_PROJECTNAME = PREFIX+"Txt.WebdavProjectName";
    public static final String TIMESUFFIX_SYS = "timesuffix.sys";
}
