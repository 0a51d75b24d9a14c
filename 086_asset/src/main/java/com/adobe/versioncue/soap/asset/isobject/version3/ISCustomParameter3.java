/*
 * Declares a version 3.0 container for custom parameters. It holds an array of key/data entries
 * together with a creator id string. WRAPPER resolves the serializer SCustomParameter3 only for
 * "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.version3.serialize.SCustomParameter3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISCustomParameter3 extends ISoapObject2
{
    //$INTERFACE_WRAPPER
    public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // Returns null for "2.0" and for every unrecognised version. A null argument throws
        // NullPointerException.
        public Class wrap(Class orig, String wsdlVersion)
        {
            if (wsdlVersion.equals("2.0"))
            {
                return null;
            }
            else if (wsdlVersion.equals("3.0"))
            {
                return SCustomParameter3.class;
            }
            else
            {
                return null;
            }
        }
    };

    /**
     * Each element is an ISCustomParameterEntry3, which pairs a String key with an untyped value.
     */
    ISCustomParameterEntry3[] getEntries();

    void setEntries(ISCustomParameterEntry3[] entries);

    String getCreatorid();

    void setCreatorid(String creatorid);
}
