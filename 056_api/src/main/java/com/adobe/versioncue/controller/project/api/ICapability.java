/*
 * Names project operations as capability strings; each value equals the matching function name in
 * IControllerConstants.
 */
package com.adobe.versioncue.controller.project.api;

public interface ICapability {
    public static final String COPY = "projectCopy";
    public static final String DELETE = "projectDelete";
    public static final String GET_ASSIGNED_USERS = "projectGetAssignedUsers";
    public static final String RENAME = "projectRename";
    public static final String SAVE_PROPERTIES ="projectSaveProperties";

}
