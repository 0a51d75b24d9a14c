/*
 * Asks the controller to build an alternate collection from an optional existing collection plus
 * one version of an asset, under a given document name, and returns the result as a leaf.
 * executeItem unpacks a four-element request and resolves the collection through the base class
 * cache check. It then builds a version identity whose MakeAlternateFromVersionFilter verifies
 * that the asset exists, is not deleted, passes the structure cache filter and is versionable.
 * Failures become ModelExceptions with a localized status and the request's ISAsset2 as payload,
 * found through the identity-to-external map.
 */
package com.adobe.versioncue.soap.alternate.manager.calls;

import com.adobe.versioncue.controller.collection.api.parameter.MakeAlternatesFromVersionParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentityFilter;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.alternate.isobject.version2.ISAlternateCollection2;
import com.adobe.versioncue.soap.alternate.leaf.IAlternateCollectionLeafVisitor;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.identity.IdentityToExternal;
import com.adobe.versioncue.soap.asset.identity.StructureCacheFilter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 * Soap call to create a collection from the given alternate and a version.
 * 
 */
public class MakeAlternatesFromVersionCall extends AlternateManagerCall
{

    public MakeAlternatesFromVersionCall(
            IAlternateCollectionLeafVisitor alternateCollectionLeafVisitor,
            ISCustomParameter3 customParameter)
    {
        super(alternateCollectionLeafVisitor, customParameter);
    }

