package com.adobe.versioncue.faces.beans;

import com.adobe.versioncue.faces.components.utils.IELConstants;

/**
 * This holds the constants and masks used for the validations in the
 * UI.
 */
public class ValidatorConstants implements IELConstants
{
  /**
   * Min-length of validatable fields.
   */
  public static final int MIN_LENGTH         = 1;

  /**
   * Max-length of validatable fields.
   */
  public static final int MAX_LENGTH         = 64;

  /**
   * Max-length of filepaths.
   */
  public static final int PATH_LENGTH        = 512;

  /**
   * Max-length of comments.
   */
  public static final int COMMENT_LENGTH    = 512;

  /**
   * Length of server port in the performance preferences.
   */
  public static final int SERVERPORT_LENGTH = 6;

  /**
   * Mask used for name validation in model.
   * Must not start with whitespace; may not contain '<', '>', ''', '&' or '"'.
   */
  public static final String MASK_NAME                     = "^[^\\s<>'&\"][^<>'&\"]*$";

  /**
   * Mask for the name of a project.
   */
  public static final String MASK_PROJECT_NAME             = "^[^.\\\\/:*?\"<>|][^\\\\/:*?\"<>|]*$";

  /**
   * Mask for the name without blank values.
   */
  public static final String MASK_NO_BLANKS                = "^.*\\S.*?$";

  /**
   * Login used
   */
  public static final String MASK_LOGIN_NAME               = "^[^\\\\/:*?\"<>|]*$";

  /**
   * Password used.
   * Printable ASCII characters only, or the special "##NOTCHANGED##" entry.
   */
  public static final String MASK_PASSWORD                 = "^[ -~]*$|##NOTCHANGED##";

  /**
   * Mask used for filename/foldername validation in model.
   */
  public static final String MASK_FILENAME                  = "^[^\\/:*?|]*$";

  /**
   * Mask used for file and folderpath validation in model.
   */
  public static final String MASK_FILEPATH                  = "^[^*?<>|\"]*$"; // full path is allowed

  /**
   * Mask used for serverDir validation in model.
   */
  public static final String MASK_SERVER_DIR                = "^[^:*?<>|\"]*$";


  /**
   * Mask used for directory user field validation in model
   */
  public static final String MASK_SERVER_USER               = "^.*$";

  /**
   * Mask used for directory password field validation in model
   */
  public static final String MASK_SERVER_PASSWORD           = "^.*$";


  /**
   * Mask used for internal URL validation in model.
   */
  public static final String MASK_URL                       = "^.*$"; // TODO fill correct value

  /**
   * Mask used for host/DNS name identification.
   */
  public static final String MASK_HOST                      = "^[a-zA-Z][a-zA-Z0-9_\\-.]*[a-zA-Z]$";

  /**
   * Mask used for Email Validation.
   */
  public static final String MASK_EMAIL                     = "^[a-zA-Z0-9]([a-zA-Z0-9.\\-_]*[a-zA-Z0-9])?@[a-zA-Z0-9]([a-zA-Z0-9\\.-]*[a-zA-Z0-9])?\\.[a-zA-Z][a-zA-Z]+$";

  /**
   * Mask used for External URL identification and validation.
   * Accepts http(s):// followed by a host name or an address in [] brackets,
   * an optional port and an optional trailing '/'.
   */
  public static final String MASK_EXTERNAL_URL             = "^https?://([a-zA-Z0-9][a-zA-Z0-9_\\-.]*[a-zA-Z0-9]|\\[[a-fA-F0-9:.]{3,39}\\])(:\\d{1,5})?/?$";

  /**
   * Mask used for the review URL preference: empty (the server URL is used) or an external URL.
   */
  public static final String MASK_REVIEW_URL               = "^$|" + MASK_EXTERNAL_URL;
}

// end of class
