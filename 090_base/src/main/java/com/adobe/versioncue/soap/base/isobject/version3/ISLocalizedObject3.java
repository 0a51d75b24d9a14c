/*
 * Declares a key paired with a display value. It extends no interface, so it stands outside
 * ISoapObject2.
 */
package com.adobe.versioncue.soap.base.isobject.version3;

import com.adobe.versioncue.soap.base.version3.serialize.SLocalizedObject3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISLocalizedObject3
{

    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        // Version "2.0" and unknown versions both give null, while "3.0" gives SLocalizedObject3.
        // Because equals is called on version, version must be non-null.
        public Class wrap(Class clazz, String version)
        {
            if (version.equals("2.0"))
            {
                return null;
            }
            if (version.equals("3.0"))
            {
                return SLocalizedObject3.class;
            }
            return null;
        }
    };

    public String getKey();

    public void setKey(String key);

    public String getDisplayvalue();

    public void setDisplayvalue(String displayvalue);
	
}
