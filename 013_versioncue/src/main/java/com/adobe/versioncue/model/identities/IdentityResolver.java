package com.adobe.versioncue.model.identities;

import com.adobe.versioncue.internal.model.identities.AssetIdentity;
import com.adobe.versioncue.internal.model.identities.ProjectIdentity;
import com.adobe.versioncue.internal.model.identities.VersionIdentity;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;

/**
 * Resolver class to resolve IAssetIdentity and IVersionIdentity objects to their respective objects. Identities that
 * already are model objects are normalized, internal identities are resolved through themselves.
 */
public final class IdentityResolver {

  /**
   * Resolve an IAssetIdentity to an IAsset object.
   * 
   * @param assetIdentity IAssetIdentity to resolve
   * @return IAsset object to which this identity resolves
   * @throws ModelException in case an exception occurs creating the asset for the identity
   */
  public static IAsset resolve( final IAssetIdentity assetIdentity ) throws ModelException {
    // A model object that is itself an identity is normalized through WrapManager rather than
    // looked up. This check comes first, so such objects never reach the internal resolution path.
    if (assetIdentity instanceof IAsset) {
      IWrapManager wrapManager = WrapManager.getInstance();
      IAsset asset = (IAsset)assetIdentity;
      return (IAsset)wrapManager.normalizeObject( asset );
    }
    // An internal AssetIdentity resolves itself, given the asset type requested.
    if (assetIdentity instanceof AssetIdentity) {
      final AssetIdentity assetId = (AssetIdentity)assetIdentity;
      return assetId.resolve( IAsset.class );
    }
    // Any other implementation, and also null (instanceof is false for null), ends here.
    throw new IllegalArgumentException( "Unable to resolve requested identity." );
  }

  /**
   * Resolve an IVersionIdentity to an IVersion object.
   * 
   * @param versionIdentity IVersionIdentity to resolve
   * @return IVersion object to which this identity resolves
   * @throws ModelException in case an exception occurs creating the version for the identity
   */
  public static IVersion resolve( final IVersionIdentity versionIdentity ) throws ModelException {
    // Versions follow the same order as assets: model objects are normalized first, then internal
    // identities are resolved.
    if (versionIdentity instanceof IVersion) {
      IWrapManager wrapManager = WrapManager.getInstance();
      IVersion version = (IVersion)versionIdentity;
      return (IVersion)wrapManager.normalizeObject( version );
    }
    if (versionIdentity instanceof VersionIdentity) {
      final VersionIdentity versionId = (VersionIdentity)versionIdentity;
      // A version identity resolves without a requested type.
      return versionId.resolve();
    }
    throw new IllegalArgumentException( "Unable to resolve requested identity." );
  }

  /**
   * Resolve an IAssetIdentity to an IAssetContainer object.
   * 
   * @param assetIdentity IAssetIdentity to resolve
   * @return IAssetContainer object to which this identity resolves
   * @throws ModelException in case an exception occurs creating the asset for the identity
   */
  public static IAssetContainer resolveContainer( final IAssetIdentity assetIdentity ) throws ModelException {
    // Only objects that already are containers are normalized here. Any other asset that is an
    // AssetIdentity is resolved with the container type instead.
    if (assetIdentity instanceof IAssetContainer) {
      IWrapManager wrapManager = WrapManager.getInstance();
      IAssetContainer assetContainer = (IAssetContainer)assetIdentity;
      return (IAssetContainer)wrapManager.normalizeObject( assetContainer );
    }
    if (assetIdentity instanceof AssetIdentity) {
      final AssetIdentity assetId = (AssetIdentity)assetIdentity;
      // The result is cast to the requested interface, so an unsuitable resolution surfaces as a
      // ClassCastException here.
      return (IAssetContainer)assetId.resolve( IAssetContainer.class );
    }
    throw new IllegalArgumentException( "Unable to resolve requested identity." );
  }

