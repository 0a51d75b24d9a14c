/*
 * Collects pending version identities for the current context and, when resolve is called, looks
 * up the model version each one names. An identity is handled only while unresolved and in the one
 * namespace the code checks. Those with an asset id go through the id lookups, those with only a
 * URI through the URI lookups, and each group is split again into head and numbered versions. The
 * four lookups each return a map keyed by "asset#version" text, which resolve merges into one id
 * map and one URI map before assigning results back. A ModelException in any lookup is logged and
 * yields an empty map, so the identities it covered get a null resolved version.
 */
package com.adobe.versioncue.internal.model.identities;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextObject;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance exists per Context, created lazily by getInstance; the constructor is private, so
 * instances come only from there.
 */
public final class VersionIdentityResolver implements IContextObject
{
    /**
     * Identities added since the last resolve; it is replaced by a fresh list at the start of
     * resolve and set to null when the context dies.
     */
    private List<VersionIdentity> versionIdentityList;

    /**
     * Looks up the resolver stored in the current Context under this class as key, creating and
     * storing one on first use so later calls in the same context share one pending list.
     */
    public static VersionIdentityResolver getInstance()
    {
        Context context = Context.currentContext();

        VersionIdentityResolver result = (VersionIdentityResolver)context.get(VersionIdentityResolver.class);
        if (result == null)
        {
            result = new VersionIdentityResolver();
            context.set(VersionIdentityResolver.class, result);
        }

        return result;
    }

    private VersionIdentityResolver()
    {
        versionIdentityList = new ArrayList<VersionIdentity>();
    }

    /**
     * Only queues the identity; nothing is looked up until resolve runs, and the same identity can
     * be queued more than once.
     */
    public void add(VersionIdentity versionIdentity)
    {
        versionIdentityList.add(versionIdentity);
    }
       
    public void resolve()
    {
        VersionIdentity[] versionIdentities = getVersiondentities();

        // Nothing was queued, so the lookups are skipped and the list is left as it is.
        if (versionIdentities.length == 0)
            return;

        // Now that we've captured a copy of the identities, we need to clear 
        // the current list so that when new identities are added to it while 
        // resolving the current identities, we don't replace those new changes 
        // with the cleared list.
        versionIdentityList = new ArrayList<VersionIdentity>();

        // Resolve by id first.
        Map<String, IVersion> idMap = this.resolveHeadsById(versionIdentities);
        // Numbered versions are keyed by asset id and version number, heads by version id and the
        // head constant, so the two merged maps do not collide; for example asset 42 version 3 is
        // stored under "42#3".
        idMap.putAll(this.resolveVersionsById(versionIdentities));

        // Then resolve remaining by URI.
        Map<String, IVersion> uriMap = this.resolveHeadsByURI(versionIdentities);
        // URI keys use the URI text in place of the id, so a version found by both routes would
        // sit in separate maps.
        uriMap.putAll(this.resolveVersionsByURI(versionIdentities));

        // Once the identities have been resolved, we can walk through the list and assign their resolved
        // version by looking up the corresponding model object in the appropriate map.
        // (From now on, we don't care whether the object was resolved by id or URI.  It's resolved.)
        for (int i = 0; i < versionIdentities.length; i++)
        {
            VersionIdentity versionIdentity = versionIdentities[i];
            // Uses the same resolved and namespace checks as the key-gathering helpers, so the
            // identities handled here match those the lookups considered.
            if (!versionIdentity.isResolved() && versionIdentity.getNamespace().equals("com.adobe.versioncue"))
            {
                AssetIdentity assetIdentity = (AssetIdentity)versionIdentity.getAssetIdentity();
                Integer assetId = assetIdentity.getId();
                Integer versionNo = versionIdentity.getVersionNumber();
                // An asset id decides the route, matching the helpers, which send an identity to
                // the URI lookups only when its id is null.
                if (assetId != null)
                {
                    IVersion version = idMap.get(assetId + "#" + versionNo);
                    // Map get returns null when the lookup found nothing, so an unmatched identity
                    // is assigned null rather than left untouched.
                    versionIdentity.setResolvedVersion(version);
                }
                else
                {
                    // Identities with neither id nor URI also land here and look up a key that no
                    // helper produced, so they get null.
                    IVersion version = uriMap.get(assetIdentity.getURI() + "#" + versionNo);
                    versionIdentity.setResolvedVersion(version);
                }
            }
        }
    }

    /**
     * Called when the owning context ends; add and resolve dereference the list, so they are only
     * usable before this call.
     */
    public void contextDied()
    {
        versionIdentityList = null;
    }

    /**
     * Snapshot of the pending list as an array, so resolve can replace the list while still
     * working on the captured identities.
     */
    private VersionIdentity[] getVersiondentities()
    {
        VersionIdentity[] result = new VersionIdentity[versionIdentityList.size()];
        return versionIdentityList.toArray(result);
    }

