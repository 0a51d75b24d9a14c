/*
 * Holds the host, port and credentials for reaching a migration source server, plus the custom
 * parameter handed to the base class. validate checks these fields before they are used.
 */
package com.adobe.versioncue.controller.migration;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class MigrationParameter extends AbstractControllerParameter {

  private final String       hostname;
  private final int          port;
  private final String       username;
  private final String       password;


  public MigrationParameter(final String hostname, final int port, final String username,
                            final String password, final ICustomParameter customParameter) {
    super(customParameter);

    this.hostname = hostname;
    this.port = port;
    this.username = username;
    this.password = password;
  }

  public String[] getNamespaces() {
    // A new one-element array is returned on each call.
    return new String[] { "com.adobe.versioncue" };
  }

  public void validate() throws IllegalArgumentException {
    CallContract.checkNotNull(hostname, "hostname");
    // Together with the next check this accepts ports 1 to 65535, so 0 or 65536 fail.
    CallContract.checkTrue(port > 0, "port");
    CallContract.checkTrue(port < 65536, "port");
    CallContract.checkNotNull(username, "username");
    CallContract.checkNotNull(password, "password");
  }

  public String getHostname() {
    return hostname;
  }

  public int getPort() {
    return port;
  }

  public String getPassword() {
    return password;
  }

  public String getUsername() {
    return username;
  }

  @Override
  public String toString() {

    final StringBuffer result = new StringBuffer(100);

    // Only host and port are printed, for example "Server=host:8080"; the username and password
    // never appear.
    result.append("Server=").append(this.hostname).append(':').append(this.port);

    return result.toString();
  }

}
