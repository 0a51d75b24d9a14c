package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignUserToGroupParameter;

/**
 * Interface for Event <tt>AssignUserToGroupEvent</tt>
 */
public interface IAssignUserToGroupEvent {

  /**
   * @return AssignUserToGroupParameter the parameter
   */
  public AssignUserToGroupParameter getParameter();
}
