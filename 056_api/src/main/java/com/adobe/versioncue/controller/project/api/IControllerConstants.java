/*
 * Function names for project controller operations; ProjectControllerAdapter passes some of them
 * as the function argument when it builds a not-supported status.
 */
package com.adobe.versioncue.controller.project.api;

public interface IControllerConstants {
    public static final String FN_PROJECT_VALIDATE = "projectValidate";
    public static final String FN_PROJECT_FIND_ALL = "projectFindAll";
    public static final String FN_PROJECT_FIND_BY_NAME = "projectFindByName";
    public static final String FN_PROJECT_FIND_BY_USER = "projectFindByUser";
    public static final String FN_PROJECT_CREATE = "projectCreate";
    /**
     * These values equal the ICapability constants of the same operation, so a status built with
     * either constant names the same function.
     */
    public static final String FN_PROJECT_COPY = "projectCopy";
    public static final String FN_PROJECT_DELETE = "projectDelete";
    public static final String FN_PROJECT_RENAME = "projectRename";
    public static final String FN_PROJECT_SAVE_PROPERTIES = "projectSaveProperties";
    public static final String FN_PROJECT_GET_ASSIGNED_USERS = "projectGetAssignedUsers";
    public static final String FN_PROJECT_CHANGE_SETTINGS = "projectChangeSettings";
    public static final String FN_PROJECT_READ_SETTINGS = "projectReadSettings";

    /**
     * These two function names have no counterpart in ICapability.
     */
    public static final String FN_PROJECT_GET_RESOURCES = "projectGetResources";
    public static final String FN_PROJECT_READ = "projectRead";

}
