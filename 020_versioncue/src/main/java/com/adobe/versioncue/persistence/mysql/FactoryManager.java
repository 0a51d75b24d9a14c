/*
 * Builds one factory object per model kind when the manager is constructed and returns it from the
 * matching getter, so every caller of one FactoryManager works with the same factory instances.
 * The field initializers run in declaration order during construction, and an exception from any
 * factory constructor makes the whole construction fail. Most factories are the generic Impl
 * classes; only the backup, metadata and project factories are MySql classes. The getters do no
 * lookup or lazy creation, and none of them can return null, since each field is assigned a newly
 * created object.
 */
package com.adobe.versioncue.persistence.mysql;

import com.adobe.versioncue.internal.persistence.accesscontrol.GroupFactoryImpl;
import com.adobe.versioncue.internal.persistence.accesscontrol.RoleFactoryImpl;
import com.adobe.versioncue.internal.persistence.accesscontrol.UserFactoryImpl;
import com.adobe.versioncue.internal.persistence.acl.AccessControlFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.AssetFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.ChangelistFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.FileAssetFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.LabelFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.LockFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.MimeTypeFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.ProjectFactoryMySql;
import com.adobe.versioncue.internal.persistence.asset.SettingsFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.SettingsSectionFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.ThumbnailFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.collections.CollectionFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.colors.ColorFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.externals.ExternalFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.fonts.FontFactoryImpl;
import com.adobe.versioncue.internal.persistence.asset.generics.GenericAssetFactoryImpl;
import com.adobe.versioncue.internal.persistence.backup.BackupExecutionFactoryImpl;
import com.adobe.versioncue.internal.persistence.backup.BackupFactoryMySql;
import com.adobe.versioncue.internal.persistence.execution.FileTransferExecutionFactoryImpl;
import com.adobe.versioncue.internal.persistence.link.LinkFactoryImpl;
import com.adobe.versioncue.internal.persistence.messaging.MessageFactoryImpl;
import com.adobe.versioncue.internal.persistence.metadata.MetadataFactoryMySql;
import com.adobe.versioncue.internal.persistence.processlog.ProcessLogFactoryImpl;
import com.adobe.versioncue.internal.persistence.processqueue.PQFactoryImpl;
import com.adobe.versioncue.internal.persistence.publish.ProjectToPublishServerFactoryImpl;
import com.adobe.versioncue.internal.persistence.publish.PublishExecutionFactoryImpl;
import com.adobe.versioncue.internal.persistence.publish.PublishServerFactoryImpl;
import com.adobe.versioncue.internal.persistence.publish.PublishStateItemFactoryImpl;
import com.adobe.versioncue.internal.persistence.review.ReviewFactoryImpl;
import com.adobe.versioncue.internal.persistence.server.ServerGlobalsFactoryImpl;
import com.adobe.versioncue.model.IFactoryManager;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.LabelFactory;
import com.adobe.versioncue.model.asset.MimeTypeFactory;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.asset.SettingsFactory;
import com.adobe.versioncue.model.asset.SettingsSectionFactory;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.collections.CollectionFactory;
import com.adobe.versioncue.model.asset.colors.ColorFactory;
import com.adobe.versioncue.model.asset.externals.ExternalFactory;
import com.adobe.versioncue.model.asset.fonts.FontFactory;
import com.adobe.versioncue.model.asset.generic.GenericAssetFactory;
import com.adobe.versioncue.model.backup.BackupExecutionFactory;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.link.LinkFactory;
import com.adobe.versioncue.model.lock.LockFactory;
import com.adobe.versioncue.model.messaging.MessageFactory;
import com.adobe.versioncue.model.metadata.MetadataFactory;
import com.adobe.versioncue.model.processing.FileTransferExecutionFactory;
import com.adobe.versioncue.model.processing.ProcessLogFactory;
import com.adobe.versioncue.model.processqueue.PQFactory;
import com.adobe.versioncue.model.publish.ProjectToPublishServerFactory;
import com.adobe.versioncue.model.publish.PublishExecutionFactory;
import com.adobe.versioncue.model.publish.PublishServerFactory;
import com.adobe.versioncue.model.publish.PublishStateItemFactory;
import com.adobe.versioncue.model.review.ReviewFactory;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;

/**
 * The factory manager of the MySQL persistence layer: hands out one instance of each model
 * factory, the MySQL variants where the database needs its own.
 */
