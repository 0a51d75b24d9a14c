/*
 * Extends the server connection parameters with the project to import; validate and toString build
 * on the base class versions.
 */
package com.adobe.versioncue.controller.migration;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class ImportProjectParameter extends MigrationParameter {

  private final ProjectInfo   projectInfo;


  public ImportProjectParameter(final String hostname, final int port, final String username,
                                final String password, final ProjectInfo projectInfo,
                                final ICustomParameter customParameter) {
    super(hostname, port, username, password, customParameter);
    this.projectInfo = projectInfo;
  }

  @Override
  public void validate() throws IllegalArgumentException {
    // Base checks run first, so a bad host or port is reported before a missing project; a
    // ProjectInfo with a null name also fails.
    super.validate();

    CallContract.checkNotNull(projectInfo, "projectInfo");
    CallContract.checkNotNull(projectInfo.getName(), "Project Name");
  }

  public ProjectInfo getProjectInfo() {
    return projectInfo;
  }

  @Override
  public String toString() {

    final StringBuffer result = new StringBuffer(100);

    result.append(super.toString());
    // Appends the project id, giving for example "Server=host:8080, Project=12".
    result.append(", Project=").append(this.projectInfo.getId());

    return result.toString();
  }

}
