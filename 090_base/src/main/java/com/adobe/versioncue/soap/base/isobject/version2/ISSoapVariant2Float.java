/*
 * Declares a variant holding a primitive float. Its wrapper returns null for "3.0" and for every
 * other version, and it hides the inherited ISSoapVariant2.WRAPPER.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSoapVariant2Float extends ISSoapVariant2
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

    public float getValue();

    public void setValue(float value);
}
