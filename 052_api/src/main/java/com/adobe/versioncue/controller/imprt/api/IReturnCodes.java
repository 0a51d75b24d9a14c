/*
 * Defines integer error and message codes in a chain that starts at 700. Each code is derived from
 * the one before it, so changing one constant shifts every code after it.
 */
package com.adobe.versioncue.controller.imprt.api;

public interface IReturnCodes {

  static final int ERROR_PROTOCOL = 700;

  static final int ERROR_IO = ERROR_PROTOCOL + 5;

  static final int ERROR_IO_FOLDER = ERROR_IO + 5;

  static final int ERROR_READ_DATA = ERROR_IO_FOLDER + 5;
  
  /**
   * 716, one past ERROR_READ_DATA (715); the next step of 4 brings ERROR_PARSE_FILE back to 720.
   */
  static final int ERROR_WRITE_DATA = ERROR_READ_DATA + 1;
  
  static final int ERROR_PARSE_FILE = ERROR_WRITE_DATA + 4;

  static final int ERROR_ROOT_IN_TARGET = ERROR_PARSE_FILE + 5;

  static final int ERROR_CONNECT_SERVER = ERROR_ROOT_IN_TARGET + 5;

  static final int ERROR_SERVER_CONNECTION_LOST = ERROR_CONNECT_SERVER + 1;
  
  static final int ERROR_UNDEF_ERROR = ERROR_SERVER_CONNECTION_LOST + 4;

  static final int ERROR_TO_MANY_IMPORT_ERRORS = ERROR_UNDEF_ERROR + 5;
  
  /**
   * Shares the value 740 with ERROR_TO_MANY_IMPORT_ERRORS, so a number alone cannot tell the two
   * apart.
   */
  static final int ERROR_TO_MANY_EXPORT_ERRORS = ERROR_TO_MANY_IMPORT_ERRORS;

  static final int MESSAGE_IMPORT_ABORT = ERROR_TO_MANY_IMPORT_ERRORS + 5;

  static final int MESSAGE_CANCELED_BY_USER = MESSAGE_IMPORT_ABORT + 5;
  
  static final int ERROR_EXPORT = MESSAGE_CANCELED_BY_USER + 5;
  
  /**
   * The chain ends here at 760.
   */
  static final int ERROR_EXPORT_UNEXPECTED = ERROR_EXPORT + 5;
  
}
