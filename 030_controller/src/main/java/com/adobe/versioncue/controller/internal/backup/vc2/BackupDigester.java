/*
 * Builds an Apache Commons Digester that turns a backup's XML metadata stream into a
 * ProjectImport. The constructor registers rule sets for users, the project, settings, reviews,
 * properties, XMP data, each family of asset containers and references, collections, asset
 * versions, links and changelists. It passes the owner, the new project name and the restore flags
 * to the rule sets that take them, and hands the same listener to the file and link rule sets.
 * execute parses one stream and returns the root object the rules built.
 */
package com.adobe.versioncue.controller.internal.backup.vc2;

import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.AssetThumbnailRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.CheckDocumentVersionRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.CollectIdRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.CommitProjectImportRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.NoOpRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.UnmatchedAssetRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.AlternateCollectionRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.AssetContainerRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.AssetPropertyRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.AssetRefRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.AssetVersionPropertyRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.AssetVersionRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.BackupConfigurationRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.ChangelistRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.ColorRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.ExternalRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.FileRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.FontRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.LinkRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.ModifiableCollectionRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.ProjectExportRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.ProjectRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.ReviewRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.SettingsRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.UserRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.XMPMetadataRuleSet;
import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.XMPSearchPropertyRuleSet;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.asset.collections.CollectionRootContainer;
import com.adobe.versioncue.model.internal.asset.colors.ColorContainer;
import com.adobe.versioncue.model.internal.asset.colors.ColorItemRef;
import com.adobe.versioncue.model.internal.asset.colors.ColorRootContainer;
import com.adobe.versioncue.model.internal.asset.colors.MasterColorRootContainer;
import com.adobe.versioncue.model.internal.asset.externals.ExternalContainer;
import com.adobe.versioncue.model.internal.asset.externals.ExternalItemRef;
import com.adobe.versioncue.model.internal.asset.externals.ExternalRootContainer;
import com.adobe.versioncue.model.internal.asset.externals.MasterExternalRootContainer;
import com.adobe.versioncue.model.internal.asset.files.FileContainer;
import com.adobe.versioncue.model.internal.asset.files.FileItemRef;
import com.adobe.versioncue.model.internal.asset.files.FileRootContainer;
import com.adobe.versioncue.model.internal.asset.fonts.FontContainer;
import com.adobe.versioncue.model.internal.asset.fonts.FontItemRef;
import com.adobe.versioncue.model.internal.asset.fonts.FontRootContainer;
import com.adobe.versioncue.model.internal.asset.fonts.MasterFontRootContainer;
import com.adobe.versioncue.model.internal.asset.generic.GenericContainer;
import com.adobe.versioncue.model.internal.asset.generic.GenericRef;
import com.adobe.versioncue.model.internal.asset.generic.GenericRootContainer;

import java.io.InputStream;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ExtendedBaseRules;

public class BackupDigester
{
    private final Digester digester;
    private final IDigesterListener listener;

    public BackupDigester(IDigesterListener listener, IUser owner,
                          String newProjectName,  boolean restoreUser, 
                          boolean restoreUserAssignments)
    {
        this.digester = new Digester();
        // Must be set before addFileRulesets runs below, since that method reads this field to
        // build FileRuleSet.
        this.listener = listener;
        // Object-creating rules then load classes through this class's loader rather than the
        // thread context loader.
        this.digester.setClassLoader(this.getClass().getClassLoader());
        this.digester.setRules(new ExtendedBaseRules());
        // Rules sharing a pattern fire their begin methods in registration order and their end
        // methods in reverse, so the order of these calls fixes the order in which overlapping
        // rules handle an element.
        this.digester.addRuleSet(new UserRuleSet(restoreUser, restoreUserAssignments));
        this.digester.addRuleSet(new ProjectExportRuleSet(owner));
        this.digester.addRuleSet(new ProjectRuleSet(newProjectName));
        this.digester.addRuleSet(new SettingsRuleSet());
        this.digester.addRuleSet(new BackupConfigurationRuleSet());
        this.digester.addRuleSet(new ReviewRuleSet());
        this.digester.addRuleSet(new AssetPropertyRuleSet());
        this.digester.addRuleSet(new XMPMetadataRuleSet());
        this.digester.addRuleSet(new XMPSearchPropertyRuleSet());
        addFileRulesets();
        addGenericContainerRuleSets();
        addColorsRuleSet();
        addFontsRuleSet();
        addExternalRuleSets();
        addCollectionRulesets();
        addAssetVersionRuleSets(owner);
        addProjectExportRuleSets(owner);
        // Matches an oldId element at any depth, whatever parent element encloses it.
        this.digester.addRule("*/oldId", new CollectIdRule());
        this.digester.addRuleSet(new LinkRuleSet(listener));
        this.digester.addRuleSet(new ChangelistRuleSet(owner));

        // Called last, so in debug mode these rules come after all others for any shared pattern.
        addDebugRuleSets();
    }

