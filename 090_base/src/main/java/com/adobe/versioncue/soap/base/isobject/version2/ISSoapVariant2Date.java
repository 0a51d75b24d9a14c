/*
 * Declares a variant holding a java.util.Date, which, unlike the primitive variants, may be null.
 * Its wrapper returns null whatever the version.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.Date;

public interface ISSoapVariant2Date extends ISSoapVariant2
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

    public Date getValue();

    public void setValue(Date value);
}
