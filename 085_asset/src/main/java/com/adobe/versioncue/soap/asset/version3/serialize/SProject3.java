/*
 * Bean adding shared, infotext and defaultsiteid to the asset fields it inherits. The setters
 * store their argument without checks. Until they are set, shared is false and both strings are
 * null.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;

/**
 * A project: the root asset of a tree of assets.
 */
public class SProject3 extends SAsset3 implements ISProject2 {
  private boolean shared;
  private String infotext;
  private String defaultsiteid;

  public boolean getShared() {
    return shared;
  }

  public void setShared(boolean newShared) {
    shared = newShared;
  }

  public String getInfotext() {
    return infotext;
  }

  public void setInfotext(String newInfotext) {
    infotext = newInfotext;
  }

  public String getDefaultsiteid() {
    return defaultsiteid;
  }

  public void setDefaultsiteid(String newDefaultsiteid) {
    defaultsiteid = newDefaultsiteid;
  }
}