  /**
   * Resolve an IAssetIdentity to an IFileItem object.
   * 
   * @param assetIdentity IAssetIdentity to resolve
   * @return IFileItem object to which this identity resolves
   * @throws ModelException in case an exception occurs creating the asset for the identity
   */
  public static IFileItem resolveFileItem( final IAssetIdentity assetIdentity ) throws ModelException {
    if (assetIdentity instanceof IFileItem) {
      IWrapManager wrapManager = WrapManager.getInstance();
      IFileItem fileItem = (IFileItem)assetIdentity;
      return (IFileItem)wrapManager.normalizeObject( fileItem );
    }
    if (assetIdentity instanceof AssetIdentity) {
      final AssetIdentity assetId = (AssetIdentity)assetIdentity;
      return (IFileItem)assetId.resolve( IFileItem.class );
    }
    throw new IllegalArgumentException( "Unable to resolve requested identity." );
  }

  /**
   * Resolve an IAssetIdentity to an IFileContainer object.
   * 
   * @param assetIdentity IAssetIdentity to resolve
   * @return IFileContainer object to which this identity resolves
   * @throws ModelException in case an exception occurs creating the asset for the identity
   */
  public static IFileContainer resolveFileContainer( final IAssetIdentity assetIdentity ) throws ModelException {
    if (assetIdentity instanceof IFileContainer) {
      IWrapManager wrapManager = WrapManager.getInstance();
      IFileContainer fileContainer = (IFileContainer)assetIdentity;
      return (IFileContainer)wrapManager.normalizeObject( fileContainer );
    }
    if (assetIdentity instanceof AssetIdentity) {
      final AssetIdentity assetId = (AssetIdentity)assetIdentity;
      return (IFileContainer)assetId.resolve( IFileContainer.class );
    }
    throw new IllegalArgumentException( "Unable to resolve requested identity." );
  }

  /**
   * Resolve an IProjectIdentity to an IProject object.
   * 
   * @param projectIdentity IProjectIdentity to resolve
   * @return IProject object to which this identity resolves
   * @throws ModelException in case an exception occurs creating the asset for the identity
   */
  public static IProject resolveProject( final IProjectIdentity projectIdentity ) throws ModelException {
    // The parameter type is IProjectIdentity, so only the internal ProjectIdentity class qualifies
    // for the second branch.
    if (projectIdentity instanceof IProject) {
      IWrapManager wrapManager = WrapManager.getInstance();
      IProject project = (IProject)projectIdentity;
      return (IProject)wrapManager.normalizeObject( project );
    }
    if (projectIdentity instanceof ProjectIdentity) {
      final ProjectIdentity projectId = (ProjectIdentity)projectIdentity;
      return (IProject)projectId.resolve( IProject.class );
    }
    throw new IllegalArgumentException( "Unable to resolve requested identity." );
  }

  /**
   * Resolve an IAssetIdentity to an IVersionableAsset object.
   * 
   * @param assetIdentity IAssetIdentity to resolve
   * @return IVersionableAsset object to which this identity resolves
   * @throws ModelException in case an exception occurs creating the asset for the identity
   */
  public static IVersionableAsset resolveVersionableAsset( final IAssetIdentity assetIdentity ) throws ModelException {
    if (assetIdentity instanceof IVersionableAsset) {
      IWrapManager wrapManager = WrapManager.getInstance();
      IVersionableAsset versionableAsset = (IVersionableAsset)assetIdentity;
      return (IVersionableAsset)wrapManager.normalizeObject( versionableAsset );
    }
    if (assetIdentity instanceof AssetIdentity) {
      final AssetIdentity assetId = (AssetIdentity)assetIdentity;
      return (IVersionableAsset)assetId.resolve( IVersionableAsset.class );
    }
    throw new IllegalArgumentException( "Unable to resolve requested identity." );
  }

  /**
   * This class offers only static methods, so it cannot be instantiated.
   */
  private IdentityResolver() {
  }
}
