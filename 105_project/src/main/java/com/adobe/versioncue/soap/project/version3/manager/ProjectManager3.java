/*
 * Exposes project operations as calls that return SResult3 on top of ProjectManagerBase: copy,
 * create, delete, explore, find, rename, detail and resource queries, and info text and sharing
 * changes. Each public method first builds a new ProjectManagerBase wired to a new
 * ProjectLeafVisitor3, passes its arguments through unchanged, and casts the base's result to
 * SResult3. The class keeps no fields, so no state is shared between calls and the methods can be
 * called in any order.
 */
package com.adobe.versioncue.soap.project.version3.manager;

import com.adobe.versioncue.soap.asset.version3.serialize.SCustomParameter3;
import com.adobe.versioncue.soap.asset.version3.serialize.SProject3;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.project.leaf.ProjectLeafVisitor3;
import com.adobe.versioncue.soap.project.manager.ProjectManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Final, so no subclass can replace the wiring in getBaseManager; every public method below
 * follows the same build, check, delegate and cast pattern.
 */
public final class ProjectManager3 extends AbstractSoapManager {
    /**
     * Returns a fresh base manager on every call, each with its own ProjectLeafVisitor3; nothing
     * is cached, so any state held by the base or the visitor lasts for one operation only.
     */
    protected ProjectManagerBase getBaseManager() {
        ProjectLeafVisitor3 leafVisitor = new ProjectLeafVisitor3();
        ProjectManagerBase baseManager = new ProjectManagerBase(leafVisitor);
        return baseManager;
    }

    public SResult3 copyProject(IProgressMonitor monitor, SProject3 sourceProject, String newProjectName,
            SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        // The check runs only when assertions are enabled with -ea, and it cannot fail here
        // because getBaseManager returns a newly constructed object.
        assert baseManager != null: "baseManager != null";
        // The cast assumes that the base, driven by ProjectLeafVisitor3, yields an SResult3; any
        // other result type throws ClassCastException here instead of reaching the caller.
        return (SResult3)
            baseManager.copyProject(monitor, sourceProject, newProjectName, customParameterSerializable);
    }

    /**
     * The shared flag and infoText reach the base as given; this class does no validation of
     * newProjectName.
     */
    public SResult3 createProject(IProgressMonitor monitor, String newProjectName, String infoText, boolean shared,
        SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3)
            baseManager.createProject(monitor, newProjectName, infoText, shared, customParameterSerializable);
    }

    /**
     * ignoreLocks is forwarded untouched, and ProjectManagerBase decides what it overrides.
     */
    public SResult3 deleteProject(IProgressMonitor monitor, SProject3 project, boolean ignoreLocks,
            SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3)
            baseManager.deleteProject(monitor, project, ignoreLocks, customParameterSerializable);
    }

    /**
     * filter is handed to the base as it is, so a null or empty array is not replaced here.
     */
    public SResult3 exploreProjects(IProgressMonitor monitor, String[] filter,
            SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3) baseManager.exploreProjects(monitor, filter, customParameterSerializable);
    }

    /**
     * onlyLockHolders is forwarded to the base, which decides whether the returned user list is
     * narrowed.
     */
    public SResult3 exploreProjectUsers(IProgressMonitor monitor, SProject3 project, boolean onlyLockHolders,
            SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3)
            baseManager.exploreProjectUsers(monitor, project, onlyLockHolders, customParameterSerializable);
    }

    /**
     * Looks up by name alone, and projectName is passed through without trimming or case changes.
     */
    public SResult3 findProject(IProgressMonitor monitor, String projectName,
            SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3) baseManager.findProject(monitor, projectName, customParameterSerializable);
    }

    public SResult3 getProjectDetails(IProgressMonitor monitor, SProject3 project, String[] filter,
            SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3)
            baseManager.getProjectDetails(monitor, project, filter, customParameterSerializable);
    }

    /**
     * resourceTypes is forwarded as given, the same way filter is in getProjectDetails.
     */
    public SResult3 getProjectResources(IProgressMonitor monitor, SProject3 project, String[] resourceTypes,
            SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3)
            baseManager.getProjectResources(monitor, project, resourceTypes, customParameterSerializable);
    }

    /**
     * The rename is delegated whole; this class keeps no name cache, so nothing here needs
     * updating afterwards.
     */
    public SResult3 renameProject(IProgressMonitor monitor, SProject3 project, String newProjectName,
            SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3)
            baseManager.renameProject(monitor, project, newProjectName, customParameterSerializable);
    }

    public SResult3 setProjectInfotext(IProgressMonitor monitor, SProject3 project, String infoText,
            SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3)
            baseManager.setProjectInfotext(monitor, project, infoText, customParameterSerializable);
    }

    /**
     * Unlike createProject, this takes no boolean: this call sets sharing and setProjectUnShared
     * reverses it.
     */
    public SResult3 setProjectShared(IProgressMonitor monitor, SProject3 project,
            SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3)
            baseManager.setProjectShared(monitor, project, customParameterSerializable);
    }

    /**
     * Mirrors setProjectShared; its parameters are declared final, but otherwise it follows the
     * same pattern.
     */
    public SResult3 setProjectUnShared(final IProgressMonitor monitor,
                                                 final SProject3 project,
                                                 final SCustomParameter3 customParameterSerializable)
    {
        final ProjectManagerBase baseManager = this.getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult3)
            baseManager.setProjectUnShared(monitor, project, customParameterSerializable);
    }
}
