/*
 * Plain data holder for a delete request: a lock token string and the target asset, read and
 * written through accessors by the serializer and by the deserializer targets in
 * SDeleteReqParams2Serialization.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISDeleteReqParams2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;

public class SDeleteReqParams2 extends SoapObject2 implements
        ISDeleteReqParams2
{
    private String locktoken;
    private ISAsset2 asset;
    public SDeleteReqParams2()
    { }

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
