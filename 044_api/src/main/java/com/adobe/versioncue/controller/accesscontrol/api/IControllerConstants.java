/*
 * Holds string keys, one per operation declared on IAccessController, each formed from the method
 * name with an "access" prefix; as interface fields they are implicitly public static final.
 */
package com.adobe.versioncue.controller.accesscontrol.api;

public interface IControllerConstants {

  // access control controller constants
  String FN_ASSIGN_PROJECT_ROLE_TO_USER = "accessAssignProjectRoleToUser"; //$NON-NLS-1$
  /**
   * Pairs with the deprecated project-role methods of IAccessController, so it stays as long as
   * those methods do.
   */
  String FN_REMOVE_PROJECT_ROLE_FROM_USER = "accessRemoveProjectRoleFromUser"; //$NON-NLS-1$

  String FN_ASSIGN_SYSTEM_ROLE_TO_USER = "accessAssignSystemRoleToUser"; //$NON-NLS-1$
  String FN_REMOVE_SYSTEM_ROLE_FROM_USER = "accessRemoveSystemRoleFromUser"; //$NON-NLS-1$
  String FN_SET_SYSTEM_ROLES_FOR_USER = "accessSetSystemRolesForUser"; //$NON-NLS-1$

  String FN_ASSIGN_USER_TO_GROUP = "accessAssignUserToGroup"; //$NON-NLS-1$
  String FN_REMOVE_USER_FROM_GROUP = "accessRemoveUserFromGroup"; //$NON-NLS-1$

  /**
   * Keys for the batch methods that take a progress monitor and an array of parameters.
   */
  String FN_CHANGE_PERMISSION = "accessChangePermission"; //$NON-NLS-1$
  String FN_REMOVE_PERMISSION = "accessRemovePermission"; //$NON-NLS-1$

  String FN_CHANGE_GLOBAL_PERMISSION = "accessChangeGlobalPermission"; //$NON-NLS-1$
  String FN_REMOVE_GLOBAL_PERMISSION = "accessRemoveGlobalPermission"; //$NON-NLS-1$
}
