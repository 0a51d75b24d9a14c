/*
 * Each operation builds a new call object, runs it with the given monitor and parameter, and casts
 * the untyped result to the interface's return type. No state is kept between calls, so one
 * instance can serve any number of requests.
 */
package com.adobe.versioncue.controller.internal.migration;

import com.adobe.versioncue.controller.migration.IMigrationController;
import com.adobe.versioncue.controller.migration.ImportProjectParameter;
import com.adobe.versioncue.controller.migration.MigrationParameter;
import com.adobe.versioncue.controller.migration.ProjectInfo;
import com.adobe.versioncue.controller.migration.calls.CheckServerCall;
import com.adobe.versioncue.controller.migration.calls.ImportProjectCall;
import com.adobe.versioncue.controller.migration.calls.ListProjectsCall;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Facade for the migration calls.
 */
public class MigrationController implements IMigrationController {

  public Integer checkServer(final IProgressMonitor monitor, final MigrationParameter parameter) throws VersionCueException {
    CheckServerCall call = new CheckServerCall();
    // The cast expects CheckServerCall to return an Integer; any other result type raises
    // ClassCastException here.
    return (Integer) call.execute(monitor, parameter);
  }

  public ProjectInfo[] listProjects(final IProgressMonitor monitor, final MigrationParameter parameter) throws VersionCueException {
    ListProjectsCall call = new ListProjectsCall();
    return (ProjectInfo[]) call.execute(monitor, parameter);
  }

  public ProjectInfo importProject(final IProgressMonitor monitor, final ImportProjectParameter parameter) throws VersionCueException {
    final ImportProjectCall call = new ImportProjectCall();
    // importProject takes ImportProjectParameter, which carries the project to import in addition
    // to the server details.
    return (ProjectInfo) call.execute(monitor, parameter);
  }
}
