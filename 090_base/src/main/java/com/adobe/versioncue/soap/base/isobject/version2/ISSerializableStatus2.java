/*
 * Wraps an ISStatus2 inside an ISoapObject2 so that a status can travel as a serialization object;
 * ISJob2, ISResult2 and ISNullPayload2 extend it.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * serialized status class of the interface ISStatus2
 * 
 */
public interface ISSerializableStatus2 extends ISoapObject2
{
    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        // Returns SSerializableStatus3 for "3.0" and null otherwise.
        public Class wrap(Class clazz, String version)
        {
            if (version.equals("3.0"))
            {
                return SSerializableStatus3.class;
            }
            return null;
        }
    };

    public ISStatus2 getStatus();

    public void setStatus(ISStatus2 status);

}
