/*
 * Wraps a stored project record (a BHProject reached through _getPDO) as an asset container whose
 * children can only be root containers. It exposes the project's flags, settings, info text,
 * publish-server links and access rights through the model API. Reads and writes go straight to
 * the record, and handleException turns each PDOException into a ModelException. Records from the
 * store are wrapped into model objects by the WrapManager singleton and unwrapped again before
 * they are stored, and each mutator first calls assertWriteInvariant. The cached URI is dropped on
 * rename and on invalidation, and invalidation is also passed on to root containers that implement
 * IPersistenceHook.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHProjectToPublishServer;
import com.adobe.versioncue.edgextend.BHSettings;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.internal.model.acl.AccessControlEvaluator;
import com.adobe.versioncue.internal.model.acl.AccessControlIterator;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.internal.model.acl.AccessControlVisitorAdapter;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.asset.IFileRootContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IRootContainer;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.asset.SettingsSectionFactory;
import com.adobe.versioncue.model.asset.collections.CollectionFactory;
import com.adobe.versioncue.model.asset.collections.ICollectionRootContainer;
import com.adobe.versioncue.model.asset.colors.ColorFactory;
import com.adobe.versioncue.model.asset.colors.IColorRootContainer;
import com.adobe.versioncue.model.asset.colors.IMasterColorRootContainer;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.asset.externals.ExternalFactory;
import com.adobe.versioncue.model.asset.externals.IExternalRootContainer;
import com.adobe.versioncue.model.asset.externals.IMasterExternalRootContainer;
import com.adobe.versioncue.model.asset.fonts.FontFactory;
import com.adobe.versioncue.model.asset.fonts.IFontRootContainer;
import com.adobe.versioncue.model.asset.fonts.IMasterFontRootContainer;
import com.adobe.versioncue.model.asset.generic.GenericAssetFactory;
import com.adobe.versioncue.model.asset.generic.IGenericRootContainer;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.IPersistenceHook;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.publish.IProjectToPublishServer;
import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.model.settings.ISettingsSection;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.LRUMap;
import org.eclipse.core.runtime.IProgressMonitor;

public class Project extends AssetContainer implements IProject
{
  // Small cache of committed URI encodings, keyed by project id
  private static Map encodingMap = Collections.synchronizedMap(new LRUMap(5));

  /**
   * Built lazily by getURI and cleared by setName and onInvalidate, so a renamed or reloaded
   * project gets a fresh URI. It is transient, so it is not serialized.
   */
  private transient URI uri;
  /**
   * Pending encoding that onPostCommit copies into encodingMap and then clears, when it is
   * non-null.
   */
  private transient URIEncoding newEncoding;

  public Project(PDO pdo)
  {
    super(pdo);
  }

  public void setName(String name) throws ModelException
  {
    assertWriteInvariant();
    // The cached URI must be cleared before renaming because getURI builds it from the name;
    // otherwise the old path would survive the rename.
    uri = null;
    super.setName(name);
  }

  public void delete() throws ModelException
  {
    assertWriteInvariant();
    // Marks the project deleted instead of removing its record. It then fires a non-permanent
    // deletion event with this project as the source.
    setDeleted(Boolean.TRUE);
    AssetChangeSource.fireAssetDeletedNonPermanent("com.adobe.versioncue.model",
      "delete", this);
  }

  public IProject getProject() throws ModelException
  {
    // A project is the top of its own asset tree, so it returns itself.
    return this;
  }

  public String getGlobalID() throws ModelException
  {
    // The project's id is passed as both arguments to createGlobalVersionCueId.
    return UUIDutils.createGlobalVersionCueId(getId(), getId());
  }

  /**
   * Synchronized so that concurrent callers build the URI only once; the cache argument is not
   * used. The URI has scheme "project" and a path of '/' plus the name, so a project named
   * Brochure gets the path /Brochure.
   */
  public synchronized URI getURI(IURICache cache) throws ModelException
  {
    if (uri == null)
      {
        uri = URI.newInstance("project", null, '/' + getName(), null, null);
      }
    return uri;
  }

  public IAsset[] projectAssets() throws ModelException
  {
    try
      {
        // Fetches every project asset record from the store and wraps each one as a model object.
        // The results are copied into an array sized to the collection.
        Collection tempResult = _getProject().getProjectAssets();
        tempResult = WrapManager.getInstance().wrapCollection(tempResult);
        return (IAsset[])tempResult.toArray(new IAsset[tempResult.size()]);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public IRootContainer[] rootContainers() throws ModelException
  {
    try
      {
        // The project record's children are its root containers. The array cast relies on
        // assertCanAdd admitting only IRootContainer children.
        Collection tempResult = _getProject().getChildren();
        tempResult = WrapManager.getInstance().wrapCollection(tempResult);
        return (IRootContainer[])tempResult.toArray(new IRootContainer[tempResult.size()]);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public IRootContainer getRootContainer(String name) throws ModelException
  {
    assert (name != null) : "name != null";
    // Looks the child up by name, such as "files" or "colors" as created by addRootContainers, and
    // casts it to IRootContainer.
    return (IRootContainer)getChildByName(name);
  }

  /**
   * Creates a new, empty project record instead of copying content. Only the shared, enabled and
   * authorization flags, a copy of the settings and the documents-folder cache flag carry over; no
   * root containers or assets are copied here. The destination must be null because a project has
   * no parent container.
   */
  public IAsset copy(IProgressMonitor monitor, String name, IAssetContainer destination, IUser owner, IAssetCopyHook hook) throws ModelException
  {
    assert (name != null) : "name != null";
    assert (destination == null) : "destination == null";
    assert (owner != null) : "owner != null";
    // The monitor runs over 1000 units, with 500 reported once the flags are set. The finally
    // block calls done even when creation throws.
    monitor.beginTask(null, 1000);
    try
      {
        IProject result = ProjectFactory.create(name, owner, false);
        result.setShared(isShared());
        result.setEnabled(isEnabled());
        result.setAuthorizationRequired(isAuthorizationRequired());
        monitor.worked(500);
        ISettings settings = getSettings();
        // The settings are copied against the new project, so the copy belongs to it. A project
        // without settings gives a copy without settings.
        if (settings != null)
          result.setSettings(settings.copy(result));

        // The cached documents-folder flag is carried over so the new project reports the same
        // state as this one.
        boolean hasDocument = CacheFlagManager.getInstance().getFlag(this, ICacheFlags.ASSET_FLAG_HAS_DOCUMENTS_FOLDER);
        CacheFlagManager.getInstance().setFlag(result, ICacheFlags.ASSET_FLAG_HAS_DOCUMENTS_FOLDER, hasDocument);

        return result;
      }
    finally
      {
        monitor.done();
      }
  }

  /**
   * Collects every security identifier that has an allow entry in this project's access control
   * list, then expands each one into users. A user id resolves directly, a group expands to its
   * members, and EVERYONE expands to all enabled users. Ids that no longer resolve are skipped,
   * and the results are gathered into a HashSet.
   */
  public IUser[] getAssignedUsers() throws ModelException
  {
    try
      {
        AccessControlIterator iterator = new AccessControlIterator(this);
        AccessControlEvaluator evaluator = new AccessControlEvaluator(iterator, true);
        final Set<SecurityIdentifier> identifierSet = new HashSet();
        // The visitor only records identifiers announced as allowed. Denied entries never reach
        // identifierSet.
        evaluator.evaluate(new AccessControlVisitorAdapter()
        {
          public void announceAllow(SecurityIdentifier securityIdentifier, Permission permission)
          throws InvocationTargetException
          {
            identifierSet.add(securityIdentifier);
          }
        }, false);
        Set<IUser> result = new HashSet(identifierSet.size());
        for (SecurityIdentifier securityIdentifier : identifierSet)
          if (securityIdentifier.getType() == SecurityIdentifier.TYPE_USER)
          {
            IUser user = UserFactory.findById(securityIdentifier.getId());
            if (user != null)
              result.add(user);
          }
          else
        if (securityIdentifier.getType() == SecurityIdentifier.TYPE_GROUP)
        {
          IGroup group = GroupFactory.findById(securityIdentifier.getId());
          if (group != null)
            result.addAll(Arrays.asList(group.getUsers()));
        }
        else
      if (securityIdentifier == SecurityIdentifier.EVERYONE)
      {
        IUser[] users = UserFactory.getEnabledUsers(false);
        if (users != null)
          result.addAll(Arrays.asList(users));
      }

        return result.toArray(new IUser[0]);
      }
    catch (InvocationTargetException e)
      {
        // A failure raised during evaluation arrives wrapped in InvocationTargetException. Its
        // cause is unwrapped and rethrown as a ModelException.
        throw (ModelException)e.getCause();
      }
  }

  public IProjectToPublishServer[] getProjectToPublishServer() throws ModelException
  {
    try
      {
        // Returns the wrapped link records that connect this project to publish servers.
        Collection result = _getProject().getProjectToPublishServer();
        result = WrapManager.getInstance().wrapCollection(result);
        IProjectToPublishServer[] temp = new IProjectToPublishServer[result.size()];
        return (IProjectToPublishServer[])result.toArray(temp);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public void addProjectToPublishServer(IProjectToPublishServer projectPublishServer) throws ModelException
  {
    assertWriteInvariant();
    assert (projectPublishServer != null) : "projectPublishServer != null";

    try
      {
        IWrapManager wrapManager = WrapManager.getInstance();
        BHProjectToPublishServer pdo = (BHProjectToPublishServer)wrapManager.unwrapObject(projectPublishServer);
        // A link is made by setting this project on the unwrapped link record. The link lives on
        // that record and is not held in a list here, which is why removal clears the same field.
        pdo.setProject(_getProject());
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public void removeProjectToPublishServer(IProjectToPublishServer projectPublishServer) throws ModelException
  {
    assertWriteInvariant();
    assert (projectPublishServer != null) : "projectPublishServer != null";

    try
      {
        IWrapManager wrapManager = WrapManager.getInstance();
        BHProjectToPublishServer pdo = (BHProjectToPublishServer)wrapManager.unwrapObject(projectPublishServer);
        // Detaches the link by clearing the record's project reference; the link record itself is
        // not deleted.
        pdo.setProject(null);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  /**
   * Returns null both when the project has no settings and when the key has no section. A null
   * result therefore does not tell the caller which of the two cases applied.
   */
  public String getSettingsSectionValue(String key) throws ModelException
  {
    assert (key != null) : "key != null";
    try
      {
        BHSettings pdo = _getProject().getSettings();
        ISettings settings = (ISettings)WrapManager.getInstance().wrapObject(pdo);
        if (settings == null)
          return null;

        ISettingsSection settingsSection = settings.getSection(key);
        if (settingsSection == null)
          return null;

        return settingsSection.getValue();
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  /**
   * A null value removes the section. Any other value updates an existing section in place or
   * creates and adds a new one. When the project has no settings, the call does nothing and no
   * settings object is created.
   */
  public void setSettingsSectionValue(String key, String value) throws ModelException
  {
    assertWriteInvariant();
    assert (key != null) : "key != null";
    try
      {
        BHSettings pdo = _getProject().getSettings();
        ISettings settings = (ISettings)WrapManager.getInstance().wrapObject(pdo);
        if (settings == null)
          return;

        if (value == null)
          {
            settings.removeSection(key);
          }
        else
          {
            ISettingsSection settingsSection = settings.getSection(key);
            if (settingsSection == null)
              {
                // The new section is built for this settings object and then added explicitly with
                // addSection.
                settingsSection = SettingsSectionFactory.create(settings, key, value);
                settings.addSection(settingsSection);
              }
            else
              {
                settingsSection.setValue(value);
              }
          }
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public ISettings getSettings() throws ModelException
  {
    try
      {
        BHSettings pdo = _getProject().getSettings();
        // Wraps the stored settings record. copy and the settings-section methods rely on this
        // accessor, or read the same record.
        return (ISettings)WrapManager.getInstance().wrapObject(pdo);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public void setSettings(ISettings newSettings) throws ModelException
  {
    assertWriteInvariant();
    assert (newSettings != null) : "newSettings != null";

    try
      {
        // newSettings must be a wrapper that WrapManager can unwrap to a BHSettings; the stored
        // settings are then replaced by that record.
        BHSettings pdo = (BHSettings)WrapManager.getInstance().unwrapObject(newSettings);
        _getProject().setSettings(pdo);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public boolean isShared() throws ModelException
  {
    try
      {
        // The flags are stored as short values and converted to booleans by ConversionManager. The
        // setters use the reverse conversion.
        short shortValue = _getProject().getShared();
        return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public void setShared(boolean shared) throws ModelException
  {
    assertWriteInvariant();
    try
      {
        Short shortValue = new Short(ConversionManager.getInstance().booleanValueToShortValue(shared));
        _getProject().setShared(shortValue);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public boolean isEnabled() throws ModelException
  {
    try
      {
        short shortValue = _getProject().getEnabled();
        return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public void setEnabled(boolean enabled) throws ModelException
  {
    assertWriteInvariant();
    try
      {
        Short shortValue = new Short(ConversionManager.getInstance().booleanValueToShortValue(enabled));
        _getProject().setEnabled(shortValue);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public boolean isAuthorizationRequired() throws ModelException
  {
    try
      {
        short shortValue = _getProject().getAuthRequired();
        return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  /**
   * Acts only when the stored value differs or was never set. Turning authorization on removes the
   * EVERYONE entry from the ACL. Turning it off grants EVERYONE all permissions on all
   * descendants. For example, switching from false to true leaves only the explicit user and group
   * entries.
   */
  public void setAuthorizationRequired(boolean authRequired) throws ModelException
  {
    assertWriteInvariant();
    try
      {
        short newValue = ConversionManager.getInstance().booleanValueToShortValue(authRequired);
        // oldValue is boxed, so a missing value shows up as null. newValue is autoboxed to Short,
        // so equals compares values of the same type.
        Short oldValue = _getProject().getAuthRequired();
        if ((oldValue == null) || (!oldValue.equals(newValue)))
          {
            _getProject().setAuthRequired(newValue);
            AccessControlList acl = AccessControlFactory.getAccessControlList(this);
            if (authRequired)
              {
                acl.remove(SecurityIdentifier.EVERYONE);
              }
            else
              {
                acl.grant(SecurityIdentifier.EVERYONE, PermissionModifier.ALLOW,
                  PermissionScope.ALL_DESCENDANTS, new PermissionSet(Permission.ALL));
              }
            // The changed list is handed back through setAccessControlList after the flag has been
            // written.
            AccessControlFactory.setAccessControlList(acl);
          }
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public String getInfoText() throws ModelException
  {
    try
      {
        return _getProject().getInfoText();
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public void setInfoText(String info) throws ModelException
  {
    assertWriteInvariant();
    try
      {
        // Text longer than IProject.MAX_INFOTEXT_LENGTH is rejected with a ValidationException
        // before anything is stored. Null or empty text is stored as null, so getInfoText returns
        // null rather than an empty string.
        if ((info != null) && (info.length() > IProject.MAX_INFOTEXT_LENGTH))
          throw new ValidationException(0,
            "infoText.length > 512");
        else
      if ((info == null) || (info.length() == 0))
        _getProject().setInfoText(null);
      else
        _getProject().setInfoText(info);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public long getDiskUsage(boolean allRevisions) throws ModelException
  {
    // With allRevisions false, only the head-revision sizes under the "files" root container are
    // summed, so renditions and the other roots are not counted. Otherwise
    // ProjectFactory.getContentSize supplies the total.
    if (!allRevisions)
      {
        IRootContainer container = getRootContainer("files");
        return getDiskUsageOnlyHeadRevs(container);
      }

    return ProjectFactory.getContentSize(this);
  }

  /**
   * Creates the eleven root containers, each owned by owner, and adds each one as a child. Their
   * names are the ones later looked up by name, such as "files" in getDiskUsage.
   */
  public void addRootContainers(IUser owner) throws ModelException
  {
    assertWriteInvariant();
    IFileRootContainer fileRootContainer = FileAssetFactory.createFileRootContainer(
      "files", owner);
    add(fileRootContainer);
    IFileRootContainer renditionsRootContainer = FileAssetFactory.createFileRootContainer(
      "renditions", owner);
    add(renditionsRootContainer);
    IColorRootContainer colorRootContainer = ColorFactory.createColorRootContainer(
      "colors", owner);
    add(colorRootContainer);
    IMasterColorRootContainer masterColorRootContainer = ColorFactory.createMasterColorRootContainer(
      "masterColors", owner);
    add(masterColorRootContainer);
    IFontRootContainer fontRootContainer = FontFactory.createFontRootContainer(
      "fonts", owner);
    add(fontRootContainer);
    IMasterFontRootContainer fontMasterContainer = FontFactory.createMasterFontRootContainer(
      "masterFonts", owner);
    add(fontMasterContainer);
    IExternalRootContainer externalRootContainer = ExternalFactory.createExternalRootContainer(
      "externals", owner);
    add(externalRootContainer);
    IMasterExternalRootContainer masterExternalRootContainer = ExternalFactory.createMasterExternalRootContainer(
      "masterExternals", owner);
    add(masterExternalRootContainer);
    IGenericRootContainer genericRootContainer = GenericAssetFactory.createGenericRootContainer(
      "generic", owner);
    add(genericRootContainer);
    ICollectionRootContainer collectionsRootContainer = CollectionFactory.createRootContainer(
      "collections", owner);
    add(collectionsRootContainer);
    // "collections" and "alternates" come from the same factory method and differ only in name.
    ICollectionRootContainer alternatesRootContainer = CollectionFactory.createRootContainer(
      "alternates", owner);
    add(alternatesRootContainer);
  }

  public IUser getModificationUser() throws ModelException
  {
    try
      {
        BHUser pdo = _getProject().getModificationUser();
        return (IUser)WrapManager.getInstance().wrapObject(pdo);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public void setModificationUser(IUser modificationUser) throws ModelException
  {
    assertWriteInvariant();
    assert (modificationUser != null) : "modificationUser != null";
    try
      {
        // modificationUser must unwrap to a BHUser record, which is then stored on the project.
        BHUser pdo = (BHUser)WrapManager.getInstance().unwrapObject(modificationUser);
        _getProject().setModificationUser(pdo);
      }
    catch (PDOException e)
      {
        throw handleException(e);
      }
  }

  public void onPostCommit(int changeType) throws ModelException
  {
    // For any change type other than 3, a pending newEncoding is put into the shared encodingMap
    // under this project's id and then cleared, so each pending encoding is stored once. This runs
    // after the superclass has handled the commit.
    super.onPostCommit(changeType);

    if ((changeType != 3) && (newEncoding != null))
      {
        encodingMap.put(getId(), newEncoding);
        newEncoding = null;
      }
  }

  public void onInvalidate(int changeType) throws ModelException
  {
    // Clears the cached URI first. For change types other than 3, it then forwards invalidation to
    // each root container that implements IPersistenceHook before the superclass handles this
    // project.
    uri = null;
    if (changeType != 3)
      {
        IRootContainer[] rContainers = rootContainers();
        for (int i = 0; i < rContainers.length; i++)
          if ((rContainers[i] instanceof IPersistenceHook))
            ((IPersistenceHook)rContainers[i]).onInvalidate(changeType);
      }
    super.onInvalidate(changeType);
  }

  protected boolean assertCanAdd(IAsset asset)
  {
    // Only root containers may become children of a project. Any other asset gets false rather
    // than an exception.
    return ((asset instanceof IRootContainer));
  }

  private BHProject _getProject()
  {
    // Assumes the record given to the constructor is a BHProject; any other type fails here with a
    // ClassCastException.
    return (BHProject)_getPDO();
  }

  /**
   * Walks the container with a null progress monitor. If the visitor fails, the failure is logged
   * and the bytes counted up to that point are returned. Cancellation becomes an unchecked
   * RuntimeException.
   */
  private static long getDiskUsageOnlyHeadRevs(IRootContainer rootCont)
  {
    AssetHeadRevContentSizeVisitor visitor = new AssetHeadRevContentSizeVisitor();
    try
      {
        rootCont.accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor);
      }
    catch (InvocationTargetException e)
      {
        ILog log = ModelPlugin.getInstance().getLog();
        log.error(null, "Error getting disk usage during backup.", e);
      }
    catch (OperationCanceledException e)
      {
        throw new RuntimeException();
      }
    return visitor.getBytesNeeded();
  }

  /**
   * Descends into every container and adds up the head-revision content size of each versionable
   * asset. Non-versionable assets add nothing.
   */
  private static class AssetHeadRevContentSizeVisitor
    implements IAssetVisitor
  {
    private long bytesNeeded = 0L;

    public void visitAsset(IProgressMonitor monitor, IAsset asset)
      throws InvocationTargetException
    {
      monitor.beginTask(null, 1000);
      try
      {
        if ((asset instanceof IVersionableAsset))
          {
            IVersionableAsset assetAsVersionable = (IVersionableAsset)asset;
            // Each versionable asset adds its head size; for example, two files with heads of 1000
            // and 2500 bytes give 3500.
            this.bytesNeeded += assetAsVersionable.getHead().getContentSize();
          }
      }
      catch (ModelException e)
      {
        // visitAsset may only throw InvocationTargetException, so the ModelException is wrapped;
        // getDiskUsageOnlyHeadRevs logs it.
        throw new InvocationTargetException(e);
      }
      finally
      {
        monitor.done();
      }
    }

    public boolean visitAssetContainer(IProgressMonitor monitor, IAssetContainer container)
      throws InvocationTargetException
    {
      // Returning true makes the walk descend into every container.
      return true;
    }

    public void visitAssetContainerFinished(IProgressMonitor monitor, IAssetContainer container)
    {
    }

    public long getBytesNeeded()
    {
      return this.bytesNeeded;
    }
  }
}
