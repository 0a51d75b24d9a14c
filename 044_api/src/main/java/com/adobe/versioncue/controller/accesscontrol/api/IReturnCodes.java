package com.adobe.versioncue.controller.accesscontrol.api;

/**
 * Constants that represents a return code for a fall back situation
 */
public interface IReturnCodes {

  /**
   * Return code for an access denied error
   */
  int ACCESS_DENIED = 200;
}
