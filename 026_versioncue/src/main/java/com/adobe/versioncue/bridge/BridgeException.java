package com.adobe.versioncue.bridge;

/**
 * A bridge call (service start, thumbnail creation, XMP scanning or writing) failed; the cause
 * is the native communication failure.
 */
public class BridgeException extends Exception {

  private static final long serialVersionUID = 1L;

  public BridgeException( String message, Throwable cause ) {
    super( message, cause );
  }

}
