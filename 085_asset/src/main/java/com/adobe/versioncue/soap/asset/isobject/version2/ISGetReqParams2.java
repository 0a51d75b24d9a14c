/*
 * Carries the arguments of a get request: the asset, a revision number as an int and a lock
 * object. WRAPPER chooses SGetReqParams2 for "2.0", SGetReqParams3 for "3.0" and null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SGetReqParams2;
import com.adobe.versioncue.soap.asset.version3.serialize.SGetReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISGetReqParams2 extends ISoapObject2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SGetReqParams2.class;
            }
            else if (version.equals("3.0"))
            {
                return SGetReqParams3.class;
            }
            else
            {
                return null;
            }
        }
    };


    /**
     * The revision is a primitive int, so a missing value cannot be expressed as null.
     */
    int getRevision();
    void setRevision(int revision);

    ISLock2 getLock();
    void setLock(ISLock2 lock);

    ISAsset2 getAsset();
    void setAsset(ISAsset2 asset);
}
