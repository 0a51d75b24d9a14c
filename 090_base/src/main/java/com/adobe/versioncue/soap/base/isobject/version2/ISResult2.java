/*
 * Declares a result object that holds an untyped List of values plus an inherited status, and
 * defines byte flags that select which children to include.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.List;

public interface ISResult2 extends ISSerializableStatus2
{
    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        public Class wrap(Class clazz, String version)
        {
            if (version.equals("3.0"))
            {
                return SResult3.class;
            }
            return null;
        }
    };

    static byte INCL_NONE_CHILD = 0x00;

    /**
     * Equals INCL_CHILD_FAILED | INCL_CHILD_OK (0x01 | 0x02 = 0x03), so "all children" sets both
     * single-purpose bits.
     */
    static byte INCL_ALL_CHILD = 0x03;

    static byte INCL_CHILD_FAILED = 0x01;

    static byte INCL_CHILD_OK = 0x02;

    public List getValue();

    public void setValue(List value);
}
