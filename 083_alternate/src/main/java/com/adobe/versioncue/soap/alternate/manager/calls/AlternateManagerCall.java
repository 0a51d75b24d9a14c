/*
 * Shared base for the SOAP calls that read or change alternate collections: it fetches the
 * collection controller, checks request inputs and turns controller results into SOAP leaves.
 * Subclasses implement executeItem by building identities with the inherited AssetCall helpers,
 * calling a controller method obtained from getController, and passing the returned
 * IAlternateCollection to createStatusOk. getCollectionCheckCache resolves a client-side
 * collection through AlternateCollectionFilter, which drops identities whose external object has
 * neither a URI nor a structure cache. getStatusConvertVisitor converts status payloads that hold
 * an IAlternateCollection with the same leaf layout as successful results.
 */
package com.adobe.versioncue.soap.alternate.manager.calls;

import com.adobe.versioncue.controller.collection.api.ICollectionController;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.alternate.component.AlternateManagerPlugin;
import com.adobe.versioncue.soap.alternate.isobject.version2.ISAlternateCollection2;
import com.adobe.versioncue.soap.alternate.leaf.AlternateCollectionIdentityLeaf;
import com.adobe.versioncue.soap.alternate.messages.IMessageCodes;
import com.adobe.versioncue.soap.asset.identity.ISoapAssetIdentityFilter;
import com.adobe.versioncue.soap.asset.identity.IdentityToExternal;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.asset.manager.calls.AssetStatusConvertVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.manager.calls.StatusConvertVisitor;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

/**
 * Base class for all calls sent to
 * {@link com.adobe.versioncue.soap.alternate.manager.AlternateManager}.
 * 
 */

public abstract class AlternateManagerCall extends AssetCall
{

    /**
     * Create the manager call
     * 
     * @param visitorConverter
     * @param customParameter
     */

    public AlternateManagerCall(
            IAssetLeafVisitor visitorConverter,
            ISCustomParameter3 customParameter)
    {
        super(visitorConverter, customParameter);
    }

    /**
     * Get the controller for this service.
     */

    protected ICollectionController getController()
    {
        // The controller is looked up from the ControllerCore singleton on every call.
        ControllerCore controller = ControllerCore.getInstance();
        return controller
                .getController(ICollectionController.class);
    }

    /**
     * 
     * Make sure that we have more than one asset
     * 
     * @param identities
     * @throws SoapBaseException
     */
    protected void validateAssets(IAssetIdentity[] identities)
            throws SoapBaseException
    {
        // Rejects arrays of zero or one identity unless the current context's version_identifier
        // is exactly "2.0". For example, one identity under identifier "3.0" throws, while one
        // identity under "2.0" passes.
        if ((identities.length < 2)
                && (!"2.0".equals(Context.currentContext().get(
                        "version_identifier"))))
        {
            final String message = AlternateManagerPlugin
                    .getInstance()
                    .getLocMessage(
                            Context.currentContext().getLocale(),
                            "com.adobe.versioncue.soap.alternate.alternate_assets_length");

            // The status carries the alternate plugin id, the AlternateAssetsLength code and the
            // localized text; it is wrapped in a StringLeaf with an empty string so the
            // SoapBaseException holds a leaf.
            final SoapStatus status = new SoapStatus(
                    "com.adobe.versioncue.soap.alternate", SoapStatus.ERROR,
                    IMessageCodes.AlternateAssetsLength.CODE,
                    message, null);
            throw new SoapBaseException(new StringLeaf("",
                    status));

        }
    }

    /**
     * Returns asset identity from an alternate collection check for cache
     * 
     * @param sCol
     * @return
     */
    protected IAssetIdentity getCollectionCheckCache(
            ISAlternateCollection2 sCol)
            throws VersionCueException
    {

        // A null collection, or one whose structure cache and URI are both null, has nothing to
        // resolve against, so null is returned without calling createAssetIdentity.
        if ((sCol == null)
                || ((sCol.getStructureCache() == null) && (sCol.getUri() == null)))
            return null;

        // The filter repeats the URI or structure cache check on the resolved asset, using the
        // identity-to-external map instead of sCol directly.
        ISoapAssetIdentityFilter[] filter = new ISoapAssetIdentityFilter[] { new AlternateCollectionFilter() };

        IAssetIdentity identity = createAssetIdentity(sCol, false, false,
                filter);

        return identity;
    }

