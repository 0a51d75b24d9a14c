package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.core.CompositeStatus;
import com.adobe.versioncue.core.ICompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.ILabel;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.LabelFactory;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.MimeTypeFactory;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.lock.LockHandler;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import java.util.Collection;
import java.util.Iterator;

/**
 * Provides functionality for asset controller specific implementation.
 */
public abstract class AssetControllerCall<P extends IControllerParameter>
extends AbstractControllerCall<P>
{
  /**
   * A given type equal to this counts as no type, so assignMimeType derives the type from the file
   * name instead.
   */
  private static final MimeType APPLICATION_OCTET_STREAM = MimeType.valueOf("application/octet-stream");
  /**
   * Placeholder text for an unknown lock owner, a missing function name, or a request item of an
   * unhandled type.
   */
  private static final String UNDEF_ASSET = "???";

  /** Function right. */
  private String functionRight;

  /** Localization identifier of function name. */
  private String functionNameLocId;

  /** 
   * Creates an instance of controller call.
   * 
   * @param plugin plugin
   * @param isReadOnly read only support
   * @param functionRight function right
   * @param functionNameLocId localization identifier of function name
   */
  public AssetControllerCall(
    VCPlugin plugin, 
    boolean isReadOnly, 
    String functionRight, 
    String functionNameLocId)
  {
    super(plugin, isReadOnly);
    this.functionRight = functionRight;
    this.functionNameLocId = functionNameLocId;
  }

  protected String getFunctionRight() { return functionRight; }
  protected String getFunctionNameLocId() { return functionNameLocId; }

  /**
   * Gets asset controller API instance from the controller core registry.
   *
   * @return asset controller API
   */
  protected IAssetController getAssetControllerAPI()
  {
    ControllerCore instance =
      ControllerCore.getInstance();
    // The registry result is cast without a check, so a registered object that is not an
    // IAssetController raises ClassCastException.
    IAssetController api = instance
        .getController(IAssetController.class);
    
    return api;
  }
  
  /**
   * Gets lock controller API instance from the controller core registry.
   * 
   * @return lock controller API
   */
  protected ILockController getLockController()
  {
    ControllerCore instance = ControllerCore.getInstance();
    ILockController api = instance.getController(
      ILockController.class);
    
    return api;
  }

  /**
   * Gets lock protection state for a project.
   * 
   * @param project project 
   * @return the stored lock protection state, or null if none is set
   * @throws ModelException
   */
  protected Boolean getLockProtection(IProject project)
  throws ModelException
  {
    // null means the project has no lock_protection property. A stored value that is not a Boolean
    // fails the cast.
    Boolean isAuto = null;
    IAssetProperty prop = project.getPersistentProperty(
      PropertyCategoryEnum.INTERNAL, "lock_protection");
    if(prop != null) 
    {
      isAuto = (Boolean)prop.getValue();
    }
    return isAuto;
  }
  
  /**
   * Checks if the version is labeled. If so, function not permitted
   * anymore.
   *
   * @param versionToCheck
   * @throws AssetControllerException
   * @throws ModelException
   */
  protected void checkVersionNotLabeled(IVersion versionToCheck)
  throws AssetControllerException, ModelException 
  {
    // search label for version
    ILabel[] labels = LabelFactory.findForAssetVersion(versionToCheck);
    // Any label at all blocks the function, whichever label it is.
    if(labels.length > 0)  
    {
      throw createAssetLabeledError(versionToCheck);
    }
  }

  /**
   * Create new asset labeled exception.
   *
   * @throws ModelException
   */
  private AssetControllerException createAssetLabeledError(IVersion labeledVersion)
  throws ModelException 
  {
    // The warning is logged while the exception is built. The caller is the one that throws it.
    AssetControllerPlugin.getInstance().getLog().warning(this, "Operation '"
      + getFunctionNameLoc() 
      + "' not executed due to asset is currently published: "
      + labeledVersion.getName() 
      + " version: " 
      + labeledVersion.getVersionNumber());

    return new AssetControllerException(createErrorStatus(
        IMessageCodes.AssetLabeled.CODE,
        "com.adobe.versioncue.controller.asset.asset_labeled",
        new Object[] { labeledVersion.getName() }));
  }
  
  /**
   * Checks if an asset (or subasset) is locked by 
   * another user.
   * There could be CompositeErrors expected.
   * 
   * @param asset asset to test lock state
   * @param lockTokens lock tokens to be ignored
   * @param lockDepth depth of locking
   * @throws AssetControllerException
   */
  protected void checkLockConflict(IAsset asset, LockToken[] lockTokens, int lockDepth)
  throws VersionCueException
  {
    assert asset != null : "asset != null";
    assert lockTokens != null : "lockTokens != null";
    LockHandler lh = LockHandler.getInstance();
    
    // Locks matching lockTokens are not reported as conflicts.
    Collection conflicts = lh.getConflicts(asset, lockTokens, 
      lockDepth, true);
    
    // ok, there could be locks for us
    if(conflicts.size() > 0) 
    {
      // Every conflict is merged into one composite status, so the single exception names all
      // locked assets, not just the first. With no conflicts the method returns normally.
      ICompositeStatus compositeStatus = new CompositeStatus(
        getComponentName(),
        4,
        "ERROR");

      Iterator iter = conflicts.iterator();
      while (iter.hasNext()) 
      {
        ILock currLock = (ILock) iter.next();
        IAsset conflictAsset = IdentityResolver.resolve(
          currLock.getAssetIdentity());
        
        IStatus status = createLockConflictStatus(conflictAsset, currLock);
        compositeStatus.merge(status);
      }
      
      throw new AssetControllerException((IStatus) compositeStatus);
    }
  }
  
  /**
   * Checks destination asset lock conflict.
   * 
   * @param destination destination container
   * @param destNewName destination new name
   * @param lockToken lock token 
   * @throws VersionCueException
   */
  protected void checkDestinationLockConflict(
    IAssetContainer destination,
    String destNewName,
    LockToken[] lockToken)
  throws VersionCueException
  {
    // An existing child of that name is checked at lock depth 32767. Without one, only the
    // destination container is checked, at depth 0.
    IAsset exist = destination.getChildByName(destNewName);
    if (exist != null)
      checkLockConflict(exist, lockToken, ILock.DEPTH_ALLDESCENDANTS);
    else
      checkLockConflict(destination, lockToken, ILock.DEPTH_SELF);
  }
  
  /**
   * Creates a lock conflict status.
   *
   * @param asset asset where the conflict is
   * @param lock lock object of the conflict
   * @return status
   * @throws ModelException
   */
  protected IStatus createLockConflictStatus(IAsset asset, ILock lock)
  throws ModelException 
  {
    assert asset != null : "asset != null";
    assert lock != null : "lock != null";

    // A missing owner or function name shows as "???" so the message never gets a null argument.
    IStatus status = createStatus(IStatus.ERROR, IMessageCodes.AssetLocked.CODE,
         "com.adobe.versioncue.controller.asset.lock_conflict",
         new Object[] {
           requestItemToString(asset),
           (lock.getOwner() != null ? lock.getOwner().getName() : UNDEF_ASSET),
           (getFunctionNameLoc() != null ? getFunctionNameLoc() : UNDEF_ASSET)
         }, asset);
    
    return status;
  }

  /**
   * Converts request item to a string.
   * 
   * @param o converting object
   * @return the converted object
   * @throws ModelException
   */
  protected String requestItemToString(Object o)
  throws ModelException
  {
    // For assets the URI is preferred, then the id, then an empty string. A null or any other type
    // gives "???".
    if (o instanceof IAsset)
    {
      if (((IAsset)o).getURI() != null)
        return ((IAsset)o).getURI().toString();
      else if (((IAsset)o).getId() != null)
        return ((IAsset)o).getId().toString();
      else
        return "";
    }
    else if (o instanceof URI)
      return ((URI)o).toString();
    else if (o instanceof String)
      return (String)o;
    
    return UNDEF_ASSET;
  }
  
  /**
   * Assign a MIME Type depending on the given mime type or the filename.
   * If a mimetype already assigned ensure the correct mimetype is used.
   *
   * @param assetversion version to assign the mime type to
   * @param fileName file name used when no specific mime type is given
   * @param mimeType given mime type, may be null
   * @throws ModelException
   */
  protected void assignMimeType(IVersion assetversion, String fileName, MimeType mimeType)
  throws ModelException
  {
    assert fileName != null || mimeType != null : "name or mimetype must != null"; // nothing given, which mimetype to use ?
    
    // A null type or octet-stream falls back to the file name. Any other type is looked up again
    // by its name.
    if(mimeType != null && !mimeType.equals(APPLICATION_OCTET_STREAM))
    {
      mimeType = MimeTypeFactory.findByName(mimeType.toString());
    }
    else
    {
      mimeType = MimeTypeFactory.findByFilename(fileName);
    }

    // When no type is found, the version keeps whatever type it already had.
    if(mimeType != null)
    {
      assetversion.setMimeType(mimeType);
    }
  }
}
