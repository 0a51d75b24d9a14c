/*
 * Stores uploaded content as a file under a target folder. It resolves the folder and checks it
 * for locks, then checks whether an asset already exists at the new URI and refuses to replace a
 * live one unless overwrite is set. It then creates or reuses the file, creating intermediate
 * folders if asked, writes the content through a working copy, adds that copy to the changelist
 * and sets metadata. executeItem drives this sequence and the private methods are its helpers.
 * Progress is split into three PROGRESS units: the existence check, creating the destination and
 * saving the content.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.AddParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.files.FileContainer;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class AddContentCall 
extends StoreContentCall<AddParameter>
{
  /**
   * Work units for each of the three sub-steps of executeItem, which starts its task with
   * 3*PROGRESS in total.
   */
  private static final int PROGRESS = 1000; 
  
  public AddContentCall()
  {
    super("assetStoreContent", "com.adobe.versioncue.controller.asset.fktname_store_content");
  }

  protected void preCondition(AddParameter parameter) 
  throws IllegalArgumentException
  {
    // The parameter is null-checked before validate() is called, so validate() never runs on a
    // null parameter.
    super.preCondition(parameter);
    CallContract.checkNotNull(parameter, "Parameter");
    parameter.validate();
  }

  protected Object executeItem(IProgressMonitor monitor, AddParameter parameter) 
  throws VersionCueException
  {
    // The task label is the last segment of the new file's path, so a URI ending in /docs/a.psd is
    // shown as a.psd.
    monitor.beginTask(localize("com.adobe.versioncue.controller.asset.addcontent", new Object[] {parameter.getNewFileUri().getPath().lastSegment()}), 3*PROGRESS);
    try
    {
      // get target folder
      IAssetIdentity assetIdentity = parameter.getTargetFolder();
      IFileContainer target = IdentityResolver.resolveFileContainer(assetIdentity);        
      // The function right on the target's project is checked before any lock check or write takes
      // place.
      checkProjectFunctionRight(target.getProject());
      checkOperationCanceled(monitor);

      // check if target folder is locked
      checkLockConflict(target, new LockToken[] {parameter.getTargetFolderLockToken()}, ILock.DEPTH_SELF);
      
      // context user is now the owner of the new file
      IUser user = getContextUser();
      
      // file existing? 
      IProgressMonitor sub = ProgressMonitorFactory.createSubMonitor(monitor, PROGRESS);
      // Consumes the first PROGRESS unit. The filter in checkExistentAsset throws when a live
      // asset exists and overwrite is false. Otherwise the result is passed on, and a null result
      // is treated below as having no existing asset.
      IAsset foundAsset = checkExistentAsset(sub, parameter.getNewFileUri(), parameter.getOverwrite());
      sub.done();
      
      // check if existing asset is locked
      if (foundAsset != null)
        checkLockConflict(foundAsset, new LockToken[] {parameter.getNewFileLockToken()}, 
                          ILock.DEPTH_ALLDESCENDANTS);
      
      // checkin done through working copy of file and LocalChanges for create/update status
      sub = ProgressMonitorFactory.createSubMonitor(monitor, PROGRESS);
      // Consumes the second PROGRESS unit. The result is cast to IFile because every branch of
      // createOrRetrieveDestinationAsset returns a file from newFile or findByURI.
      IFile file = (IFile)createOrRetrieveDestinationAsset(sub, target, parameter.getNewFileUri().getPath(), 
        user, foundAsset, parameter.getCreateIntermediateFolder());
      assert file != null : "file != null";
      sub.done();
      
      // set reference
      file.setExternalReference(parameter.getExternalReference());
      
      // create working copy from file
      IVersion wc = file.createWorkingCopy();
      
      // set mime type
      assignMimeType(wc, file.getName(), parameter.getMimeType());
              
      // save content with progress of one PROGRESS
      try
      {
        // Consumes the third PROGRESS unit while the content is written into the working copy, not
        // directly into the file.
        wc.saveContent(ProgressMonitorFactory.createSubMonitor(monitor, PROGRESS),
          parameter.getContent(), parameter.getContentSize()); 
      }
      catch (FileNotFoundException e)
      {
        // FileNotFoundException is a subclass of IOException, so this catch must come first. It
        // maps to code 410 and names the URI and the cause.
        IStatus status = createStatus(IStatus.ERROR, 410, 
            "com.adobe.versioncue.controller.asset.savelocal_error", new Object[] {parameter.getNewFileUri(), 
                e.getMessage()}, parameter.getNewFileUri());
        throw new AssetControllerException(status);        
      }
      catch (IOException e)
      {
        // Any other I/O failure during the save maps to code 400 with the exception message.
        IStatus status  = createStatus(IStatus.ERROR, 400, 
            "com.adobe.versioncue.controller.asset.save_error", new Object[] {e.getMessage()}, parameter.getNewFileUri());
        throw new AssetControllerException(status);        
      }
      
      // add to changelist 
      parameter.getChangelistHandler().addAsset(wc);
      
      // set metadata
      setMetadata(file, parameter);
      
      // create result
      return new StoreContentResult(StoreContentResult.TYPE_ADD, file);
    }
    finally
    {
      // Runs on success and on every exception, so the task is always closed.
      monitor.done();
    }
  }
  
  /**
   * Resolves an identity built for the URI. The anonymous filter sees the resolved asset and
   * either returns it unchanged or rejects it.
   */
  private IAsset checkExistentAsset(
    IProgressMonitor monitor,
    URI assetUri,
    final boolean overwrite)
  throws
    VersionCueException
  {
    assert assetUri != null : "assetUri != null";
    IAssetIdentityFilter filter = new IAssetIdentityFilter()
    {
      public IAsset filter(IAssetIdentity pIdentity, IAsset pAsset)
      throws ModelException
      {
        IAsset foundAsset = pAsset;
        // Rejects only a live asset when overwrite is off. Phantom or deleted assets pass through
        // even without overwrite, and createOrRetrieveDestinationAsset then reuses or recreates
        // them.
        if (pAsset != null
        && overwrite == false
        && pAsset.isPhantom() == false
        && pAsset.isDeleted() == false)
        {
          // Code 460 carries the conflicting asset as payload, so the caller can tell which asset
          // blocked the write.
          IStatus status = createErrorStatus(
            460,
            "com.adobe.versioncue.controller.asset.cant_overwrite",
            new Object[] { assetUri, getFunctionNameLoc() },
            null);
          ((Status)status).setPayload(pAsset);
          throw new ModelException(status);
        }
        return foundAsset;
      }
    };
    IAssetIdentity identity = Identities.createAssetIdentity(
      "com.adobe.versioncue", null, assetUri, filter);
    
    return IdentityResolver.resolve(identity);
  }
  
  /**
   * Creates or retrieves a destination asset.
   * 
   * @param monitor monitor
   * @param target target
   * @param path path
   * @param owner owner
   * @param destAsset destination asset
   * @param createIntermediateFolder creates also intermediate folders
   * @return the destination asset
   * @throws VersionCueException
   */
  private IAsset createOrRetrieveDestinationAsset(
    IProgressMonitor monitor,
    IFileContainer target,
    Path path,
    IUser owner,
    IAsset destAsset,
    boolean  createIntermediateFolder
  )
  throws VersionCueException
  {
    IAsset assetResult = null;    
    IFileContainer destFileContainer = null;
    IFile destFile = null;
    monitor.beginTask(null, PROGRESS);
    try
    {
      // First branch, for no asset or a deleted one: find or build the parent folder, then create
      // a new file in it.
      if (destAsset == null || destAsset.isDeleted())
      {
        destFileContainer = generatePathToFile(target, path, owner, createIntermediateFolder);
        // findParent returns null when createIntermediateFolder is false and the parent folders do
        // not exist. The error then uses code 436 with the path as payload.
        if (destFileContainer == null)
        {
          IStatus status = createErrorStatus(
            436,
            "com.adobe.versioncue.controller.asset.asset_not_found",
            new Object[] { path.toString() },
            null);
          ((Status)status).setPayload(path.toString());
          throw new AssetControllerException(status);
        }
        AssetChangeSource.fireAboutToWrite("com.adobe.versioncue.controller.asset", "assetStoreContent", destFileContainer, IFileContainer.class);
        destFileContainer = (IFileContainer) WrapManager.getInstance()
            .normalizeObject(destFileContainer);

        
        // The new file needs WRITE on its parent container, which is checked only after the
        // about-to-write event and normalisation.
        checkAssetAccess(destFileContainer, new Permission[] { Permission.WRITE });
        destFile = destFileContainer.newFile(path.lastSegment(), owner);
      }
      else if (destAsset.isPhantom())
      {
        // Second branch, for a phantom asset: only WRITE on the parent is needed. The file is then
        // looked up again by URI, and that lookup must yield a real, non-phantom file.
        checkAssetAccess(destAsset.getParent(), new Permission[] { Permission.WRITE });
        AssetChangeSource.fireAboutToWrite("com.adobe.versioncue.controller.asset", "assetStoreContent", destAsset, IFile.class);
        destFile = (IFile)AssetFactory.findByURI(destAsset.getURI());
        assert destFile != null : "file != null";
        assert destFile.isPhantom() == false : "isPhantom == false";
      }
      else
      {
        // Third branch, for a live asset (reachable only with overwrite): a new file replaces it,
        // so both WRITE on the parent and DELETE on the old asset are required.
        checkAssetAccess(destAsset.getParent(), new Permission[] { Permission.WRITE });
        checkAssetAccess(destAsset, new Permission[] { Permission.DELETE });
        // Lock conflicts against the caller's token were already checked in executeItem, so any
        // lock left here is cancelled before the replacement file is created.
        if (destAsset.getLock() != null)
        {
          // cancel existing lock
          CancelLockParameter parameter = new CancelLockParameter(destAsset, null);
          CancelLockCall cancelLockCall = new CancelLockCall();
          cancelLockCall.execute(monitor, parameter);
        }
        
        destFile = ((FileContainer)destAsset.getParent()).newFile(path.lastSegment(), owner);
      }
      // The created event fires for the file from every branch.
      AssetChangeSource.fireAssetCreated("com.adobe.versioncue.controller.asset", "assetStoreContent", destFile);
      assetResult = destFile;    
    }
    finally
    {
      monitor.done();
    }
    return assetResult;
  }
   
  /**
   * Generates a path to file.
   * 
   * @param root root
   * @param pDest additional path 
   * @param user user
   * @param createIntermediateFolder creates intermediate folder
   * @return generated path
   * @throws VersionCueException
   */
  private IFileContainer generatePathToFile(
    IFileContainer root, 
    Path pDest, 
    IUser user, 
    boolean createIntermediateFolder)
  throws VersionCueException
  {
    // make a path
    Path pStart = root.getURI().getPath();
    // The file name is dropped so that the path names the parent folder.
    pDest = pDest.removeLastSegment();
    // This counts the leading segments shared with the root's path, and the remaining segments are
    // folder names relative to the root. With root /p/a and a file at /p/a/b/c/f.txt, the parent
    // /p/a/b/c shares two segments, leaving b and c.
    int i = pDest.matchingFirstSegments(pStart);
    assert i > 0 :"i > 0";
    String[] pathNames = pDest.segments(i);

    // Either builds the missing folders or only looks them up, where a missing folder yields null.
    return (createIntermediateFolder) ?
      createHierarchy(root, pathNames, user) :
      findParent(root, pathNames);
  }

  private IFileContainer findParent(IFileContainer root, String[] pathNames) throws ModelException
  {
      // Builds a relative path from the names. With null or empty names the path stays empty and
      // the lookup is made from root itself.
      Path p = Path.newInstance(""); // may throw if parameter is not correct valid
      if (pathNames != null)
      {
          for (int i=0;i < pathNames.length;i++)
          {
              p = p.append(Path.newInstance(pathNames[i], false)); // may throw if name is not valid
          }
      }

      Object objResult = root.find(p);
      return (IFileContainer)objResult;
  }

  /**
   * Creates a hierarchy under a certain root container.
   * 
   * @param root start point of hierarchy
   * @param segs names of containers
   * @param owner owner of created containers
   * @return the deepest container of the hierarchy
   */
  private IFileContainer createHierarchy(IFileContainer root, String[] segs, IUser owner)
    throws VersionCueException
  {
    assert root != null : "root != null";
    assert segs != null : "names != null";
    assert owner != null : "owner != null";
    IFileContainer parent = root;
    // Walks the names from the root downwards, and each step's container becomes the parent of the
    // next step. With no names, root is returned.
    for (int i=0; i < segs.length; i++)
    {
      IFileContainer child = (IFileContainer)parent.getChildByName(segs[i]);
      // A phantom folder is reused after an about-to-write event, without a permission check or a
      // created event.
      if (child != null && child.isPhantom())
      {
        AssetChangeSource.fireAboutToWrite("com.adobe.versioncue.controller.asset", "assetStoreContent", child, IFileContainer.class);
        parent = (IFileContainer)parent.getChildByName(segs[i]);
      }
      else if (child == null || child.isDeleted())
      {
        checkAssetAccess(parent, new Permission[] { Permission.WRITE });
        parent = parent.newFileContainer(segs[i], owner);
        AssetChangeSource.fireAssetCreated("com.adobe.versioncue.controller.asset", "assetStoreContent", parent);
      }
      else
      {
        // An existing live folder is entered as it is.
        parent = child;
      }      
    }
    return parent;
  }
}
