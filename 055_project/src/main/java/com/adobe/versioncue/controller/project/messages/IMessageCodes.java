/*
 * Defines string keys and numeric codes for the project controller's messages, grouped into nested
 * interfaces by operation. Each string key is PREFIX plus a suffix; for example, Create.LOC_ID is
 * "com.adobe.versioncue.controller.project.create_error". Error codes come in blocks that start at
 * multiples of five, from 800 through 840. The one exception is SystemError, which uses 99.
 */
package com.adobe.versioncue.controller.project.messages;

public interface IMessageCodes
{
  /**
   * Fields in an interface, including those in the nested interfaces below, are implicitly public,
   * static and final. Because each one is a constant expression, code using them inlines the
   * values and must be recompiled after a change.
   */
  public static final String PREFIX = "com.adobe.versioncue.controller.project.";

  /**
   * PROGRESS MESSAGES
   */
  interface Progress
  {
    String CREATEPROJECT = PREFIX + "progress_createproject";

    String DELETEPROJECT = PREFIX + "progress_deleteproject";

    String COPYPROJECT = PREFIX + "progress_copyproject";

    String COPYFILE = PREFIX + "progress_copyfile";

    String RENAMEPROJECT = PREFIX + "progress_renameproject";

    String SAVEPROJECT = PREFIX + "progress_saveproject";
  }

  interface SystemError
  {
    int CODE = 99;

    String LOC_ID = IMessageCodes.PREFIX + "system_error";
  }

  interface FindById
  {
    int ERR_CODE = 800;

    String LOC_ID = IMessageCodes.PREFIX + "findbyid_error";
  }

  interface Create
  {
    int ERR_CODE = 805;

    /**
     * The case where the project already exists has its own code, one above the general create
     * error.
     */
    int EXISTS_ERR_CODE = 806;

    String LOC_ID = IMessageCodes.PREFIX + "create_error";

    String EXISTS_LOC_ID = IMessageCodes.PREFIX + "create_exists_error";
  }

  interface Rename
  {
    int EXISTS_ERR_CODE = 810;

    int NOOLD_ERR_CODE = 811;

    String EXISTS_LOC_ID = IMessageCodes.PREFIX + "rename_exists_error";

    String NOOLD_LOC_ID = IMessageCodes.PREFIX + "rename_noold_error";
  }

  interface Delete
  {
    int NOPROJ_ERR_CODE = 815;

    int PROJLOCKED_ERR_CODE = 816;

    /**
     * Codes 815 to 817 separate a missing project, a locked project and any other delete failure.
     */
    int UNDEF_ERR_CODE = 817;

    String NOPROJ_LOC_ID = IMessageCodes.PREFIX + "delete_noproj";

    String PROJLOCKED_LOC_ID = IMessageCodes.PREFIX + "delete_locked";

    String UNDEF_ERR_LOC_ID = IMessageCodes.PREFIX + "delete_unexpected";
  }

  interface ExploreUser
  {
    int NOPROJ_ERR_CODE = 820;

    String NOPROJ_LOC_ID = IMessageCodes.PREFIX + "exploreuser_noproj_error";
  }

  interface SettingErr
  {
    int NOPROJ_ERR_CODE = 825;

    String NOPROJ_LOC_ID = IMessageCodes.PREFIX + "settings_noproj";
  }

  interface Copy
  {
    int COPYTARGETEXISTS_ERR_CODE = 830;

    int COPYSOURCENOTFOUND_ERR_CODE = 831;

    String COPYTARGETEXISTS_LOC_ID = IMessageCodes.PREFIX + "copytargetexists_error";

    String COPYSOURCENOTFOUND_LOC_ID = IMessageCodes.PREFIX + "copysourcenotfound_error";
  }

  interface ProjectnameLengthInvalid
  {
    int CODE = 835;

    String LOC_ID = IMessageCodes.PREFIX + "projectname_too_long";
  }

  interface ProjectInfotextInvalid
  {
    int CODE = 840;

    String LOC_ID = IMessageCodes.PREFIX + "infotext_not_valid";
  }

  /**
   * This key is spelled out in full rather than built from PREFIX, so it would not follow a change
   * to PREFIX.
   */
  public static final String COPY_COMMENT = "com.adobe.versioncue.controller.project.copy_comment";

  /**
   * These keys name each operation; for example, the save-properties, settings and validate calls
   * pass SAVE_PROJECT_PROPERTIES, SET_SETTINGS and VALIDATE to their superclass constructor.
   */
  interface LocFunctionName
  {
    String VALIDATE = PREFIX + "fktname_validate";

    String FIND_ALL = PREFIX + "fktname_findall";

    String FIND_BY_PROJ = PREFIX + "fktname_findbyproject";

    String FIND_BY_NAME = PREFIX + "fktname_findbyname";

    String FIND_BY_NAME_LIKE = PREFIX + "fktname_findbynamelike";

    String CREATE = PREFIX + "fktname_create";

    String COPY = PREFIX + "fktname_copy";

    String DELETE = PREFIX + "fktname_delete";

    String RENAME = PREFIX + "fktname_rename";

    String DELETE_ALL = PREFIX + "fktname_deleteall";

    String GET_SETTINGS = PREFIX + "fktname_getsettings";

    String SET_SETTINGS = PREFIX + "fktname_setsettings";
    
    String GET_ASSIGNED_USERS = PREFIX + "fktname_getuser";
    
    String SAVE_PROJECT_PROPERTIES = PREFIX + "fktname_saveproject";

    String GET_RESOURCES = PREFIX + "fktname_getresources";

  }  
}
