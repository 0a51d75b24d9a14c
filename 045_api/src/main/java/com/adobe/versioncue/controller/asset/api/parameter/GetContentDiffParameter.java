/*
 * Asks for only selected blocks of one version's content, given a block version and block indices,
 * instead of the full content. It always builds its parent through the version-identity
 * constructor, so the asset identity is null. getType reports the diff download type.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class GetContentDiffParameter extends GetContentParameter implements IListParameter
{
    @ParameterTrace
    private final int blockVersion;
    @ParameterTrace
    private final int[] blockIndices;

    /**
     * The block indices array is stored as given, and blockVersion is not range-checked.
     */
    public GetContentDiffParameter(IVersionIdentity versionIdentity, int blockVersion, int[] blockIndices, LockParameter lockParameter, ICustomParameter customParameter)
    {
        super(versionIdentity, lockParameter, customParameter);
        this.blockVersion = blockVersion;
        this.blockIndices = blockIndices;
    }

    public int[] getBlockIndices()
    {
        return blockIndices;
    }

    public int getBlockVersion()
    {
        return blockVersion;
    }

    public int getType()
    {
        return TYPE_DOWNLOAD_DIFF;
    }

    /**
     * The parent check passes whenever the version identity is set; blockIndices must also be
     * non-null.
     */
    public void validate() throws IllegalArgumentException
    {
        super.validate();
        CallContract.checkNotNull(blockIndices, "blockIndices");
    }

    /**
     * Always the version identity, because the asset identity is never set here.
     */
    public Object getPayload()
    {
        return getVersionIdentity();
    }
}
