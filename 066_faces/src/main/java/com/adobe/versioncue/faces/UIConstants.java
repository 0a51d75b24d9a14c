package com.adobe.versioncue.faces;

import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * Attribute keys, action values and request parameter names used across the faces layer.
 */
public interface UIConstants
{
  // for Tiles
  String FORWARD_ERROR_PAGE = "errorpage";

  // Keys from the "Request" scope.
  // data access layer Components. Depending on Bookmarks.
  String DATA_BOOKMARK      = "dataBookmark";
  String DATA_BOOKMARKS     = "dataBookmarks";

  // for Logout
  String DATA_CURRENT_USER  = IUser.class.getName();

  String DATA_EXCEPTION     = "exception";
  String JOB_HANDLER        = "jobHandler";
  String DATA_DESIGNBUNDLE  = "designBundle";

  // if Amaretti is running on the local machine
  String IS_LOCAL_MODE      = "isLocalMode";

  // the current locale
  String CURRENT_LOCALE     = "currentLocale";

  // the server information
  String SERVER_INFO        = "serverInfo";

  // ACTION constants
  String ACTION_BACK        = "back";
  /**
   * ACTION_CANCEL and PARAMETER_CANCEL share the value "cancel", so they are interchangeable as
   * strings.
   */
  String ACTION_CANCEL      = "cancel";
  String ACTION_CHANGE      = "change";
  String ACTION_SORT        = "sort";

  // Parameter constants
  String PARAMETER_ACTION   = "action";
  String PARAMETER_CANCEL   = "cancel";
  String PARAMETER_BOOKMARK = "bookmark";
  String PARAMETER_LIST     = "list";
  String PARAMETER_FOLD     = "fold";
  String PARAMETER_SORT     = "sortBy";
  String PARAMETER_PAGEID   = "pageid";
  String PARAMETER_JOBID    = "jobId";
  String PARAMETER_QUIT     = "quit";
  String PARAMETER_GOTOMARK = "gotomark";

  /**
   * Login of the system account.
   */
  String SYSACCOUNT_LOGIN              = "system";

  /**
   * Password of the above.
   */
  String SYSACCOUNT_PASSWORD           = "system";

  String DEFAULT_DESIGN                = "default";

  String TAN = "TAN";

  /**
   * The localhost address.
   */
  String ADDR_LOCALHOST = "127.0.0.1";

  /**
   * keys for storing values in the sessionMap.
   */
  String SESSION_CLIENT = "sessionClient";

  String SELF_EXT    = "_self";

  String USER_EXT    = "_user";

  /**
   * key for the style URI cache.
   */
  String STYLEURICACHE = "StyleUriCache";

  String FORM_CANDYBAR = "formCandybar";
}
