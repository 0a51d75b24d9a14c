/*
 * Extends the asset contract with a single lock accessor. WRAPPER returns SFileItemPhantom2 for
 * "2.0", SFileItemPhantom3 for "3.0" and null for anything else.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SFileItemPhantom2;
import com.adobe.versioncue.soap.asset.version3.serialize.SFileItemPhantom3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISFileItemPhantom2 extends ISAsset2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SFileItemPhantom2.class;
            }
            else if (version.equals("3.0"))
            {
                return SFileItemPhantom3.class;
            }
            else
            {
                return null;
            }
        }
    };


    /**
     * The lock is an ISLock2 object, so callers read its scope, type and timeout from that object.
     */
    ISLock2 getLock();
    void setLock(ISLock2 lock);
}
