/*
 * Declares the escaping flag and encoding string pair, plus a wrapper that picks a concrete class
 * for a requested protocol version.
 */
package com.adobe.versioncue.soap.golive.isobject.version2;

import com.adobe.versioncue.soap.golive.version2.serialize.GLEncoding2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * This interface represents the version 2 IGLEncoding object.
 *
 *
 */
public interface IGLEncoding2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class theClass, String version)
        {
            // Only "2.0" yields GLEncoding2; "3.0" and any other string yield null, and theClass
            // is never consulted.
            if(version.equals("2.0"))
            {
                return (GLEncoding2.class);
            }
            else if(version.equals("3.0"))
            {
                return null;
            }

            return null;
        }
    };

    boolean getEscaping();
    void setEscaping(boolean escaping);

    String getEncoding();
    void setEncoding(String encoding);
}
