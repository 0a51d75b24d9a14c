/*
 * Models one named property of an asset as an id, a name and an untyped value, with status
 * behaviour inherited from ISSerializableStatus2. WRAPPER picks SAssetProperty2 for "2.0",
 * SAssetProperty3 for "3.0" and null for anything else.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SAssetProperty2;
import com.adobe.versioncue.soap.asset.version3.serialize.SAssetProperty3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISAssetProperty2 extends ISSerializableStatus2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SAssetProperty2.class;
            }
            else if (version.equals("3.0"))
            {
                return SAssetProperty3.class;
            }
            else
            {
                return null;
            }
        }
    };


    /**
     * The value is declared as Object, so any type may be stored, and readers must check or cast
     * it.
     */
    Object getValue();
    void setValue(Object value);

    String getName();
    void setName(String name);

    String getId();
    void setId(String id);
}
