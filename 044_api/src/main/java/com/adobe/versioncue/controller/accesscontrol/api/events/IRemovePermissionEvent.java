package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemovePermissionParameter;

/**
 * Interface for Event <tt>RemovePermissionEvent</tt>
 */
public interface IRemovePermissionEvent {

  /**
   * @return RemovePermissionParameter the permission parameter
   */
  public RemovePermissionParameter getParameter();
}
