/*
 * Holds settings as an array of sections, each an ISSettingsSection2, with status behaviour from
 * ISSerializableStatus2. WRAPPER maps "2.0" to SSettings2, "3.0" to SSettings3 and other versions
 * to null.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SSettings2;
import com.adobe.versioncue.soap.asset.version3.serialize.SSettings3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSettings2 extends ISSerializableStatus2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SSettings2.class;
            }
            else if (version.equals("3.0"))
            {
                return SSettings3.class;
            }
            else
            {
                return null;
            }
        }
    };

    /**
     * The sections are an array, so their order and count are whatever the caller passes to
     * setSections.
     */
    ISSettingsSection2[] getSections();

    void setSections(ISSettingsSection2[] sections);
}
