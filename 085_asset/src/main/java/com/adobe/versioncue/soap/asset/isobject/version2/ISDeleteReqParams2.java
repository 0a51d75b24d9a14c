/*
 * Carries the arguments of a delete request: the target asset and a lock token string. WRAPPER
 * picks SDeleteReqParams2 for "2.0", SDeleteReqParams3 for "3.0" and null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SDeleteReqParams2;
import com.adobe.versioncue.soap.asset.version3.serialize.SDeleteReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISDeleteReqParams2 extends ISoapObject2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // The version is matched with equals on the argument, so it must not be null. The
        // isinterface argument does not affect the result.
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SDeleteReqParams2.class;
            }
            else if (version.equals("3.0"))
            {
                return SDeleteReqParams3.class;
            }
            else
            {
                return null;
            }
        }
    };


    String getLocktoken();
    void setLocktoken(String locktoken);

    ISAsset2 getAsset();
    void setAsset(ISAsset2 asset);
}
