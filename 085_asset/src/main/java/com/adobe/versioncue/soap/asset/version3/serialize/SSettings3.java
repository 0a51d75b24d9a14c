/*
 * Bean holding settings as an array of sections next to the inherited status. The array is stored
 * and returned as given, so callers share it; it stays null until set.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISSettings2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSettingsSection2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;

/**
 * Settings, held in sections.
 */
public class SSettings3 extends SSerializableStatus3 implements ISSettings2 {
  private ISSettingsSection2[] sections;

  public ISSettingsSection2[] getSections() {
    return sections;
  }

  public void setSections(ISSettingsSection2[] newSections) {
    sections = newSections;
  }
}
