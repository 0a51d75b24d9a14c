package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveGlobalPermissionParameter;

/**
 * Interface for Event <tt>RemoveGlobalPermissionEvent</tt>
 */
public interface IRemoveGlobalPermissionEvent {

  /**
   * @return RemoveGlobalPermissionParameter the parameter
   */
  public RemoveGlobalPermissionParameter getParameter();
}