    /**
     * Fetches all queued head identities that have an asset id in one findHeadVersions call; null
     * entries in the returned array are skipped.
     */
    private Map<String, IVersion> resolveHeadsById(VersionIdentity[] versionIdentities)
    {
        try
        {
        	IVersion[] versions = AssetFactory.findHeadVersions(this.getHeadIdsToResolve(versionIdentities));
            if (versions.length == 0)
                return new HashMap<String, IVersion>(0);

            Map<String, IVersion> result = new HashMap<String, IVersion>(versions.length);
            for (int i = 0; i < versions.length; i++) {
            	if (versions[i] != null) {
            		// For resolve to find this entry, the returned version's id must equal the
            		// asset id the identity holds.
            		result.put(versions[i].getId() + "#" + IVersionIdentity.HEAD, versions[i]);
            	}
            }

            return result;
        }
        catch (ModelException t)
        {
            // The exception is logged and turned into an empty map, so the other lookups in
            // resolve still run.
            ILog log = ModelPlugin.getInstance().getLog();
            log.error(this, "Exception executing VersionIdentityResolved#resolveVersionsById()", t);

            return new HashMap<String, IVersion>(0);
        }
    }

    /**
     * Resolves head identities known only by URI; a single URI goes through findByURI, several
     * through one findByURIs call.
     */
    private Map<String, IVersion> resolveHeadsByURI(VersionIdentity[] versionIdentities)
    {
        try
        {
            URI[] uris = getHeadURIsToResolve(versionIdentities);
            if (uris.length == 0)
                return new HashMap<String, IVersion>(0);
            if (uris.length == 1) {
                IAsset asset = AssetFactory.findByURI(uris[0]);
                // Assets that are null or not versionable have no head, so the map stays empty and
                // the identity resolves to null.
                if (asset != null && asset instanceof IVersionableAsset) {
                    Map<String, IVersion> result = new HashMap<String, IVersion>(1);
                    result.put(uris[0] + "#" + IVersionIdentity.HEAD, ((IVersionableAsset)asset).getHead());
                    return result;
                }
                else {
                    return new HashMap<String, IVersion>(0);
                }
            }
            else {
	            // The returned array is read by the same index as uris, so entry i is taken to be
	            // the asset for uris[i].
	            IAsset[] assets = AssetFactory.findByURIs(uris);
	            Map<String, IVersion> result = new HashMap<String, IVersion>(assets.length);
	            for (int i = 0; i < assets.length; i++) {
	            	if (assets[i] != null && assets[i] instanceof IVersionableAsset) {
                        result.put(uris[i] + "#" + IVersionIdentity.HEAD, ((IVersionableAsset)assets[i]).getHead());
	            	}
	            }
	            return result;
            }
        }
        catch (ModelException t)
        {
            ILog log = ModelPlugin.getInstance().getLog();
            log.error(this, "Exception executing AssetIdentityResolved#resolveAssetsById()", t);

            return new HashMap<String, IVersion>(0);
        }
    }
       
    /**
     * Collects the asset ids of unresolved head identities in the checked namespace; identities
     * without an id are left to getHeadURIsToResolve.
     */
    private Integer[] getHeadIdsToResolve(VersionIdentity[] versionIdentities)
    {
        ArrayList<Integer> idList = new ArrayList<Integer>(versionIdentities.length);
        for (int i = 0; i < versionIdentities.length; i++)
            if (!versionIdentities[i].isResolved() &&
                versionIdentities[i].getVersionNumber() == IVersionIdentity.HEAD &&
                versionIdentities[i].getNamespace().equals("com.adobe.versioncue"))
            {

                AssetIdentity assetIdentity = (AssetIdentity)versionIdentities[i].getAssetIdentity();

                Integer assetId = assetIdentity.getId();
                if (assetId != null)
                {
                    idList.add(assetId);
                }
            }
        return idList.toArray(new Integer[idList.size()]);
    }

    /**
     * Mirror of getHeadIdsToResolve for identities that have a URI but no asset id, so each
     * identity is gathered by at most one of the two.
     */
    private URI[] getHeadURIsToResolve(VersionIdentity[] versionIdentities)
    {
        ArrayList<URI> uriList = new ArrayList<URI>(versionIdentities.length);
        for (int i = 0; i < versionIdentities.length; i++)
            if (!versionIdentities[i].isResolved() &&
                versionIdentities[i].getVersionNumber() == IVersionIdentity.HEAD &&
                versionIdentities[i].getNamespace().equals("com.adobe.versioncue"))
            {

                AssetIdentity assetIdentity = (AssetIdentity)versionIdentities[i].getAssetIdentity();

                Integer assetId = assetIdentity.getId();
                URI assetURI = assetIdentity.getURI();
                if (!(assetId != null) && assetURI != null)
                {
                    uriList.add(assetURI);
                }
            }

        return uriList.toArray(new URI[uriList.size()]);
    }

