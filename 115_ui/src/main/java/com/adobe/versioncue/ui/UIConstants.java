package com.adobe.versioncue.ui;

import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * Names of request parameters, request and session attributes and action values, shared by actions
 * and forms.
 */
public interface UIConstants
{
    // the forward name of the error page
    public static final String FORWARD_ERROR_PAGE = "errorpage";
    // the name of a bookmark pointing to an action or form.
    public static final String DATA_BOOKMARK = "dataBookmark";
    // the name of the bookmarks-map 
    public static final String DATA_BOOKMARKS = "dataBookmarks";
    // the name of the current logged on user
    public static final String DATA_CURRENT_USER = IUser.class.getName();
    // the name of the exception of last request
    public static final String DATA_EXCEPTION = "exception";
    // the name of last current job-handler
    public static final String JOB_HANDLER = "jobHandler";
    // the name of the design-bundle used for this request 
    public static final String DATA_DESIGNBUNDLE = "designBundle";
    // true|false depending on VC in local-mode  
    public static final String IS_LOCAL_MODE = "isLocalMode";
    // the name of the argument containing the user locale.  
    public static final String LOCALE = "org.apache.struts.action.LOCALE";
    // info about the server
    public static final String SERVER_INFO = "serverInfo";
    /**
     * Values of the PARAMETER_ACTION parameter. AbstractLastingAction treats back and cancel as a
     * cancel request.
     */
    public static final String ACTION_BACK = "back";
    public static final String ACTION_CANCEL = "cancel";
    public static final String ACTION_CHANGE = "change";
    public static final String ACTION_SORT = "sort";
    public static final String PARAMETER_ACTION = "action";
    /**
     * Only the presence of this parameter matters, not its value. It marks the request as
     * canceled, and so does PARAMETER_QUIT.
     */
    public static final String PARAMETER_CANCEL = "cancel";
    public static final String PARAMETER_BOOKMARK = "bookmark";
    public static final String PARAMETER_LIST = "list";
    public static final String PARAMETER_FOLD = "fold";
    public static final String PARAMETER_SORT = "sortBy";    
    public static final String PARAMETER_PAGEID = "pageid";
    public static final String PARAMETER_JOBID = "jobId";
    public static final String PARAMETER_QUIT = "quit";
    /**
     * ActionBookmark reads this parameter, PARAMETER_PAGEID and DATA_BOOKMARKS by their literal
     * values. Changing a value here alone breaks bookmark navigation.
     */
    public static final String PARAMETER_GOTOMARK = "gotomark";
    /**
     * a system account to run background jobs.
     * **/
    public static final String SYSACCOUNT_LOGIN = "system";
    public static final String SYSACCOUNT_PASSWORD = "system";
    /**
     * design-name of the default design.
     */
    public static final String DEFAULT_DESIGN = "default";
    /**
     * identifier for the token of the anonymous user.
     */
    public static final String TAN = "TAN";
    
    /**
     * localhost address
     */
    public static final String ADDR_LOCALHOST = "127.0.0.1";  
    
    public static final String SESSION_CLIENT = "sessionClient";
    /**
     * Extension for self-referencing style-names.
     */
    public static final String SELF_EXT = "_self";
    /**
     * Extension for user-contributed, catalog-based style-names. 
     */
    public static final String USER_EXT = "_user";
    /**
     * key for a session attribute which caches, during requests, the URL of styles for each
     * page.
     */
    public static final String STYLEURICACHE = "StyleUriCache";    
    
    public static final String FORM_CANDYBAR = "formCandybar";
   
}
