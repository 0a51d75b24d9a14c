package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveUserFromGroupParameter;

/**
 * Interface for Event <tt>RemoveUserFromGroupEvent</tt>
 */
public interface IRemoveUserFromGroupEvent {

  /**
   * @return RemoveUserFromGroupParameter the parameter
   */
  public RemoveUserFromGroupParameter getParameter();
}
