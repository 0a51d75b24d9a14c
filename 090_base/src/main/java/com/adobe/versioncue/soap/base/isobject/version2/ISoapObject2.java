/*
 * Acts as the root marker for serialization objects and has no methods. Its WRAPPER maps "3.0" to
 * SoapObject3; each subinterface declares its own WRAPPER, which hides this one.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * mark-interface for every serialization object.
 * 
 */
public interface ISoapObject2
{

    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        public Class wrap(Class clazz, String version)
        {
            if (version.equals("3.0"))
            {
                return SoapObject3.class;
            }
            return null;
        }
    };

}
