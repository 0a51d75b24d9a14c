/*
 * Exposes the version 3 asset SOAP operations by forwarding each call to an AssetManagerBase and
 * casting its reply to SResult3. getBaseManager builds a new visitor and manager on every call, so
 * operations share no state through this object. Every public method fetches a manager, asserts it
 * is non-null, delegates its arguments unchanged and casts the result. Only exploreAssetsRefresh
 * changes its manager first, by enabling chunking.
 */
package com.adobe.versioncue.soap.asset.version3.manager;

import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor3;
import com.adobe.versioncue.soap.asset.manager.AssetManagerBase;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCopyMoveReqParams3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCustomParameter3;
import com.adobe.versioncue.soap.asset.version3.serialize.SDeleteReqParams3;
import com.adobe.versioncue.soap.asset.version3.serialize.SDownloadReqParameter3;
import com.adobe.versioncue.soap.asset.version3.serialize.SGetReqParams3;
import com.adobe.versioncue.soap.asset.version3.serialize.SLockReqParams3;
import com.adobe.versioncue.soap.asset.version3.serialize.SProject3;
import com.adobe.versioncue.soap.asset.version3.serialize.SSaveReqParams3;
import com.adobe.versioncue.soap.asset.version3.serialize.SSetThumbnailParams3;
import com.adobe.versioncue.soap.asset.version3.serialize.SUploadParams3;
import com.adobe.versioncue.soap.asset.version3.serialize.SVersionedAsset3;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.user.version3.serialize.SUser3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Plug that is responsible to carry out all soap operations at Asset API and replies with
 * appropriate outcome.
 */
@SuppressWarnings("unchecked")
public final class AssetManager3 extends AbstractSoapManager
{

  /**
   * The AssetLeafVisitor3 given to the constructor is the only version-specific input here. Two
   * calls never return the same instance, so a setting made on one manager does not carry over.
   */
  @Override
  protected AssetManagerBase getBaseManager()
  {
    AssetLeafVisitor3 visitor = new AssetLeafVisitor3();
    AssetManagerBase manager = new AssetManagerBase(visitor);
    return manager;
  }

  /**
   * Forwards the assets, filter and custom parameter in the same order; a reply of any type other
   * than SResult3 would raise ClassCastException at the cast.
   */
  public SResult3 cancelLockAssets(IProgressMonitor progressMonitor, SAsset3[] assets,
          String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    // Runs only when the JVM enables assertions, and cannot fail here because getBaseManager
    // returns a newly constructed object.
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.cancelLockAssets(progressMonitor, assets, filter, customParameter);
  }

  /**
   * Passes the save requests, comment, filter, overwriteLocks flag and custom parameter through,
   * with no null or empty-array checks here.
   */
  public SResult3 checkinAssets(IProgressMonitor progressMonitor, SSaveReqParams3[] sSRQ,
          String comment, String[] filter, boolean overwriteLocks,
          SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.checkinAssets(progressMonitor, sSRQ, comment, filter, overwriteLocks,
            customParameter);
  }

  /**
   * Delegates the get requests with the cancelLock flag exactly as given.
   */
  public SResult3 checkoutAssets(IProgressMonitor progressMonitor, SGetReqParams3[] params,
          boolean cancelLock, String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.checkoutAssets(progressMonitor, params, cancelLock, filter, customParameter);
  }

  /**
   * Hands limitNo and limitDate to the base manager without range or null checks.
   */
  public SResult3 cleanupRevisions(IProgressMonitor progressMonitor, SVersionedAsset3[] assets,
          int limitNo, Calendar limitDate, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.cleanupRevisions(progressMonitor, assets, limitNo, limitDate, customParameter);
  }

  /**
   * Forwards the source requests, destination asset, its token array, filter and custom parameter
   * in the base manager's order.
   */
  public SResult3 copyAssets(IProgressMonitor progressMonitor, SCopyMoveReqParams3[] sourceAssets,
          SAsset3 destination, String[] destinationToken, String[] filter,
          SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.copyAssets(progressMonitor, sourceAssets, destination, destinationToken, filter,
            customParameter);
  }

  /**
   * Takes a single destination, a name and one lock token string rather than arrays.
   */
  public SResult3 createFileContainer(IProgressMonitor progressMonitor, SAsset3 destination,
          String name, String lockToken, String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.createFileContainer(progressMonitor, destination, name, lockToken, filter,
            customParameter);
  }

  /**
   * Passes the permanent flag straight through; this method treats both values the same.
   */
  public SResult3 deleteAssets(IProgressMonitor progressMonitor, SDeleteReqParams3[] params,
          boolean permanent, String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";

    return (SResult3) baseManager.deleteAssets(progressMonitor, params, permanent, filter, customParameter);
  }

  /**
   * Takes no filter, like six other operations here, and forwards only the versions and custom
   * parameter.
   */
  public SResult3 deleteRevisions(IProgressMonitor progressMonitor,
          SVersionedAsset3[] versions, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.deleteRevisions(progressMonitor, versions, customParameter);
  }

  /**
   * Forwards doLock and doCancelLock as given; nothing here stops both being true.
   */
  public SResult3 download(IProgressMonitor progressMonitor,
          SDownloadReqParameter3[] downloadParams, boolean doLock, boolean doCancelLock,
          String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.download(progressMonitor, downloadParams, doLock, doCancelLock, filter,
            customParameter);
  }

