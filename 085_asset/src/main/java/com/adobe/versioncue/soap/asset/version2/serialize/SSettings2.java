/*
 * Plain data holder for a settings object: an array of settings sections on top of the status
 * fields inherited from SSerializableStatus2, stored and returned by reference without copying.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISSettings2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSettingsSection2;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;

public class SSettings2 extends SSerializableStatus2 implements ISSettings2 {

    private ISSettingsSection2[] sections;

    public ISSettingsSection2[] getSections() {
        return this.sections;
    }

    public void setSections( ISSettingsSection2[] newSections ) {
        this.sections = newSections;
    }
}
