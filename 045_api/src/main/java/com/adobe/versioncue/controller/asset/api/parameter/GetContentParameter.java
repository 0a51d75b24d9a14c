/*
 * Requests the full content either of one version or of an asset, with an optional lock parameter.
 * Each constructor sets exactly one of the two identities and leaves the other null.
 * isAssetIdentity tells callers which form they hold. The namespace and the payload are taken from
 * whichever identity is set. validate only rejects the case where both are null. getType returns
 * the full-download constant, which the diff subclass overrides.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public class GetContentParameter extends AbstractControllerParameter implements IControllerParameter, IListParameter
{
    //--------------------------------------------------------------------------------------------
    // Download type constants

    public static final int TYPE_DOWNLOAD_FULL = 0;
    /**
     * getType tells the two kinds of request apart: this class returns 0 and
     * GetContentDiffParameter returns 1.
     */
    public static final int TYPE_DOWNLOAD_DIFF = 1;

    //--------------------------------------------------------------------------------------------
    // Implementation variables

    @ParameterTrace
    private final IVersionIdentity versionIdentity;
    @ParameterTrace
    private final IAssetIdentity assetIdentity;
    @ParameterTrace
    private final LockParameter lockParameter;

    //--------------------------------------------------------------------------------------------
    // Constructor

    public GetContentParameter(IVersionIdentity versionIdentity, ICustomParameter customParameter)
    {
        this(versionIdentity, (LockParameter) null, customParameter);
    }

    public GetContentParameter(IAssetIdentity assetIdentity, ICustomParameter customParameter)
    {
        this(assetIdentity, (LockParameter) null, customParameter);
    }

    /**
     * Version form: assetIdentity is forced to null, so isAssetIdentity returns false.
     */
    public GetContentParameter(IVersionIdentity versionIdentity, LockParameter lockParameter, ICustomParameter customParameter)
    {
        super(customParameter);
        this.versionIdentity = versionIdentity;
        assetIdentity = null;
        this.lockParameter = lockParameter;
    }

    /**
     * Asset form: versionIdentity is forced to null, so getPayload falls through to the asset
     * identity.
     */
    public GetContentParameter(IAssetIdentity assetIdentity, LockParameter lockParameter, ICustomParameter customParameter)
    {
        super(customParameter);
        versionIdentity = null;
        this.assetIdentity = assetIdentity;
        this.lockParameter = lockParameter;
    }

    //--------------------------------------------------------------------------------------------
    // Public methods

    public String[] getNamespaces()
    {
        // Checks the asset identity first; if neither identity is set, the version branch
        // dereferences null, which validate guards against.
        if (isAssetIdentity())
        {
            return new String[] { assetIdentity.getNamespace() };
        }
        return new String[] {versionIdentity.getNamespace()};
    }

    public IVersionIdentity getVersionIdentity()
    {
        return versionIdentity;
    }

    public IAssetIdentity getAssetIdentity()
    {
        return this.assetIdentity;
    }

    /**
     * Because the constructors never set both identities, this also means versionIdentity is null.
     */
    public boolean isAssetIdentity()
    {
        return assetIdentity != null;
    }

    public LockParameter getLockParameter()
    {
        return lockParameter;
    }

    /**
     * Subclasses override this to choose another download type.
     */
    public int getType()
    {
        return TYPE_DOWNLOAD_FULL;
    }

    //--------------------------------------------------------------------------------------------
    // IControllerParameter Interface

    public void validate() throws IllegalArgumentException
    {
        // Requires at least one identity; lockParameter may be null, and it is not validated here.
        if (versionIdentity == null && assetIdentity == null)
        {
            throw new IllegalArgumentException("Parameter is null: versionIdentity == null && assetIdentity == null");
        }
    }

    public Object getPayload()
    {
        // Prefers the version identity. getNamespaces prefers the asset identity, but the two
        // agree because only one is ever set.
        if (versionIdentity != null)
        {
            return versionIdentity;
        }
        else
        {
            return assetIdentity;
        }
    }

}
