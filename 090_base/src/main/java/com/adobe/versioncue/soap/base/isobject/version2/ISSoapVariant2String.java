/*
 * Declares a variant holding a String value, which may be null. Its wrapper returns null for "3.0"
 * and for every other version.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSoapVariant2String extends ISSoapVariant2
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

    public String getValue();

    public void setValue(String value);
}