  /**
   * Has the same argument shape as deleteRevisions.
   */
  public SResult3 downloadAssetsDiffChecksum(IProgressMonitor progressMonitor,
          SVersionedAsset3[] versions, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.downloadAssetsDiffChecksum(progressMonitor, versions, customParameter);
  }

  /**
   * This variant leaves chunking at whatever setting a new AssetManagerBase has.
   */
  public SResult3 exploreAssets(IProgressMonitor progressMonitor, SAsset3[] assets, int depth,
          boolean showUndeleted, boolean showDeleted, String[] filter,
          SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.exploreAssets(progressMonitor, assets, depth, showUndeleted, showDeleted, filter,
            customParameter);
  }

  /**
   * Same arguments as exploreAssets, but it calls a separate base method.
   */
  public SResult3 exploreAssetsRefresh(IProgressMonitor progressMonitor, SAsset3[] assets,
          int depth, boolean showUndeleted, boolean showDeleted, String[] filter,
          SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    // Affects only the manager made for this call, so other operations never see chunking enabled.
    baseManager.enableChunking();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.exploreAssetsRefresh(progressMonitor, assets, depth, showUndeleted,
            showDeleted, filter, customParameter);
  }

  /**
   * Scopes by one project and one user instead of an asset array.
   */
  public SResult3 exploreCheckedOutAssets(IProgressMonitor progressMonitor, SProject3 project, SUser3 user,
          String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.exploreCheckedOutAssets(progressMonitor, project, user, filter,
            customParameter);
  }

  /**
   * Unlike deleteRevisions, it forwards a filter with the versioned assets.
   */
  public SResult3 exploreRevisions(IProgressMonitor progressMonitor, SVersionedAsset3[] assets,
          String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.exploreRevisions(progressMonitor, assets, filter, customParameter);
  }

  /**
   * Width and height pass as plain ints without bounds checks.
   */
  public SResult3 getPreviewThumbnail(IProgressMonitor progressMonitor, SVersionedAsset3 asset,
          int width, int height, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.getPreviewThumbnail(progressMonitor, asset, width, height, customParameter);
  }

  /**
   * Mirrors checkoutAssets except for the request type.
   */
  public SResult3 lockAssets(IProgressMonitor progressMonitor, SLockReqParams3[] params,
          boolean cancelLock, String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.lockAssets(progressMonitor, params, cancelLock, filter, customParameter);
  }

  /**
   * Passes eight arguments in declaration order, including the destination lock tokens and the
   * inclExcludedAssets array.
   */
  public SResult3 moveAssets(IProgressMonitor progressMonitor,
          SCopyMoveReqParams3[] sourceAssets, SAsset3 destinationAsset,
          String[] destinationLockToken, boolean includeAssets,
          SAsset3[] inclExcludedAssets, String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.moveAssets(progressMonitor, sourceAssets, destinationAsset, destinationLockToken,
            includeAssets, inclExcludedAssets, filter, customParameter);
  }

  /**
   * revNo is not checked against any range here.
   */
  public SResult3 rollRevisionForward(IProgressMonitor progressMonitor, SAsset3 asset,
          int revNo, String comment, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.rollRevisionForward(progressMonitor, asset, revNo, comment, customParameter);
  }

  /**
   * Sends one Binary thumbnail with its size and mimetype; setThumbnails takes an array instead.
   */
  public SResult3 setThumbnail(IProgressMonitor progressMonitor, SAsset3 asset,
          Binary thumbnail, int width, int height, String mimetype, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.setThumbnail(progressMonitor, asset, thumbnail, width, height, mimetype,
            customParameter);
  }

  /**
   * Batch form, forwarding only the parameter array and custom parameter.
   */
  public SResult3 setThumbnails(IProgressMonitor progressMonitor,
          SSetThumbnailParams3[] thumbnailParams, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.setThumbnails(progressMonitor, thumbnailParams, customParameter);
  }

  /**
   * Same argument shape as cancelLockAssets.
   */
  public SResult3 undeleteAssets(IProgressMonitor progressMonitor, SAsset3[] assets,
          String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.undeleteAssets(progressMonitor, assets, filter, customParameter);
  }

  /**
   * Uses SSaveReqParams3, the request type of checkinAssets.
   */
  public SResult3 unlockAssets(IProgressMonitor progressMonitor,
          SSaveReqParams3[] params, String comment, String[] filter,
          SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.unlockAssets(progressMonitor, params, comment, filter, customParameter);
  }

  /**
   * Beyond delegating its eight arguments in order, the only step is the cast.
   */
  public SResult3 upload(IProgressMonitor progressMonitor, SUploadParams3[] params,
          String checkInComment, boolean replaceAsset, boolean doUnlock, boolean cancelLock,
          String[] filter, SCustomParameter3 customParameter)
  {
    AssetManagerBase baseManager = this.getBaseManager();
    assert baseManager != null : "baseManager != null";
    return (SResult3) baseManager.upload(progressMonitor, params, checkInComment, replaceAsset, doUnlock,
            cancelLock, filter, customParameter);
  }

}
