/*
 * Pairs a lock object with the asset it applies to, for a lock request. WRAPPER returns
 * SLockReqParams2 for "2.0", SLockReqParams3 for "3.0" and null for other strings.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SLockReqParams2;
import com.adobe.versioncue.soap.asset.version3.serialize.SLockReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISLockReqParams2 extends ISoapObject2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SLockReqParams2.class;
            }
            else if (version.equals("3.0"))
            {
                return SLockReqParams3.class;
            }
            else
            {
                return null;
            }
        }
    };


    /**
     * The lock's own fields, such as scope, type and timeout, come from ISLock2.
     */
    ISLock2 getLock();

    void setLock(ISLock2 lock);

    ISAsset2 getAsset();

    void setAsset(ISAsset2 asset);
}
