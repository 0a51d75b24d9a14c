package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangePermissionParameter;

/**
 * Interface for Event <tt>ChangePermissionEvent</tt>
 */
public interface IChangePermissionEvent {

  /**
   * @return ChangePermissionParameter the permission parameter
   */
  public ChangePermissionParameter getParameter();
}
