package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignSystemRoleToUserParameter;

/**
 * Interface for Event <tt>AssignSystemRoleToUserEvent</tt>
 */
public interface IAssignSystemRoleToUserEvent {

  /**
   * @return AssignSystemRoleToUserParameter the parameter
   */
  public AssignSystemRoleToUserParameter getParameter();
}
