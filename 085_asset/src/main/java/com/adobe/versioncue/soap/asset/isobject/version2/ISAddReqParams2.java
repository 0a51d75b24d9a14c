/*
 * Declares the accessors for the parameters of an add request: a path, a MIME type, a lock token
 * and binary content. WRAPPER picks the class that backs these parameters for a given protocol
 * version string.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SAddReqParams2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISAddReqParams2 extends ISoapObject2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // Returns SAddReqParams2 for "2.0" and null for "3.0" or any other string. The version
        // must be non-null, since equals is called on it.
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SAddReqParams2.class;
            }
            else if (version.equals("3.0"))
            {
                return null;
            }
            else
            {
                return null;
            }
        }
    };


    String getPath();
    void setPath(String path);

    String getMimetype();
    void setMimetype(String mimetype);

    String getLocktoken();
    void setLocktoken(String locktoken);

    Binary getContent();
    void setContent(Binary content);
}
