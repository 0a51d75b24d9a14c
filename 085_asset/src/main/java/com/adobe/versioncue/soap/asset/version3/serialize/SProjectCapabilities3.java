/*
 * Bean adding a version string and an array of method grants to the id inherited from SResource3.
 * The array is stored and returned as given, not copied.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version3.ISProjectCapabilities3;

/**
 * The methods that the caller may call on a project.
 */
public class SProjectCapabilities3 extends SResource3 implements ISProjectCapabilities3 {
  private String version;
  private String[] methodgrants;

  public String getVersion() {
    return version;
  }

  public void setVersion(String newVersion) {
    version = newVersion;
  }

  public String[] getMethodgrants() {
    return methodgrants;
  }

  public void setMethodgrants(String[] newMethodgrants) {
    methodgrants = newMethodgrants;
  }
}
