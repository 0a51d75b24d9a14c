package com.adobe.versioncue.controller.accesscontrol.api;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignProjectRoleToUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignSystemRoleToUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignUserToGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangeGlobalPermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangePermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveGlobalPermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemovePermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveProjectRoleFromUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveSystemRoleFromUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveUserFromGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The access control controller is responsible for access control operations
 * made in the admin panel
 */
public interface IAccessController extends IAccessControl {

  /**
   * Assigns a specific project role to a user or a group. Depending on the given parameters a permission throws an
   * exception
   * 
   * @param parameter the parameter to describe which role should be assigned to which user
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  @Deprecated
  public void assignProjectRoleToUser(AssignProjectRoleToUserParameter parameter) throws VersionCueException;

  /**
   * Removes a specific project role from a user or group. Depending on the given parameters a permission throws an
   * exception
   * 
   * @param parameter the parameters to describe which role should be revoked from which user
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  @Deprecated
  public void removeProjectRoleFromUser(RemoveProjectRoleFromUserParameter parameter) throws VersionCueException;

  /**
   * Assigns a system role (=global role) to a user or a group. Depending on the given parameters a permission throws
   * an exception
   *
   * @param parameter the parameter to describe which role should be assigned to which user
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  public void assignSystemRoleToUser(AssignSystemRoleToUserParameter parameter) throws VersionCueException;

  /**
   * Removes a system role from a user or group. Depending on the given parameters a permission throws an
   * exception.
   *
   * @param parameter the parameters to describe which role should be revoked from which user
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  public void removeSystemRoleFromUser(RemoveSystemRoleFromUserParameter parameter) throws VersionCueException;

  /**
   * Sets system roles (=global roles) for a user or a group. Depending on the given parameters a permission throws an
   * exception
   *
   * @param parameter the parameter to describe which roles should be assigned to which user
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  public void setSystemRolesForUser(SetSystemRolesForUserParameter parameter) throws VersionCueException;

  /**
   * Adds a user to a group. Depending on the given parameters a permission throws an exception
   *
   * @param parameter the parameter to describe which group is assigned to the given user
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  public void assignUserToGroup(AssignUserToGroupParameter parameter) throws VersionCueException;

  /**
   * Removes a user from a group.
   * Depending on the given parameters a permission throws an exception
   *
   * @param parameter the parameters to describe what group should be removed from a user
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  public void removeUserFromGroup(RemoveUserFromGroupParameter parameter) throws VersionCueException;

  /**
   * Creates or modifies the permission of the given element (document or folder) for the given user or group
   * Depending on the given parameters a permission throws an exception or a dialog with error output will be shown
   * Output of the progressMonitor after success contains the updated permission parameter (class ChangePermissionParameter)
   * e.g. new created permissions are enriched with permission id
   *
   * @param monitor the progressMonitor for this operation
   * @param arrParameter the parameters to describe for which user and which element the permission is changed
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  public void changePermission(final IProgressMonitor monitor, ChangePermissionParameter[] arrParameter)
      throws VersionCueException;

  /**
   * Removes the permission of the given element (document or container) for the given user or group
   * Dependent on the given parameters a permission throws an exception
   *
   * @param monitor the progressMonitor for this operation
   * @param arrParameter the parameters to describe for which user and which element the permission is removed
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  public void removePermission(final IProgressMonitor monitor, RemovePermissionParameter[] arrParameter)
      throws VersionCueException;

  /**
   * Changes the global permission (= permission on root container) for the given user or group
   * - permissions are merged instead of overwrite
   * - if a new global permission should be created a ProjectRole must be defined
   * - as long as for other operation ProjectRole is not needed
   * Dependent on the given parameters a permission throws an exception or a dialog with error output will be shown
   * Output of the progressMonitor after success contains the updated permission parameter (class ChangePermissionParameter)
   * e.g. new created permissions are enriched with permission id
   *
   * @param monitor the progressMonitor for this operation
   * @param arrParameter the parameters to describe for which user and which element in which way the permission is changed
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  public void changeGlobalPermission(final IProgressMonitor monitor, ChangeGlobalPermissionParameter[] arrParameter)
      throws VersionCueException;

  /**
   * Removes the global permission (= permission on root container) for the given user or group
   * Dependent on the given parameters a permission throws an exception
   * - permissions are merged instead of overwrite
   *
   * @param monitor the progressMonitor for this operation
   * @param arrParameter the parameters to describe for which user whether global permission should be removed (or part rights would be kept)
   * @throws VersionCueException an exception containing information about why the method has been failed
   */
  public void removeGlobalPermission(final IProgressMonitor monitor, RemoveGlobalPermissionParameter[] arrParameter)
      throws VersionCueException;
}
