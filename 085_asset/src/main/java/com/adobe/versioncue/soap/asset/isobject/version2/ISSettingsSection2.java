/*
 * Models one settings section as an id, a name and a string value, with status behaviour from
 * ISSerializableStatus2. WRAPPER returns SSettingsSection2 for "2.0", SSettingsSection3 for "3.0"
 * and null for any other version.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SSettingsSection2;
import com.adobe.versioncue.soap.asset.version3.serialize.SSettingsSection3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSettingsSection2 extends ISSerializableStatus2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SSettingsSection2.class;
            }
            else if (version.equals("3.0"))
            {
                return SSettingsSection3.class;
            }
            else
            {
                return null;
            }
        }
    };

    /**
     * The value is a String, unlike the Object value of ISAssetProperty2, so any structured
     * setting must be encoded as text.
     */
    String getValue();

    void setValue(String value);

    String getName();

    void setName(String name);

    String getId();

    void setId(String id);
}
