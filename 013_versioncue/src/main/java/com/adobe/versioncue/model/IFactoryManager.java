/*
 * Declares one accessor per model factory, each returning that factory's nested IFactory contract.
 * ModelPlugin keeps a single static instance of this interface, set through setFactoryManager and
 * handed out by getFactoryManager, which throws until one is set. Every caller that reaches a
 * factory this way therefore depends on that setup having run first.
 */
package com.adobe.versioncue.model;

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
 * The interface implemented by FactoryManager and used by subpackages
 * after injecting this dependecy (using the FactoryManager's singleton
 * instance).
 */
public interface IFactoryManager
{
    /**
     * Each accessor returns the nested IFactory interface rather than the factory class, so a
     * replacement manager passed to ModelPlugin.setFactoryManager can supply its own
     * implementations without callers changing.
     */
    public AssetFactory.IFactory getAssetFactory();
    /**
     * Backup and backup execution factories are separate types from the backup package, each with
     * its own accessor.
     */
    public BackupExecutionFactory.IFactory getBackupExecutionFactory();
    public BackupFactory.IFactory getBackupFactory();
    public ChangelistFactory.IFactory getChangelistFactory();
    public CollectionFactory.IFactory getCollectionFactory();
    public ColorFactory.IFactory getColorFactory();
    public ExternalFactory.IFactory getExternalFactory();
    public FileAssetFactory.IFactory getFileAssetFactory();
    public FileTransferExecutionFactory.IFactory getFileTransferExecutionFactory();
    public FontFactory.IFactory getFontFactory();
    public GenericAssetFactory.IFactory getGenericAssetFactory();
    /**
     * Group, role and user factories come from the accesscontrol package, while
     * getAccessControlFactory at the end comes from the separate acl package; the two are distinct
     * types with similar names.
     */
    public GroupFactory.IFactory getGroupFactory();
    public LabelFactory.IFactory getLabelFactory();
    public LinkFactory.IFactory getLinkFactory();
    public LockFactory.IFactory getLockFactory();
    public MessageFactory.IFactory getMessageFactory();
    public MetadataFactory.IFactory getMetadataFactory();
    public MimeTypeFactory.IFactory getMimeTypeFactory();
    public PQFactory.IFactory getPQFactory();
    public ProcessLogFactory.IFactory getProcessLogFactory();
    public ProjectFactory.IFactory getProjectFactory();
    /**
     * Project-to-publish-server, publish execution, publish server and publish state item
     * factories all come from the publish package and are exposed as separate accessors, so an
     * implementation must supply each one.
     */
    public ProjectToPublishServerFactory.IFactory getProjectToPublishServerFactory();
    public PublishExecutionFactory.IFactory getPublishExecutionFactory();
    public PublishServerFactory.IFactory getPublishServerFactory();
    public PublishStateItemFactory.IFactory getPublishStateItemFactory();
    public ReviewFactory.IFactory getReviewFactory();
    public RoleFactory.IFactory getRoleFactory();
    public ServerGlobalsFactory.IFactory getServerGlobalsFactory();
    public SettingsFactory.IFactory getSettingsFactory();
    public SettingsSectionFactory.IFactory getSettingsSectionFactory();
    public ThumbnailFactory.IFactory getThumbnailFactory();
    public UserFactory.IFactory getUserFactory();
    /**
     * Adding a factory means adding an accessor here and implementing it in every IFactoryManager,
     * including any replacement installed through ModelPlugin.setFactoryManager; this one is
     * listed after the alphabetical run, but the order has no effect.
     */
    public AccessControlFactory.IFactory getAccessControlFactory();
}
