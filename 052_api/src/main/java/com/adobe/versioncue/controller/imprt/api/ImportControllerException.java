/*
 * Import controller failure that passes the given IStatus to its VersionCueException superclass
 * and adds no state of its own.
 */
package com.adobe.versioncue.controller.imprt.api;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class ImportControllerException extends VersionCueException {

  private static final long serialVersionUID = 6749911058343273597L;

  public ImportControllerException(IStatus status) {
    super(status);
  }
}
