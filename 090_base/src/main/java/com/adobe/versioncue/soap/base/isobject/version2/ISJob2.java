/*
 * Declares a job serialization object with an integer id and an untyped result, and inherits its
 * status through ISSerializableStatus2.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version3.serialize.SJob3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISJob2 extends ISSerializableStatus2
{

    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        // Returns SJob3 only when version is exactly "3.0" and null for any other version; a null
        // version throws NullPointerException.
        public Class wrap(Class clazz, String version)
        {
            if (version.equals("3.0"))
            {
                return SJob3.class;
            }
            return null;
        }
    };

    public Object getResult();

    public void setResult(Object result);

    public int getId();

    public void setId(int id);
}
