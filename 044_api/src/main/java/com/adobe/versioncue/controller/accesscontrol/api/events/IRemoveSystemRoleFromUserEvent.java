package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveSystemRoleFromUserParameter;

/**
 * Interface for Event <tt>RemoveSystemRoleFromUserEvent</tt>
 */
public interface IRemoveSystemRoleFromUserEvent {

  /**
   * @return RemoveSystemRoleFromUserParameter the parameter
   */
  public RemoveSystemRoleFromUserParameter getParameter();
}
