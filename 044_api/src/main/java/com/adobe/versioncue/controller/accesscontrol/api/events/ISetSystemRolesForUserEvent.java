package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;

/**
 * Interface for Event <tt>SetSystemRolesForUser</tt>
 */
public interface ISetSystemRolesForUserEvent {

  /**
   * @return SetSystemRolesForUserParameter the parameter
   */
  public SetSystemRolesForUserParameter getParameter();
}
