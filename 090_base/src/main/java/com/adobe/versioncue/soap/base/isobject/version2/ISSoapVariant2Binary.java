/*
 * Declares a variant that carries a Binary value. Its wrapper returns null on both branches, so no
 * class is named for "3.0" or for any other version.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSoapVariant2Binary extends ISSoapVariant2
{
    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        public Class wrap(Class clazz, String version)
        {
            if (version.equals("3.0"))
            {
                return null;
            }
            return null;
        }
    };

    public Binary getValue();

    public void setValue(Binary value);
}