    protected ISoapLeaf[] executeItem(
            IProgressMonitor monitor,
            Object parameter,
            ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException,
            VersionCueException, ValidationURLException
    {
        // Expected layout: collection (may be null), asset, version number (null or below 1 means
        // head), and document name.
        Object[] params = (Object[]) parameter;
        ISAlternateCollection2 sCol = (ISAlternateCollection2) params[0];
        ISAsset2 asset = (ISAsset2) params[1];
        Integer versNum = (Integer) params[2];
        String documentName = (String) params[3];

        // This is null when no collection is given or when it has neither a URI nor a structure
        // cache; that null goes into the controller parameter as is.
        IAssetIdentity collection = getCollectionCheckCache(sCol);


        // Identity creation uses a null progress monitor, so only the controller call reports to
        // the caller's monitor.
        IVersionIdentity assetVersion = createVersionIdentity(
                getIdentityToExternal(),
                ProgressMonitorFactory.getNullProgressMonitor(), asset,
                versNum, false, null, true);

        MakeAlternatesFromVersionParameter ctlParameter = new MakeAlternatesFromVersionParameter(
                collection, assetVersion, documentName, getCustomParameter());

        IAlternateCollection altCollection = getController()
            .makeAlternateFromVersion(
                monitor, ctlParameter);


        return createStatusOk(altCollection, null);

    }

    /**
     * Create a version identity for the given ISAsset and version number.
     * 
     * @param identityToExternal
     * @param progressMonitor
     * @param sasset
     * @param versionNumber
     * @param inclDeleted
     * @param filterList
     * @param checkStructureCaches
     * @return
     * @throws VersionCueException
     */

    protected IVersionIdentity createVersionIdentity(
            IdentityToExternal identityToExternal,
            IProgressMonitor progressMonitor,
            ISAsset2 sasset,
            Integer versionNumber,
            boolean inclDeleted,
            String[] filterList,
            boolean checkStructureCaches)
            throws VersionCueException
    {
        // The filter is attached to the identity and reads the identityToExternal entries
        // registered below.
        IVersionIdentityFilter filter = new MakeAlternateFromVersionFilter();

        Integer id = getIDFromISAsset(sasset);

        URI uri = getURIFromISAsset(sasset);

        // Null, zero or negative numbers select IVersionIdentity.HEAD. For example, 0 or -1 gives
        // HEAD and 3 gives 3.
        Integer versionNo = (versionNumber != null && versionNumber >0) ? versionNumber  : IVersionIdentity.HEAD;

        IVersionIdentity identity = Identities.createVersionIdentity(
                "com.adobe.versioncue", id, uri, versionNo, filter);

        // Both keys map to the request object because the filter looks up the asset identity in
        // checkForDeleted and the version identity when a requested version is absent.
        identityToExternal.put(identity, sasset);
        identityToExternal.put(identity.getAssetIdentity(), sasset);

        return identity;
    }

    /**
     * Filter class that resolves the requested version and checks that the
     * asset exists and is versionable.
     * 
     */
    private class MakeAlternateFromVersionFilter implements
            IVersionIdentityFilter
    {
        /**
         * If a version is already given, only the deletion and structure cache checks run and the
         * version is returned unchanged. Otherwise the asset is looked up, checked for type, and
         * its requested version is returned.
         */
        public IVersion filter(IVersionIdentity versionIdentity, IVersion version)
                throws ModelException
        {
            IAssetIdentity assetIdentity = versionIdentity.getAssetIdentity();

            if (version != null)
            {
                IAsset asset = version.getAsset();

                checkForDeleted(assetIdentity, asset);

                checkStructureCache(assetIdentity, asset);

            }
            else
            {
                IAsset asset = null;
                // The id takes precedence; the lookup by URI is used only when the identity has no
                // id.
                if (versionIdentity.getAssetIdentity().getId() != null)
                {
                    asset = AssetFactory.findById(versionIdentity
                            .getAssetIdentity().getId());
                }
                else
                {
                    asset = AssetFactory.findByURI(versionIdentity
                            .getAssetIdentity().getURI());
                }

                // checkForDeleted runs before the type check, so a missing asset produces
                // asset-not-found before asset.getName() could be reached with null.
                checkForDeleted(assetIdentity, asset);

                checkStructureCache(assetIdentity, asset);

                // check asset type
                if (!(asset instanceof IVersionableAsset))
                {

                    // A non-versionable asset is rejected with the must-be-versioned code and its
                    // name in the localized message, and the asset is attached as payload.
                    Status status = new Status(
                            "com.adobe.versioncue.soap.asset",
                            IStatus.ERROR,
                            IMessageCodes.MustBeVersionedAsset.ERR_CODE,
                            AssetManagerPlugin
                                    .getInstance()
                                    .getLocMessage(
                                            Context.currentContext()
                                                    .getLocale(),
                                            "com.adobe.versioncue.soap.asset.must_be_versionedasset",
                                            new Object[] { asset.getName() }));
                    status.setPayload(asset);

                    throw new ModelException(status);
                }

                //find version            
                Integer versionNumber = versionIdentity.getVersionNumber();

                // HEAD maps to the asset's head version; any other number must exist on the asset.
                // For example, asking for 5 on an asset without a version 5 raises
                // asset-not-found.
                if (versionIdentity.getVersionNumber() == IVersionIdentity.HEAD)
                {
                    return ((IVersionableAsset) asset).getHead();
                }
                else if (((IVersionableAsset) asset).hasVersion(versionNumber))
                {
                    return ((IVersionableAsset) asset)
                            .getVersion(versionNumber);
                }
                else
                {
                    // throwAssetNotFoundException always throws, so this branch never reaches the
                    // return below.
                    throwAssetNotFoundException((ISAsset2) getIdentityToExternal().get(versionIdentity));
                }

            }
            
            return version;
        }
        
        private void checkStructureCache(IAssetIdentity assetIdentity,
                IAsset asset)
                throws ModelException
        {
            try
            {
                // This filter method declares only ModelException, so a VersionCueException from
                // the structure cache filter is rethrown as a ModelException keeping the same
                // status.
                StructureCacheFilter.getInstance().filter(assetIdentity, asset,
                    false, false, getIdentityToExternal());
            }
            catch (VersionCueException versionCueException)
            {
                throw new ModelException(versionCueException.getStatus());
            }
        }

        private void checkForDeleted(IAssetIdentity identity, IAsset asset)
                throws ModelException
        {
            // A null asset and a deleted asset are both reported as not found.
            if (asset == null || asset.isDeleted())
            {
                throwAssetNotFoundException((ISAsset2) getIdentityToExternal().get(
                    identity));

            }
        }

        
        public void throwAssetNotFoundException(ISAsset2 sasset)
                throws ModelException
        {
            // The text used in the debug log and the localized message is the request's URI, or
            // its structure cache if there is no URI.
            String param = requestItemToString(sasset);

            Log.getInstance("com.adobe.versioncue.soap.asset").debug(this,
                "Asset not found for '" + param);

            Status status = new Status(
                    "com.adobe.versioncue.soap.asset",
                    IStatus.ERROR,
                    IMessageCodes.AssetNotFound.CODE_ASSET,
                    SoapBasePlugin
                            .getInstance()
                            .getLocMessage(
                                    Context.currentContext().getLocale(),
                                    "com.adobe.versioncue.soap.base.asset_not_found",
                                    new String[] { param }));
            // The request object becomes the status payload before the exception is thrown.
            status.setPayload(sasset);
            throw new ModelException(status);
        }
        
        private String requestItemToString(ISAsset2 sasset)
        {
            // The URI wins over the structure cache; with neither set, the message parameter stays
            // an empty string.
            String param = "";
            String structureCache = sasset.getStructureCache();
            String uriString = sasset.getUri();
            if (uriString != null)
            {
                param = uriString;
            }
            else if (structureCache != null)
            {
                param = structureCache;
            }
            return param;
        }
    };
}
