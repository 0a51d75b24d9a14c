/*
 * A VersionCueException whose details come wholly from the IStatus passed to its only constructor.
 */
package com.adobe.versioncue.controller.migration;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class MigrationException extends VersionCueException {

  private static final long serialVersionUID = 1L;

  public MigrationException(final IStatus status) {
    super(status);
  }
}
