package com.adobe.versioncue.faces;

/**
 * Shared action return codes and the keys under which the faces layer stores values in the request
 * and session.
 */
public interface Faces
{
  /**
   * Return code of a successful Action; ACTION_FAILURE is the matching failure code.
   */
  String ACTION_SUCCESS                 = "success";

  /**
   * Return code of the Action.
   */
  String ACTION_FAILURE                 = "failure";

  /**
   * Key for saving the webappPath in the request.
   */
  String WEBAPP_PATH                    = "path";

  /**
   * Key for saving the ResourceMap in the request.
   */
  String RESOURCE_MAP                   = "resourceMap";

  /**
   * Key for saving the Lazy Error Messages in the session
   */
  String LAZY_ERROR_MSGS                = "lazyErrorMsgs";

  /**
   * Key for saving the WebappPath for addressing images in the request.
   */
  String IMAGE_PATH                     = "imagePath";

  /**
   * Key for saving the WebappPath for addressing localized images in the request.
   */
  String LOC_IMAGE_PATH                 = "locImagePath";

  /**
   * User-ID of the system account.
   */
  String SYSTEM_USER                    = "system";

  /**
   * The password of the system account.
   */
  String SYSTEM_PASSWORD                = "system";
}
