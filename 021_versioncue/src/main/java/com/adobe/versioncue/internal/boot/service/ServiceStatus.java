package com.adobe.versioncue.internal.boot.service;

import com.adobe.versioncue.service.IServiceStatus;
import com.adobe.versioncue.service.ServiceCtl;

/**
 * Publishes status information about the server to the service control.
 * 
 * @see IServiceStatus
 */
public class ServiceStatus implements IServiceStatus
{
  /** Create the object. */
  public ServiceStatus() {}

  /**
   * Sets the name of the server.
   * 
   * @param name The name to set.
   */
  public void setName(String name)
  {
    // Each setter writes one key. Readers must use the same spelling, including the lowercase
    // "configured".
    ServiceCtl.setStatus("Name", name); //$NON-NLS-1$
  }

  /**
   * Sets the version of the server.
   * 
   * @param version The version to set.
   */
  public void setVersion(String version)
  {
    ServiceCtl.setStatus("Version", version); //$NON-NLS-1$
  }

  /**
   * Sets the GUID of the server.
   * 
   * @param guid The guid to set.
   */
  public void setGuid(String guid)
  {
    ServiceCtl.setStatus("GUID", guid); //$NON-NLS-1$
  }

  /**
   * Sets the port the server is listening on.
   * 
   * @param port The port to set.
   */
  public void setPort(int port)
  {
    ServiceCtl.setStatus("Port", port); //$NON-NLS-1$
  }

  /**
   * Sets whether this server is configured or not.
   * 
   * @param configured <code>true</code> if the server is configured, and 
   * <code>false</code> otherwise.
   */
  public void setConfigured(boolean configured)
  {
    ServiceCtl.setStatus("configured", configured); //$NON-NLS-1$
  }
}
