/*
 * Returns the version history of an asset passed as an ISAsset2. The asset identity is built with
 * a filter chain wrapped by FilterJavaType, which rejects any resolved asset that is not an
 * IVersionableAsset with a localized InvalidJavaType error. The version identities the controller
 * returns for that identity are wrapped as OK leaves.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.GetVersionsParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.identity.AssetIdentityFilterChainFlags;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExploreRevisionsCall extends AssetCall {

    public ExploreRevisionsCall(IAssetLeafVisitor visitorConverter, ISCustomParameter3 customParameter) {
        super(visitorConverter, customParameter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

        // Both flags are passed as true with an empty cache selection; the second argument is the
        // one that ExploreAssetByURICall fills from showDeleted.
        IAssetIdentityFilter filter = new FilterJavaType(AssetIdentityFilterChainFlags.create(ICacheSelection.EMPTY,
                true, true, getIdentityToExternal()));
        IAssetIdentity identity = createAssetIdentity((ISAsset2) parameter, filter);
        GetVersionsParameter getParameter = new GetVersionsParameter(identity, getCustomParameter());
        IVersionIdentity[] versions = getAssetController().getVersions(monitor, getParameter);
        return createStatusOK("com.adobe.versioncue.soap.asset", versions);
    }

    /**
     * Decorator that runs the wrapped filter first and then checks the type of the asset it
     * returned.
     */
    private class FilterJavaType implements IAssetIdentityFilter {

        private final IAssetIdentityFilter subFilter;

        public FilterJavaType(IAssetIdentityFilter subFilter) {
            this.subFilter = subFilter;
        }

        public IAsset filter(IAssetIdentity assetIdentity, IAsset asset) throws ModelException {
            asset = subFilter.filter(assetIdentity, asset);
            // The check runs on the wrapped filter's result rather than on the incoming asset, so
            // if the wrapped filter returns a different asset, that returned asset is the one
            // checked.
            if (!(asset instanceof IVersionableAsset)) {
                // The message is localized to the current context's locale and names the runtime
                // class of the rejected asset.
                String message = AssetManagerPlugin.getInstance().getLocMessage(Context.currentContext().getLocale(),
                    "com.adobe.versioncue.soap.asset.invalid_type", new Object[] { asset.getClass().toString() });
                // Error severity together with the InvalidJavaType code marks the failure as a
                // wrong asset type, separate by code from other model errors.
                IStatus status = new Status("com.adobe.versioncue.soap.asset", IStatus.ERROR, IMessageCodes.InvalidJavaType.CODE,
                        message);

                throw new ModelException(status);
            }
            return asset;
        }
    }

}
