/*
 * Bean holding a delete request's lock token and target asset, filled by the deserializer in
 * SDeleteReqParams3Serialization and read back by its serializer.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISDeleteReqParams2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;

public class SDeleteReqParams3 extends SoapObject3 implements ISDeleteReqParams2
{
    /**
     * Both fields start as null and only change through the setters.
     */
    private String locktoken;
    private ISAsset2 asset;
    
    public String getLocktoken()
    {
        return locktoken;
    }
    public void setLocktoken(String newLocktoken)
    {
        locktoken = newLocktoken;
    }

    public ISAsset2 getAsset()
    {
        return asset;
    }
    public void setAsset(ISAsset2 newAsset)
    {
        asset = newAsset;
    }
    
}