    /**
     * Filter class that only allows a change of an identity if an uri or a
     * structure cache is found
     */
    protected class AlternateCollectionFilter implements
            ISoapAssetIdentityFilter
    {
        /**
         * Looks up the external object recorded for this identity and casts it to
         * ISAlternateCollection2. Returning null drops the asset; returning the given asset keeps
         * it. The inclDeleted and preferUrl flags are not consulted.
         */
        public IAsset filter(
                IAssetIdentity assetIdentity,
                IAsset asset,
                boolean inclDeleted,
                boolean preferUrl,
                IdentityToExternal identityToExternal) throws VersionCueException
        {
            final ISAlternateCollection2 sCol = (ISAlternateCollection2) identityToExternal
                    .get(assetIdentity);
                
            if ((sCol == null) || ((sCol.getStructureCache() == null) && (sCol.getUri() == null)))
                return null;
            else
                return asset;
        }
    }

    /**
     * Factory method to create a leaf. Subclasses can override to return own
     * class
     * 
     * @param defaultAsset
     * @return
     */
    protected AssetIdentityLeaf createAssetIdentityLeaf(
            IAssetIdentity defaultAsset)
    {
        // The second constructor argument is null here. A subclass that overrides this factory
        // changes every leaf built by createAssetIdentityLeafs and createStatusOk.
        return new AssetIdentityLeaf(defaultAsset, null);
    }

    /**
     * Convert asset identities to asset identity leafs
     * 
     * @param identities
     * @return
     */
    protected AssetIdentityLeaf[] createAssetIdentityLeafs(
            IAssetIdentity[] identities)
    {
        // The output keeps the input order and length, one leaf per identity, so an empty input
        // array gives an empty result.
        AssetIdentityLeaf newLeafs[] = new AssetIdentityLeaf[identities.length];
        for (int i = 0; i < identities.length; i++)
        {
            newLeafs[i] = createAssetIdentityLeaf(identities[i]);
        }
        return newLeafs;
    }

    /**
     * Create leafs to return from an Alternate Collection
     * 
     * @param collection
     * @return
     */

    protected AlternateCollectionIdentityLeaf[] createStatusOk(
            IAlternateCollection collection, SoapStatus status)
            throws ModelException
    {

        AlternateCollectionIdentityLeaf[] leafs;

        // A null collection produces an empty array instead of a leaf, so callers get zero results
        // rather than an error.
        if (collection != null)
        {
            AssetIdentityLeaf[] containedAssets = createAssetIdentityLeafs(collection
                    .assets());

            AssetIdentityLeaf defaultAsset = createAssetIdentityLeaf(collection
                    .getDefaultAsset());

            // When no status is passed, a fresh OK status for the alternate plugin is used. The
            // executeItem implementations pass null, while the status visitor passes the status it
            // is converting.
            AlternateCollectionIdentityLeaf leaf = new AlternateCollectionIdentityLeaf(
                    collection, containedAssets, defaultAsset,
                    status != null ? status
                            : getSoapStatusOK("com.adobe.versioncue.soap.alternate"));

            leafs = new AlternateCollectionIdentityLeaf[] { leaf };
        }
        else
        {
            leafs = new AlternateCollectionIdentityLeaf[] {};
        }

        return leafs;

    }

    /**
     * Get a visitor that works with contained payloads of type
     * AlternateCollection.
     */

    protected StatusConvertVisitor getStatusConvertVisitor()
    {
        return new AssetStatusConvertVisitor(getIdentityToExternal())
        {
            protected ISoapLeaf getLeafForPayload(
                    Object payload, SoapStatus soapStatus)
            {

                // Only IAlternateCollection payloads are handled here. instanceof guarantees the
                // payload is non-null, so createStatusOk returns exactly one leaf and index 0 is
                // always present.
                if (payload instanceof IAlternateCollection)
                {
                    try
                    {
                        return createStatusOk(
                                (IAlternateCollection) payload, soapStatus)[0];
                    }
                    catch (ModelException modelException)
                    {
                        // getLeafForPayload declares no checked exceptions, so the checked
                        // ModelException is wrapped in an unchecked RuntimeException.
                        throw new RuntimeException(modelException);
                    }

                }
                else
                {
                    // Any other payload falls back to the asset conversion of
                    // AssetStatusConvertVisitor.
                    return super.getLeafForPayload(payload, soapStatus);
                }

            }

        };
    }
}