    /**
     * Unlike the head lookup, numbered versions are fetched with one findVersionById call per
     * identity, and the result is stored even when it is null.
     */
    private Map<String, IVersion> resolveVersionsById(VersionIdentity[] versionIdentities)
    {
        try
        {
            ArrayList<Integer> assetIdList = new ArrayList<Integer>(versionIdentities.length);
            ArrayList<Integer> versionList = new ArrayList<Integer>(versionIdentities.length);
            // Fills the two lists in step, so index i of each describes the same identity.
            this.getVersionIdsToResolve(versionIdentities, assetIdList, versionList);

            Map<String, IVersion> result = new HashMap<String, IVersion>(assetIdList.size());
            for (int i = 0; i < assetIdList.size(); i++) {
            	Integer assetId = assetIdList.get(i);
            	Integer versionNo = versionList.get(i);
            	IVersion version = AssetFactory.findVersionById(assetId, versionNo);
                result.put(assetId + "#" +  versionNo, version);
            }
            
            return result;
        }
        catch (ModelException t)
        {
            ILog log = ModelPlugin.getInstance().getLog();
            log.error(this, "Exception executing VersionIdentityResolved#resolveVersionsById()", t);

            return new HashMap<String, IVersion>(0);
        }
    }

    /**
     * Same single-versus-batch split as resolveHeadsByURI, but each URI carries its own version
     * number from the parallel list.
     */
    private Map<String, IVersion> resolveVersionsByURI(VersionIdentity[] versionIdentities)
    {
        try
        {
            ArrayList<URI> uriList = new ArrayList<URI>(versionIdentities.length);
            ArrayList<Integer> versionList = new ArrayList<Integer>(versionIdentities.length);
            this.getVersionURIsToResolve(versionIdentities, uriList, versionList);
            
            URI[] uris = uriList.toArray(new URI[0]);
            Integer[] versions = versionList.toArray(new Integer[0]);               

            if (uris.length == 0)
                return new HashMap<String, IVersion>(0);
            if (uris.length == 1) {
                IAsset asset = AssetFactory.findByURI(uris[0]);
                if (asset != null && asset instanceof IVersionableAsset) {
                    Map<String, IVersion> result = new HashMap<String, IVersion>(1);
                    IVersionableAsset versionableAsset = (IVersionableAsset) asset;
                    // The single-URI path asks hasVersion first and leaves the key out when that
                    // version does not exist.
                    if (versionableAsset.hasVersion(versions[0])) {
                        result.put(uris[0] + "#" + versions[0], versionableAsset.getVersion(versions[0]));
                    }
                    return result;
                }
                else {
                    return new HashMap<String, IVersion>(0);
                }
            }
            else {
                IAsset[] assets = AssetFactory.findByURIs(uris);
                Map<String, IVersion> result = new HashMap<String, IVersion>(assets.length);
                for (int i = 0; i < assets.length; i++) {
                    if (assets[i] != null && assets[i] instanceof IVersionableAsset) {
                        IVersionableAsset versionableAsset = (IVersionableAsset) assets[i];
                        // versions[i] pairs with uris[i] because both came from the same loop in
                        // getVersionURIsToResolve.
                        result.put(uris[i] + "#" + versions[i], versionableAsset.getVersion(versions[i]));
                    }
                }
                return result;
            }
        }
        catch (ModelException t)
        {
            ILog log = ModelPlugin.getInstance().getLog();
            log.error(this, "Exception executing AssetIdentityResolved#resolveAssetsById()", t);

            return new HashMap<String, IVersion>(0);
        }
    }

    /**
     * Appends to both lists together only when the identity has an asset id, which keeps their
     * lengths and indexes equal.
     */
    private void getVersionIdsToResolve(VersionIdentity[] versionIdentities, List<Integer> assetIdList, List<Integer> versionList)
    {
        for (int i = 0; i < versionIdentities.length; i++)
            if (!versionIdentities[i].isResolved() &&
                    versionIdentities[i].getVersionNumber() != IVersionIdentity.HEAD &&
                    versionIdentities[i].getNamespace().equals("com.adobe.versioncue"))
            {

                AssetIdentity assetIdentity = (AssetIdentity)versionIdentities[i].getAssetIdentity();

                Integer assetId = assetIdentity.getId();
                if (assetId != null)
                {
                    assetIdList.add(assetId);
                    versionList.add(versionIdentities[i].getVersionNumber());
                }
            }
    }

    /**
     * Same as getVersionIdsToResolve but for identities with a URI and no asset id.
     */
    private void getVersionURIsToResolve(VersionIdentity[] versionIdentities, List<URI> uriList, List<Integer> versionList)
    {
        for (int i = 0; i < versionIdentities.length; i++)
            if (!versionIdentities[i].isResolved() &&
                versionIdentities[i].getVersionNumber() != IVersionIdentity.HEAD &&
                versionIdentities[i].getNamespace().equals("com.adobe.versioncue"))
            {

                AssetIdentity assetIdentity = (AssetIdentity)versionIdentities[i].getAssetIdentity();

                Integer assetId = assetIdentity.getId();
                URI assetURI = assetIdentity.getURI();
                if (!(assetId != null) && assetURI != null)
                {
                    uriList.add(assetURI);
                    versionList.add(versionIdentities[i].getVersionNumber());
                }
            }
    }
}
