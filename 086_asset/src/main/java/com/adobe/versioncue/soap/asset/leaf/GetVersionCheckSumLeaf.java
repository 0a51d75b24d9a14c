/*
 * Pairs a version identity leaf with the checksum result computed for that version, for
 * serialization as a content-diff checksum. Visiting the leaf routes it to
 * convertGetVersionCheckSum, and collection is delegated to the wrapped identity leaf so the
 * version gets prefetched.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.controller.asset.api.GetVersionChecksumsResult;
import com.adobe.versioncue.soap.base.leafs.ICollector;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.IToCollect;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetVersionCheckSumLeaf implements ISoapLeaf, IToCollect
{

    private final VersionIdentityLeaf identityLeaf;
    private final GetVersionChecksumsResult checksumsResult;

    public GetVersionCheckSumLeaf( VersionIdentityLeaf identityLeaf, GetVersionChecksumsResult checksumsResult )
    {
        this.identityLeaf = identityLeaf;
        this.checksumsResult = checksumsResult;
    }

    /**
     * Carries no status of its own; always null.
     */
    public SoapStatus getStatus()
    {
        return null;
    }

    public Object accept( IProgressMonitor monitor, ISoapVisitor visitor )
    {
        return ((IAssetLeafVisitor)visitor).convertGetVersionCheckSum( monitor, this );
    }

    /**
     * Only the version identity needs prefetching; the checksum result is already in memory.
     */
    public void add( ICollector collector )
    {
        identityLeaf.add( collector );
    }

    public GetVersionChecksumsResult getChecksumsResult()
    {
        return checksumsResult;
    }

    public VersionIdentityLeaf getIdentityLeaf()
    {
        return identityLeaf;
    }
}
