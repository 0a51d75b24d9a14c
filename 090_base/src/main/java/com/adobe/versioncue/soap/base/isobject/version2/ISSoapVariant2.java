/*
 * Marks a single-value variant. Each typed subinterface adds its own getValue and setValue pair,
 * and this wrapper maps "3.0" to SSoapVariant3.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version3.serialize.SSoapVariant3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * mark-interface for every variant mapping in the impl-world.
 * 
 */
public interface ISSoapVariant2 extends ISoapObject2
{
    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        public Class wrap(Class clazz, String version)
        {
            if (version.equals("3.0"))
            {
                return SSoapVariant3.class;
            }
            return null;
        }
    };

}