    private void addProjectExportRuleSets(IUser owner)
    {
        // The root ProjectExport element gets CommitProjectImportRule with the owner, and its
        // DocumentVersion child is checked against "2.0".
        this.digester.addRule("ProjectExport", new CommitProjectImportRule(owner));
        this.digester.addRule("ProjectExport/DocumentVersion",
                              new CheckDocumentVersionRule("2.0"));
    }

    private void addAssetVersionRuleSets(IUser owner)
    {
        this.digester.addRuleSet(new AssetVersionRuleSet());
        this.digester.addRuleSet(new AssetVersionPropertyRuleSet());
        this.digester.addRuleSet(new AssetThumbnailRuleSet());
    }

    private void addDebugRuleSets()
    {
        // Boolean.getBoolean reads the system property DEBUG and is true only when it equals
        // "true" ignoring case, so normal runs register none of these rules.
        if(Boolean.getBoolean("DEBUG"))
        {
            // Each listed element gets a rule that does nothing, registered before
            // UnmatchedAssetRule on the catch-all "*".
            this.digester.addRule("*/assignedUser", new NoOpRule());
            this.digester.addRule("*/assignedRoles", new NoOpRule());
            this.digester.addRule("*/assetVersionList", new NoOpRule());
            this.digester.addRule("*/assetPropertyList", new NoOpRule());
            this.digester.addRule("*", new UnmatchedAssetRule());
        }
    }

    private void addExternalRuleSets()
    {
        // Each asset family registers one AssetContainerRuleSet per container class from master
        // root down to plain container, then a reference rule set and a family rule set; fonts and
        // colors use the same shape.
        this.digester.addRuleSet(new AssetContainerRuleSet(MasterExternalRootContainer.class));
        this.digester.addRuleSet(new AssetContainerRuleSet(ExternalRootContainer.class));
        this.digester.addRuleSet(new AssetContainerRuleSet(ExternalContainer.class));
        this.digester.addRuleSet(new AssetRefRuleSet(ExternalItemRef.class));
        this.digester.addRuleSet(new ExternalRuleSet());
    }

    private void addFontsRuleSet()
    {
        this.digester.addRuleSet(new AssetContainerRuleSet(MasterFontRootContainer.class));
        this.digester.addRuleSet(new AssetContainerRuleSet(FontRootContainer.class));
        this.digester.addRuleSet(new AssetContainerRuleSet(FontContainer.class));
        this.digester.addRuleSet(new AssetRefRuleSet(FontItemRef.class));
        this.digester.addRuleSet(new FontRuleSet());
    }

    private void addColorsRuleSet()
    {
        this.digester.addRuleSet(new AssetContainerRuleSet(MasterColorRootContainer.class));
        this.digester.addRuleSet(new AssetContainerRuleSet(ColorRootContainer.class));
        this.digester.addRuleSet(new AssetContainerRuleSet(ColorContainer.class));
        this.digester.addRuleSet(new AssetRefRuleSet(ColorItemRef.class));
        this.digester.addRuleSet(new ColorRuleSet());
    }

    /**
     * Generic assets have no master root and no family rule set, only root container, container
     * and reference.
     */
    private void addGenericContainerRuleSets()
    {
        this.digester.addRuleSet(new AssetContainerRuleSet(GenericRootContainer.class));
        this.digester.addRuleSet(new AssetContainerRuleSet(GenericContainer.class));
        this.digester.addRuleSet(new AssetRefRuleSet(GenericRef.class));
    }

    private void addFileRulesets()
    {
        this.digester.addRuleSet(new AssetContainerRuleSet(FileRootContainer.class));
        this.digester.addRuleSet(new AssetContainerRuleSet(FileContainer.class));
        // Unlike the other families, the file rule set is given the listener.
        this.digester.addRuleSet(new FileRuleSet(listener));
        this.digester.addRuleSet(new AssetRefRuleSet(FileItemRef.class));
    }

    private void addCollectionRulesets()
    {
        // Collections register a root container set, then the modifiable and alternate collection
        // sets, and no reference rule set.
        this.digester.addRuleSet(new AssetContainerRuleSet(CollectionRootContainer.class));
        this.digester.addRuleSet(new ModifiableCollectionRuleSet());
        this.digester.addRuleSet(new AlternateCollectionRuleSet());
    }

    public ProjectImport execute(InputStream metadata)
        throws OperationCanceledException
    {
        // Returns null after logging when parsing fails for any reason other than cancellation,
        // including a root object that is not a ProjectImport, so callers must check for null.
        try
        {
            return (ProjectImport)this.digester.parse(metadata);
        }
        catch(Exception e)
        {
            // Digester wraps exceptions thrown inside rules, so cancellation is found as the
            // direct cause and rethrown unwrapped; one nested deeper is logged like any other
            // failure.
            if(e.getCause() instanceof OperationCanceledException)
                throw (OperationCanceledException)e.getCause();

            ILog log = BackupControllerPlugin.getInstance().getLog();
            log.error(this, "ProjectRestorerVC2.execute() failed.", e);
            return null;
        }
    }
}
