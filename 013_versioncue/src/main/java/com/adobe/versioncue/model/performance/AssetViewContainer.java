package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An {@link com.adobe.versioncue.model.performance.IAssetViewContainer} implementation backed up by a HashMap.
 * <p/>
 * This container provides a separate set of version & asset identities (useful for remote calls).  The identities
 * are pre-sorted so that successive {@link #getAssetViewsForAssetId} calls do not need to sort the
 * identities.  The version identities are sorted based on their assetId and version #.  Asset identities are sorted
 * by their asset Id.
 */
public final class AssetViewContainer implements IAssetViewContainer {

    /**
     * Both comparators hold no state, so one shared instance serves every container.
     */
    private static final AssetIdentityComparator ASSET_IDENTITY_COMPARATOR = new AssetIdentityComparator();
    private static final VersionIdentityComparator VERSION_IDENTITY_COMPARATOR = new VersionIdentityComparator();

    /**
     * Hold the list of identity to AssetView object.
     */
    private final Map<Object, AssetView[]> identityViewMap;

    private final IAssetIdentity[] allAssetIdentities;
    private final IAssetIdentity[] assetIdentities;
    private final IVersionIdentity[] versionIdentities;

    /**
     * Create an empty container with no AssetViews or AssetIdentities.
     */
    public AssetViewContainer() {
        // This is an immutable empty map, so this constructor must never call put. None of the
        // lookups write to the map.
        identityViewMap = Collections.emptyMap();
        allAssetIdentities = new IAssetIdentity[0];
        assetIdentities = new IAssetIdentity[0];
        versionIdentities = new IVersionIdentity[0];
    }

    /**
     * Used when AssetViews have been requested with only {@link IAssetIdentity}s.  This might happen if the caller
     * does not care about a particular version or this information is not known.
     *
     * @param identities            The identities that correspond to the AssetView objects inside the container.
     * @param incomingCacheFlagsMap The list of flags for each identity.
     * @throws ModelException Thrown in cases where an exception on the repository level happens
     */
    public AssetViewContainer(IAssetIdentity[] identities, Map<IAssetIdentity, IncomingCacheFlags> incomingCacheFlagsMap) throws ModelException {

        // The number of assets should always be the number of views.
        identityViewMap = new HashMap<Object, AssetView[]>(identities.length);

        // copy the input identities.
        allAssetIdentities = new IAssetIdentity[identities.length];
        // The caller's array is copied first, so the sort below does not reorder it.
        System.arraycopy(identities, 0, allAssetIdentities, 0, identities.length);
        // sort the identities so we don't need to resort on every getAssetViewsForAssetId call.
        Arrays.sort(allAssetIdentities, ASSET_IDENTITY_COMPARATOR);

        // The initial capacities guess an even split between the two lists. For example, 10
        // identities give 5 slots each, and the lists grow if the split is uneven.
        final ArrayList assetIdentityList = new ArrayList(identities.length / 2);
        final ArrayList versionIdentityList = new ArrayList(identities.length / 2);

        // retrieve all top level versions so we can create the right Identity object for a particular asset id.
        final Map headVersionMap = retrieveHeadMap(allAssetIdentities);

        IAssetIdentity currentAssetIdentity;
        IVersionIdentity currentVersionIdentity;
        AssetView currentAssetView;

        int i;
        for (i = 0; i < allAssetIdentities.length; i++) {

            // retrieve the current asset and version identity.  If the current asset identity is for an asset we
            // set the version identity to null (which means that we are unable to determine if the Asset identity
            // corresponds to the most recent version).
            currentAssetIdentity = allAssetIdentities[i];
            // The lookup key is the asset's id. A null result sends this identity down the
            // asset-only branch below.
            currentVersionIdentity = (IVersionIdentity)headVersionMap.get(currentAssetIdentity.getId());

            // Always create a single AssetView object.  If the user knows more than just the
            // asset identity the Identity creation is an easy transition.
            if (currentVersionIdentity == null) {
                // When the map has no flags for this identity, the view keeps its default UNKNOWN
                // flags.
                currentAssetView = new AssetView();
                final IncomingCacheFlags flags = incomingCacheFlagsMap.get(currentAssetIdentity);
                if (flags != null) currentAssetView.setIncomingCacheFlags(flags);

                // If the calling code has requested just an {@link IAssetIdentity} we can not
                // ensure that there is a 1-to-1 relationship between {@link IAssetIdentity}s and
                // {@link IVersionIdentity}s.
                // Create a 1-to-1 relationship for an {@IAssetIdentity} and any view.
                put(currentAssetIdentity, currentAssetView);
                // Only identities without a head version go into assetIdentities. Those with a
                // head version appear through versionIdentities instead.
                assetIdentityList.add(currentAssetIdentity);
            } else {
                currentAssetView = new AssetView();
                final IncomingCacheFlags flags = incomingCacheFlagsMap.get(currentAssetIdentity);
                if (flags != null) currentAssetView.setIncomingCacheFlags(flags);

                // On the server side the {@link Identity} objects did specify
                // versionNumber, assetName, and assetVersion correctly so the
                // Identity objects returned to this client ARE correct IF the
                // version number returned is the highest revision.
                // This means that we must set AssetView and {@link IVersionIdentity} relationships
                // for any {@link IVersionIdentity} and set the {@link IAssetIdentity} and AssetView
                // relationship to be a mapping to the highest known revision of the asset.
                put(currentVersionIdentity, currentAssetView);
                // The same view object is stored under both the version key and the asset key. A
                // lookup by either identity therefore reaches one shared view.
                put(currentAssetIdentity, currentAssetView);
                versionIdentityList.add(currentVersionIdentity);
            }
        }

        // Store the version and asset Identities for this container.
        assetIdentities = (IAssetIdentity[])assetIdentityList.toArray(new IAssetIdentity[0]);
        versionIdentities = (IVersionIdentity[])versionIdentityList.toArray(new IVersionIdentity[0]);
        // Sorted so getAssetViewForVersionId can binary search. assetIdentities needs no sort,
        // because it was filled in order from the already sorted allAssetIdentities.
        Arrays.sort(versionIdentities, VERSION_IDENTITY_COMPARATOR);
    }

    /**
     * Used when {@link IVersionIdentity}s have been requested but {@link IAssetIdentity}s were not.  This might happen
     * where the client is being smart about the information they are choosing to get back.
     *
     * @param identities            The identities that correspond to the AssetView objects inside the container.
     * @param incomingCacheFlagsMap The list of flags for each identity.
     * @throws ModelException Thrown in cases where an exception on the repository level happens
     */
    public AssetViewContainer(IVersionIdentity[] identities,
                              Map<IVersionIdentity, IncomingCacheFlags> incomingCacheFlagsMap)
            throws ModelException {

        // The number of assets should always be the number of views.
        identityViewMap = new HashMap<Object, AssetView[]>(identities.length);

        // One slot per input, since each version identity adds exactly one entry to each list.
        final ArrayList assetIdentityList = new ArrayList(identities.length);
        final ArrayList versionIdentityList = new ArrayList(identities.length);

        IVersionIdentity currentVersionIdentity;
        IAssetIdentity currentAssetIdentity;
        AssetView currentAssetView;

        int i;
        for (i = 0; i < identities.length; i++) {

            // Store the version and asset identity.
            currentVersionIdentity = identities[i];
            // If two versions return equal asset identities, the second put under that asset
            // identity appends. get(IAssetIdentity) then returns more than one view, one for each
            // such version.
            currentAssetIdentity = currentVersionIdentity.getAssetIdentity();

            currentAssetView = new AssetView();
            final IncomingCacheFlags flags = incomingCacheFlagsMap.get(currentVersionIdentity);
            if (flags != null) currentAssetView.setIncomingCacheFlags(flags);

            // Asset and {@link com.adobe.versioncue.model.identities.IVersionIdentity} always have a 1-1 relationship.
            put(currentVersionIdentity, currentAssetView);
            put(currentAssetIdentity, currentAssetView);
            versionIdentityList.add(currentVersionIdentity);
            assetIdentityList.add(currentAssetIdentity);
        }

        // Store the version and asset Identities for this container.
        allAssetIdentities = (IAssetIdentity[])assetIdentityList.toArray(new IAssetIdentity[0]);
        // After the appending above this array may hold equal entries. binarySearch then returns
        // any one of the matching positions, and all of them map to the same view array.
        Arrays.sort(allAssetIdentities, ASSET_IDENTITY_COMPARATOR);
        // This constructor never fills assetIdentities, because every asset identity here arrives
        // together with a version identity.
        assetIdentities = new IAssetIdentity[0];
        versionIdentities = (IVersionIdentity[])versionIdentityList.toArray(new IVersionIdentity[0]);
        Arrays.sort(versionIdentities, VERSION_IDENTITY_COMPARATOR);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Returns every asset identity of this container, sorted by asset id.
     *
     * @see #get(com.adobe.versioncue.model.identities.IAssetIdentity)
     */
    public IAssetIdentity[] getAllAssetIdentities() {
        return allAssetIdentities;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * This array <em>does not</em> contain all the Asset Identities stored inside the the AssetViewContainer.  It only
     * contains those Asset identities where a version identity has not been set for this
     * {@link com.adobe.versioncue.model.performance.IAssetViewContainer}.  If an asset identity corresponds to a
     * version it can be retrieved using the respective {@link #getVersionIdentities} method.
     *
     * @see #get(com.adobe.versioncue.model.identities.IAssetIdentity)
     */
    public IAssetIdentity[] getAssetIdentities() {
        return assetIdentities;
    }

    /**
     * {@inheritDoc}
     *
     * @see #get(com.adobe.versioncue.model.identities.IVersionIdentity)
     */
    public IVersionIdentity[] getVersionIdentities() {
        return versionIdentities;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Essentially a search of the sorted asset identities looking for an {@link IAssetIdentity} that matches the
     * assetId passed in.  The lookup for the assetView is based on an IAssetIdentity but this might only be
     * {@link IVersionIdentity}s stored in the container so this method needs to search.
     * <p/>
     * One may wonder why this is not a convenience method on the {@link IAssetViewContainer}.  The hard part is having
     * to turn the assetId passed in to an IAssetIdentity.  We don't want too much abstraction of the actual
     * Identities in the Container so best leave the method specific to this implementation of the
     * {@link IAssetViewContainer}.
     *
     * @param assetId The assetId of the requested identity.
     * @return The Asset identity that corresponds to the requested id.  If no identity exists, an empty array is
     *         returned.
     * @see #getVersionIdentities
     * @see com.adobe.versioncue.model.performance.AssetViewFactory
     * @see #get(com.adobe.versioncue.model.identities.IAssetIdentity)
     */
    public AssetView[] getAssetViewsForAssetId(int assetId) {

        // A bare Integer is used as the search key. This works only because
        // AssetIdentityComparator accepts Integers as well as identities. For example, assetId 42
        // matches the identity whose getId() is 42.
        final Integer assetIdAsObject = new Integer(assetId);
        final int pos = Arrays.binarySearch(allAssetIdentities, assetIdAsObject, ASSET_IDENTITY_COMPARATOR);

        // A negative result is binarySearch's not-found signal. This method answers with an empty
        // array, where the other lookups answer with null.
        if (pos < 0)
            return new AssetView[0];
        return (get(allAssetIdentities[pos]));
    }

    /**
     * {@inheritDoc}
     * <p/>
     * This implementation checks the allAssetIdentities array.  The difference between this method and the previous
     * {@link #getAssetViewsForAssetId(int)} method is that this method returns null if the assetId is not found inside
     * the array and does not check any {@link com.adobe.versioncue.model.identities.IVersionIdentity} structures.
     * This method returns only {@link com.adobe.versioncue.model.identities.IAssetIdentity} structures whereas the
     * other method may return both {@link com.adobe.versioncue.model.identities.IVersionIdentity} and {@link
     * com.adobe.versioncue.model.identities.IAssetIdentity}.
     *
     * @param assetId The asset id that corresponds to an IAssetIdentity.
     *
     * @return the asset identity for a particular asset id or <code>null</code> if an identity can not be found for a
     *         particular id.
     *
     * @see com.adobe.versioncue.model.performance.AssetViewFactory
     * @see #getAssetViewsForAssetId(int)
     */
    public IAssetIdentity getIdentityForAssetId(int assetId) {
        // Same search as getAssetViewsForAssetId, but it returns the identity itself, or null when
        // the id is absent.
        final int pos = Arrays.binarySearch(allAssetIdentities, new Integer(assetId), ASSET_IDENTITY_COMPARATOR);
        return (pos < 0) ? null : allAssetIdentities[pos];
    }

    /**
     * {@inheritDoc}
     *
     * @see com.adobe.versioncue.model.performance.AssetViewFactory
     */
    public AssetView getAssetViewForVersionId(int versionId) {
        // Same bare-Integer search as for assets. It relies on VERSION_IDENTITY_COMPARATOR
        // accepting an Integer, and on versionIdentities being sorted with that same comparator.
        final int pos = Arrays.binarySearch(versionIdentities, new Integer(versionId),
                                            VERSION_IDENTITY_COMPARATOR);
        return (pos < 0) ? null : get(versionIdentities[pos]);
    }

    /**
     * {@inheritDoc}
     *
     * @see #getAssetViewsForAssetId(int)
     */
    public AssetView[] get(IAssetIdentity identity) {
        // Assertions run only when enabled. Without them a null key reaches the map lookup, which
        // returns null because no null key is ever stored.
        assert identity != null : "identity != null";
        return getInternal(identity);
    }

    /**
     * {@inheritDoc}
     *
     * @see #getAssetViewsForAssetId(int)
     */
    public AssetView get(IVersionIdentity identity) {
        assert identity != null : "identity != null";

        final AssetView[] result = getInternal(identity);
        // Each version identity is put once per constructor, so its array holds one view. A null
        // result means the identity is not in this container.
        assert result == null || result.length == 1;
        return result != null ? result[0] : null;
    }

    /**
     * Store the given view for the asset identity.
     *
     * @param identity
     * @param view
     */
    private void put(IAssetIdentity identity, AssetView view) {
        assert identity != null : "identity != null";
        assert view != null : "view != null";
        putInternal(identity, view);
    }

    /**
     * Store the given view for the version identity.
     *
     * @param identity
     * @param view
     */
    private void put(IVersionIdentity identity, AssetView view) {
        assert identity != null : "identity != null";
        assert view != null : "view != null";
        putInternal(identity, view);
    }

    /**
     * Add the given view to the map.
     */
    private void putInternal(Object key, AssetView view) {

        // Arrays are replaced rather than grown in place. A key already holding 2 views gets a
        // fresh 3-element array with the new view last, so views keep the order they were put in.
        AssetView[] prev = identityViewMap.get(key);

        if (prev == null) {
            prev = new AssetView[1];
            prev[0] = view;
            identityViewMap.put(key, prev);
        } else {
            final AssetView[] newValue = new AssetView[prev.length + 1];
            System.arraycopy(prev, 0, newValue, 0, prev.length);
            newValue[newValue.length - 1] = view;

            identityViewMap.put(key, newValue);
        }
    }

    private AssetView[] getInternal(Object key) {
        return identityViewMap.get(key);
    }

    /**
     * Retrieve a map of head versions for all assets.
     * This will be used to answer the {@link IAssetIdentity } to {@link IVersionIdentity} question as to which is the
     * correct value to use.  If an {@link IAssetIdentity } is the same as the output of this method then we can
     * answer that we know there is a 1-1 relationship between the respective asset id and {@link IVersionIdentity}.
     *
     * @param vids an array of IAssetIdentity
     *
     * @return A map with a key that is the id (Integer) and a value that is the head version.
     *
     * @throws ModelException Thrown when an exception on the repository level happens
     */
    private Map retrieveHeadMap(IAssetIdentity[] vids) throws ModelException {
        // Keys are the autoboxed ids of the head versions. The constructor matches them against
        // each asset identity's getId().
        final IVersion[] headVersions = FileAssetFactory.findHeadVersions(vids);
        final Map result = new HashMap(headVersions.length);

        for (int i = 0; i < headVersions.length; i++)
            result.put(headVersions[i].getId(), headVersions[i]);

        return result;
    }
}