public class FactoryManager
    implements IFactoryManager
{
    /**
     * Each field is final and set by its own initializer, so it holds the same object for the
     * manager's whole life and is seen fully set by any thread that obtains the manager after
     * construction.
     */
    private final AssetFactory.IFactory assetFactory = new AssetFactoryImpl();
    private final BackupExecutionFactory.IFactory backupExecutionFactory = new BackupExecutionFactoryImpl();
    /**
     * The first of the three MySql variants; the backup execution factory just above still uses
     * the generic BackupExecutionFactoryImpl.
     */
    private final BackupFactory.IFactory backupFactory = new BackupFactoryMySql();
    private final ChangelistFactory.IFactory changelistFactory = new ChangelistFactoryImpl();
    private final CollectionFactory.IFactory collectionFactory = new CollectionFactoryImpl();
    private final ColorFactory.IFactory colorFactory = new ColorFactoryImpl();
    private final ExternalFactory.IFactory externalFactory = new ExternalFactoryImpl();
    private final FileAssetFactory.IFactory fileAssetFactory = new FileAssetFactoryImpl();
    private final FileTransferExecutionFactory.IFactory fileTransferExecutionFactory = new FileTransferExecutionFactoryImpl();
    private final FontFactory.IFactory fontFactory = new FontFactoryImpl();
    private final GenericAssetFactory.IFactory genericAssetFactory = new GenericAssetFactoryImpl();
    private final GroupFactory.IFactory groupFactory = new GroupFactoryImpl();
    private final LabelFactory.IFactory labelFactory = new LabelFactoryImpl();
    private final LinkFactory.IFactory linkFactory = new LinkFactoryImpl();
    /**
     * The implementation class comes from the asset persistence package, while the interface it
     * serves is in model.lock.
     */
    private final LockFactory.IFactory lockFactory = new LockFactoryImpl();
    private final MessageFactory.IFactory messageFactory = new MessageFactoryImpl();
    /**
     * The second MySql variant, used instead of a generic metadata factory.
     */
    private final MetadataFactory.IFactory metadataFactory = new MetadataFactoryMySql();
    private final MimeTypeFactory.IFactory mimeTypeFactory = new MimeTypeFactoryImpl();
    private final PQFactory.IFactory pQFactory = new PQFactoryImpl();
    private final ProcessLogFactory.IFactory processLogFactory = new ProcessLogFactoryImpl();
    /**
     * The third MySql variant; the project-to-publish-server factory on the next line stays
     * generic.
     */
    private final ProjectFactory.IFactory projectFactory = new ProjectFactoryMySql();
    private final ProjectToPublishServerFactory.IFactory projectToPublishServerFactory = new ProjectToPublishServerFactoryImpl();
    private final PublishExecutionFactory.IFactory publishExecutionFactory = new PublishExecutionFactoryImpl();
    private final PublishServerFactory.IFactory publishServerFactory = new PublishServerFactoryImpl();
    private final PublishStateItemFactory.IFactory publishStateItemFactory = new PublishStateItemFactoryImpl();
    private final ReviewFactory.IFactory reviewFactory = new ReviewFactoryImpl();
    private final RoleFactory.IFactory roleFactory = new RoleFactoryImpl();
    private final ServerGlobalsFactory.IFactory serverGlobalsFactory = new ServerGlobalsFactoryImpl();
    private final SettingsFactory.IFactory settingsFactory = new SettingsFactoryImpl();
    private final SettingsSectionFactory.IFactory settingsSectionFactory = new SettingsSectionFactoryImpl();
    private final ThumbnailFactory.IFactory thumbnailFactory = new ThumbnailFactoryImpl();
    private final UserFactory.IFactory userFactory = new UserFactoryImpl();
    /**
     * Declared last, outside the alphabetical order of the other fields; since no initializer
     * reads another field, moving this line would not change what any getter returns.
     */
    private final AccessControlFactory.IFactory accessControlFactory = new AccessControlFactoryImpl();

    /**
     * Returns the field without locking; because the field is final and set at construction, each
     * call gives the same AssetFactoryImpl object.
     */
    public AssetFactory.IFactory getAssetFactory()
    {
        return assetFactory;
    }

    /**
     * Returns the BackupExecutionFactoryImpl from construction; backups themselves come from
     * getBackupFactory, which hands out the MySql variant.
     */
    public BackupExecutionFactory.IFactory getBackupExecutionFactory()
    {
        return backupExecutionFactory;
    }

    /**
     * The first of three getters returning a MySql class; callers get the same BackupFactoryMySql
     * object each time.
     */
    public BackupFactory.IFactory getBackupFactory()
    {
        return backupFactory;
    }

    /**
     * Same ChangelistFactoryImpl on every call, since the field is never reassigned.
     */
    public ChangelistFactory.IFactory getChangelistFactory()
    {
        return changelistFactory;
    }

    /**
     * Hands back the CollectionFactoryImpl made when this manager was built.
     */
    public CollectionFactory.IFactory getCollectionFactory()
    {
        return collectionFactory;
    }

    public ColorFactory.IFactory getColorFactory()
    {
        return colorFactory;
    }

    public ExternalFactory.IFactory getExternalFactory()
    {
        return externalFactory;
    }

    /**
     * Returns the FileAssetFactoryImpl; getAssetFactory above returns a separate AssetFactoryImpl
     * object.
     */
    public FileAssetFactory.IFactory getFileAssetFactory()
    {
        return fileAssetFactory;
    }

    /**
     * Shared FileTransferExecutionFactoryImpl; no new factory is created per call.
     */
    public FileTransferExecutionFactory.IFactory getFileTransferExecutionFactory()
    {
        return fileTransferExecutionFactory;
    }

    public FontFactory.IFactory getFontFactory()
    {
        return fontFactory;
    }

    /**
     * Returns the GenericAssetFactoryImpl for the model.asset.generic factory type.
     */
    public GenericAssetFactory.IFactory getGenericAssetFactory()
    {
        return genericAssetFactory;
    }

    /**
     * GroupFactoryImpl, one of the model.accesscontrol factories along with the role and user
     * getters below.
     */
    public GroupFactory.IFactory getGroupFactory()
    {
        return groupFactory;
    }

    public LabelFactory.IFactory getLabelFactory()
    {
        return labelFactory;
    }

    public LinkFactory.IFactory getLinkFactory()
    {
        return linkFactory;
    }

    /**
     * Returns the LockFactoryImpl object described at its field.
     */
    public LockFactory.IFactory getLockFactory()
    {
        return lockFactory;
    }

    public MessageFactory.IFactory getMessageFactory()
    {
        return messageFactory;
    }

    /**
     * Second MySql getter: always the MetadataFactoryMySql made at construction.
     */
    public MetadataFactory.IFactory getMetadataFactory()
    {
        return metadataFactory;
    }

    public MimeTypeFactory.IFactory getMimeTypeFactory()
    {
        return mimeTypeFactory;
    }

    /**
     * Returns the PQFactoryImpl held in pQFactory, the same object on each call.
     */
    public PQFactory.IFactory getPQFactory()
    {
        return pQFactory;
    }

    public ProcessLogFactory.IFactory getProcessLogFactory()
    {
        return processLogFactory;
    }

    /**
     * Third MySql getter: the ProjectFactoryMySql object, shared across calls.
     */
    public ProjectFactory.IFactory getProjectFactory()
    {
        return projectFactory;
    }

    /**
     * Returns the generic ProjectToPublishServerFactoryImpl, a separate object from the MySql
     * project factory above.
     */
    public ProjectToPublishServerFactory.IFactory getProjectToPublishServerFactory()
    {
        return projectToPublishServerFactory;
    }

    public PublishExecutionFactory.IFactory getPublishExecutionFactory()
    {
        return publishExecutionFactory;
    }

    public PublishServerFactory.IFactory getPublishServerFactory()
    {
        return publishServerFactory;
    }

    /**
     * Last of the four publish getters; each of them returns its own Impl object.
     */
    public PublishStateItemFactory.IFactory getPublishStateItemFactory()
    {
        return publishStateItemFactory;
    }

    public ReviewFactory.IFactory getReviewFactory()
    {
        return reviewFactory;
    }

    public RoleFactory.IFactory getRoleFactory()
    {
        return roleFactory;
    }

    /**
     * Returns the ServerGlobalsFactoryImpl created with this manager.
     */
    public ServerGlobalsFactory.IFactory getServerGlobalsFactory()
    {
        return serverGlobalsFactory;
    }

    public SettingsFactory.IFactory getSettingsFactory()
    {
        return settingsFactory;
    }

    /**
     * SettingsSectionFactoryImpl, a separate object from the SettingsFactoryImpl returned just
     * above.
     */
    public SettingsSectionFactory.IFactory getSettingsSectionFactory()
    {
        return settingsSectionFactory;
    }

    public ThumbnailFactory.IFactory getThumbnailFactory()
    {
        return thumbnailFactory;
    }

    /**
     * The third getter for a model.accesscontrol factory, after the group and role getters.
     */
    public UserFactory.IFactory getUserFactory()
    {
        return userFactory;
    }

    /**
     * Last getter, matching the last field; like all the others it returns the field without
     * checks and never returns null.
     */
    public AccessControlFactory.IFactory getAccessControlFactory()
    {
        return accessControlFactory;
    }
}
