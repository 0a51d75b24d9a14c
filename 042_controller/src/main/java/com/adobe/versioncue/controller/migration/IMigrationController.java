/*
 * Declares the three migration operations. Each takes a progress monitor and a parameter object
 * and throws VersionCueException, alongside three status constants valued 0 to 2.
 */
package com.adobe.versioncue.controller.migration;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IMigrationController extends IController {

  int STATUS_UNREACHABLE = 0;
  int STATUS_ONLINE = 1;
  int STATUS_READY = 2;


  Integer checkServer(IProgressMonitor monitor, MigrationParameter parameter) throws VersionCueException;

  ProjectInfo[] listProjects(IProgressMonitor monitor, MigrationParameter parameter) throws VersionCueException;

  ProjectInfo importProject(IProgressMonitor monitor, ImportProjectParameter parameter) throws VersionCueException;
}
