/*
 * Pairs an asset with a user as the result of a lock cancellation. Only the user and asset getters
 * carry data, and the remaining identity members are not meant to be called on this result.
 */
package com.adobe.versioncue.controller.internal.asset;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;

public class CancelLockResult implements ICancelLockResult
{

    private IUser user;
    private IAsset asset;

    public CancelLockResult(IAsset asset, IUser user)
    {
        this.user = user;
        this.asset = asset;
    }

    public IUser getUser()
    {
        return user;
    }

    /**
     * getAsset and getAssetIdentity both return the same asset object passed to the constructor.
     */
    public IAssetIdentity getAsset()
    {
        return asset;
    }

    public IAssetIdentity getAssetIdentity()
    {
        return asset;
    }

    /**
     * With assertions enabled, this member and the ones below fail. Otherwise they return false or
     * null, and setModifiable does nothing.
     */
    public boolean isModifiable()
    {
        assert false : "must not be called here";
        return false;
    }

    public void setModifiable(boolean modifiable)
    {
        assert false : "must not be called here";
    }

    public boolean isInternal()
    {
        assert false : "must not be called here";
        return false;
    }

    public String getGlobalID()
    {
        assert false : "must not be called here";
        return null;
    }

    public Integer getId()
    {
        assert false : "must not be called here";
        return null;
    }
}
