package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version3.serialize.SNullPayload3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * The interface for the serialization object that encapsulates a null payload
 * of a SOAP message.
 * 
 */
public interface ISNullPayload2 extends ISSerializableStatus2
{
    /**
     * Maps to SNullPayload3 only for "3.0", otherwise null. This field hides the WRAPPER inherited
     * from ISSerializableStatus2.
     */
    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        public Class wrap(Class clazz, String version)
        {
            if (version.equals("3.0"))
            {
                return SNullPayload3.class;
            }
            return null;
        }
    };

    public String getUri();

    public void setUri(String uri);
}
