/*
 * Declares the version 3.0 base resource, which adds a String id to ISSerializableStatus2.
 * ISProjectCapabilities3, ISResourceFile3 and ISSortProperty3 in this package extend it. WRAPPER
 * resolves SResource3 only for "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.version3.serialize.SResource3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISResource3 extends ISSerializableStatus2
{
    //$INTERFACE_WRAPPER
    public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // Subinterfaces declare their own WRAPPER, which hides this one. The serializer class
        // returned therefore depends on the static type through which WRAPPER is referenced.
        public Class wrap(Class orig, String wsdlVersion)
        {
            if (wsdlVersion.equals("2.0"))
            {
                return null;
            }
            else if (wsdlVersion.equals("3.0"))
            {
                return SResource3.class;
            }
            else
            {
                return null;
            }
        }
    };

    String getId();

    void setId(String id);
}
