/*
 * Declares a pair made of a String key and an untyped value, placed in the version 2 ISoapObject2
 * hierarchy.
 */
package com.adobe.versioncue.soap.base.isobject.version3;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.version3.serialize.SKeyValuePair3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISKeyValuePair3 extends ISoapObject2
{

    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        // The "2.0" check returns null just as the fallthrough does, so only "3.0" produces a
        // class, SKeyValuePair3. A null version throws NullPointerException.
        public Class wrap(Class clazz, String version)
        {
            if (version.equals("2.0"))
            {
                return null;
            }
            if (version.equals("3.0"))
            {
                return SKeyValuePair3.class;
            }
            return null;
        }
    };

    public Object getValue();

    public void setValue(Object value);

    public String getKey();

    public void setKey(String key);

}
