package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangeGlobalPermissionParameter;

/**
 * Interface for Event <tt>ChangeGlobalPermissionEvent</tt>
 */
public interface IChangeGlobalPermissionEvent {

  /**
   * @return ChangeGlobalPermissionParameter the parameter
   */
  public ChangeGlobalPermissionParameter getParameter();
}
