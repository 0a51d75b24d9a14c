/*
 * Declares a single version 3.0 custom parameter entry: a String key and an arbitrary Object
 * value. WRAPPER maps only "3.0" to SCustomParameterEntry3.
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.version3.serialize.SCustomParameterEntry3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISCustomParameterEntry3 extends ISoapObject2
{
    //$INTERFACE_WRAPPER
    public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // Any version other than exactly "3.0", including "2.0", yields null.
        public Class wrap(Class orig, String wsdlVersion)
        {
            if (wsdlVersion.equals("2.0"))
            {
                return null;
            }
            else if (wsdlVersion.equals("3.0"))
            {
                return SCustomParameterEntry3.class;
            }
            else
            {
                return null;
            }
        }
    };

    String getKey();

    void setKey(String key);

    /**
     * The value is typed as Object, so callers must cast what they read back. Nothing in this
     * interface limits which types may be stored.
     */
    Object getData();

    void setData(Object data);
}
