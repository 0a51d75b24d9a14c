package com.adobe.versioncue.model.identities;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.internal.model.identities.AssetIdentity;
import com.adobe.versioncue.internal.model.identities.AssetIdentityResolver;
import com.adobe.versioncue.internal.model.identities.ProjectIdentity;
import com.adobe.versioncue.internal.model.identities.VersionIdentity;
import com.adobe.versioncue.internal.model.identities.VersionIdentityResolver;

/**
 * Factory class for creating asset, project and version identities based on the uri and asset id. Created identities
 * are registered with their resolver.
 */
public final class Identities {

    /**
     * Creates an asset identity.
     * 
     * @param namespace of the asset
     * @param assetId id of the asset
     * @param assetURI uri of the asset
     * @param filter filter through which the value of the identity shall be passed.
     * @return a new IAssetIdentity
     */
    public static IAssetIdentity createAssetIdentity( final String namespace, final Integer assetId,
            final URI assetURI, final IAssetIdentityFilter filter ) {
        // The identity is registered with the shared resolver before it is returned, so it can be
        // resolved later. This method does not check for duplicates, so each call adds another
        // registration.
        AssetIdentity assetIdentity = new AssetIdentity( namespace, assetId, assetURI, filter );
        AssetIdentityResolver resolver = AssetIdentityResolver.getInstance();
        resolver.add( assetIdentity );
        return assetIdentity;
    }

    /**
     * Creates a project identity.
     * 
     * @param namespace of the asset
     * @param assetId id of the asset
     * @param assetURI uri of the asset
     * @param filter filter through which the value of the identity shall be passed.
     * @return a new IProjectIdentity
     */
    public static IProjectIdentity createProjectIdentity( final String namespace, final Integer assetId,
            final URI assetURI, final IAssetIdentityFilter filter ) {
        // Project identities go to the same AssetIdentityResolver as asset identities.
        ProjectIdentity projectIdentity = new ProjectIdentity( namespace, assetId, assetURI, filter );
        AssetIdentityResolver resolver = AssetIdentityResolver.getInstance();
        resolver.add( projectIdentity );
        return projectIdentity;
    }

    /**
     * Create a new IVersionIdentity identifying a version of an asset.
     * 
     * @param namespace of the version
     * @param assetId unique asset id in the namespace
     * @param assetURI uri of the asset
     * @param versionId version in the namespace
     * @param filter filter through which the value of the identity shall be passed.
     * @return a new IVersionIdentity
     */
    public static IVersionIdentity createVersionIdentity( final String namespace, final Integer assetId,
            final URI assetURI, final Integer versionId, final IVersionIdentityFilter filter ) {
        // Version identities are registered with the separate VersionIdentityResolver, not the
        // asset resolver.
        VersionIdentity versionIdentity = new VersionIdentity( namespace, assetId, assetURI, versionId, filter );
        VersionIdentityResolver resolver = VersionIdentityResolver.getInstance();
        resolver.add( versionIdentity );
        return versionIdentity;
    }

    /**
     * This class offers only static factory methods, so it cannot be instantiated.
     */
    private Identities() {
    }
}
