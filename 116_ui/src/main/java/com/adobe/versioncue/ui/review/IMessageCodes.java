/*
 * Holds the keys for looking up localized messages as string constants. Most are built by
 * appending a dotted suffix to PREFIX, so FORMLOGIN_ERROR resolves to
 * "com.adobe.versioncue.ui.review.formLogin.error".
 */
package com.adobe.versioncue.ui.review;

public interface IMessageCodes
{
    /**
     * Ends with a dot so that each appended segment forms one more part of a dotted key path.
     */
    public static final String PREFIX = "com.adobe.versioncue.ui.review.";

    public static final String FORMLOGIN_ERROR = PREFIX+"formLogin.error";
    
    public static final String FORMLOGIN_ERROR2 = PREFIX+"formLogin.error2";
    
    public static final String FORWARD = PREFIX+"forward.sys";
    
    public static final String START_EMAILSUBJECT = PREFIX+"start.emailSubject";
    
    public static final String START_EMAILMESSAGE = PREFIX+"start.emailMessage";
    
    public static final String START_EMAILMESSAGE2 = PREFIX+"start.emailMessage2";

    /**
     * Unlike the keys around them, the three suffix keys carry no PREFIX, so they resolve to bare
     * strings such as "daysuffix.sys".
     */
    public static final String DAYSUFFIX_SYS = "daysuffix.sys";
    
    public static final String MONTHSUFFIX_SYS = "monthsuffix.sys";
    
    public static final String YEARSUFFIX_SYS = "yearsuffix.sys";
    
    public static final String ERRORS_FORMCOMMENTSDELETE = PREFIX+"errors.formCommentsDelete";
    
    public static final String VCREVIEW_REASON_FOR_USER_NOT_ALLOWED_TO_ADD_COMMENTS_DEADLINE = PREFIX+"vcreview.deadline";
    
    public static final String VCREVIEW_REASON_FOR_USER_NOT_ALLOWED_TO_ADD_COMMENTS_PERMISSIONS = PREFIX+"vcreview.permissions";
    
    public static final String VCCONNECTION_WELCOME = PREFIX+"vcconnection.welcome";
    
    public static final String VCCOMMENTSTORE_UNABLE_TO_FIND_VERSION = PREFIX+"vccommentstore.unableToFindVersion";
}
