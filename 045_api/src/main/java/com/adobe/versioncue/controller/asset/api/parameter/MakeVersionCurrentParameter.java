package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

/**
 * Request to make the given version number of an asset the current one, recorded with a
 * change-list comment.
 */
public final class MakeVersionCurrentParameter extends AbstractControllerParameter implements IControllerParameter
{
    //--------------------------------------------------------------------------------------------
    // Implementation variables

    @ParameterTrace
    private final IAssetIdentity assetIdentity;
    @ParameterTrace
    private final int versionNumber;
    @ParameterTrace
    private final String changeListComment;

    //--------------------------------------------------------------------------------------------
    // Constructor

    /**
     * Creates a new instance of the MakeVersionCurrentParameter.
     *
     * @param assetIdentity the asset whose version is made current, must not be null
     * @param versionNumber the version to make current.
     * @param revisionComment the change list comment, must not be null
     * @param customParameter the custom parameter
     */
    public MakeVersionCurrentParameter(IAssetIdentity assetIdentity, int versionNumber, String revisionComment, ICustomParameter customParameter)
    {
        // The revisionComment argument becomes the change-list comment, and validate requires it
        // to be non-null.
        super(customParameter);
        this.assetIdentity = assetIdentity;
        this.versionNumber = versionNumber;
        this.changeListComment = revisionComment;
    }

    //--------------------------------------------------------------------------------------------
    // Public methods

    public IAssetIdentity getAssetIdentity()
    {
        return this.assetIdentity;
    }

    public int getVersionNumber()
    {
        return this.versionNumber;
    }

    public String getChangeListComment()
    {
        return this.changeListComment;
    }

     // Controller Routing
    public String[] getNamespaces()
    {
        // Throws NullPointerException for a null asset identity, a case validate rejects.
        return new String[] { this.assetIdentity.getNamespace() };
    }

    // Parameter validation
    public void validate() throws IllegalArgumentException
    {
        // The version number is not range-checked, so zero or a negative value passes.
        CallContract.checkNotNull(assetIdentity, "assetIdentity");
        CallContract.checkNotNull(changeListComment, "changeListComment");
    }
}
