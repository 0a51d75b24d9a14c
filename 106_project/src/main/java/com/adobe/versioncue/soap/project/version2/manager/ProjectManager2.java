/*
 * Exposes the version-2 project operations, such as create, copy, delete, rename, find, explore
 * and settings, by handing each one to a ProjectManagerBase and casting its result to SResult2.
 * Each public method asks getBaseManager for a fresh base manager wired with a new
 * ProjectLeafVisitor2, calls the matching base method, and returns the cast result. The class has
 * no fields, so no state is shared between calls and no call order is required. Only
 * exploreProjects differs: it uses a base manager whose namespace is forced before use.
 * getProjectDetails is the one method that checks its argument itself.
 */
package com.adobe.versioncue.soap.project.version2.manager;

import com.adobe.versioncue.soap.asset.version2.serialize.SProject2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.project.leaf.ProjectLeafVisitor2;
import com.adobe.versioncue.soap.project.manager.ProjectManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ProjectManager2 extends AbstractSoapManager
{	
	/**
	 * Builds a new base manager and visitor on every call, so nothing set on a base manager during
	 * one operation is seen by the next.
	 */
	protected ProjectManagerBase getBaseManager()
	{
		return new ProjectManagerBase( new ProjectLeafVisitor2() );
	}
	
	public SResult2 copyProject(IProgressMonitor caller, SProject2 src, String dstName)
	{
		ProjectManagerBase baseManager = getBaseManager();
		// Assertions run only when the JVM is started with -ea. Because getBaseManager always
		// constructs an object, this line and its copies below state an expectation rather than
		// guard a real path.
		assert (baseManager != null):"baseManager != null";
		// A null result passes through the cast unchanged. A non-null result of any type other
		// than SResult2 makes the cast throw ClassCastException; every method below casts the same
		// way.
		return (SResult2) baseManager.copyProject(caller, src, dstName);
	}
	
	public SResult2 createProject(IProgressMonitor caller, String newProjectName)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		// Calls the base's two-argument overload, so the info text and sharing flag are left to
		// the base manager rather than supplied here.
		return (SResult2) baseManager.createProject(caller, newProjectName);
	}
	
	/**
	 * Creates a new project.
	 *  
	 * @param newProjectName the name for the new project
	 * @param infoText contains information (provided by the user) about the project
	 * @param shared whether the new project is shared
	 */
	public SResult2 createProject( IProgressMonitor caller, String newProjectName, String infoText, boolean shared )
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		// The info text and shared flag are passed through unchanged; this class does not validate
		// them.
		return (SResult2) baseManager.createProject( caller, newProjectName, infoText, shared );
	}
	
	public SResult2 deleteAllProjects(IProgressMonitor caller) 
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		// A single base call covers every project that the base manager can reach; no project
		// argument narrows it.
		return (SResult2) baseManager.deleteAllProjects(caller);
	}
	
	public SResult2 deleteProject(IProgressMonitor caller, SProject2 sProjectId)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.deleteProject(caller, sProjectId);
	}

	public SResult2 deleteProject(IProgressMonitor caller, SProject2 sProjectId, boolean force) 
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		// The force flag goes through unchanged; the two-argument overload above calls the base's
		// own two-argument form instead of passing a default.
		return (SResult2) baseManager.deleteProject(caller, sProjectId, force);
	}
	
	/**
	 * Unlike the other calls, no project is given here, so the
	 * Version Cue only base manager is used.
	 */
	public SResult2 exploreProjects(IProgressMonitor caller)
	{
		ProjectManagerBase baseManager = getBaseManagerVersionCueOnly();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.exploreProjects( caller );
	}
	
	public SResult2 exploreProjectUsers(IProgressMonitor caller, SProject2 sProjectId)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.exploreProjectUsers( caller, sProjectId );
	}

	public SResult2 findProject(IProgressMonitor caller, String projectName)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.findProject( caller, projectName );
	}
	
	public SResult2 findProjects(IProgressMonitor caller, String projectNamePrefix)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.findProjects( caller, projectNamePrefix );
	}
	
	public SResult2 getProjectSettings(IProgressMonitor caller, SProject2 sProjectId)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.getProjectSettings(caller, sProjectId);
	}
	
	public SResult2 getProjectDetails(IProgressMonitor caller, SProject2 sProjectId) 
	{
		ProjectManagerBase baseManager = getBaseManager();
		// Only a missing structure cache is rejected here, with IllegalArgumentException. A null
		// sProjectId fails earlier, with NullPointerException on this call. The base manager is
		// built before the check, so one is created even when the argument is then refused.
		if(sProjectId.getStructureCache() == null)
			throw new IllegalArgumentException("projectId must not be null");
		
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.getProjectDetails(caller, sProjectId);
	}

	public SResult2 renameProject(IProgressMonitor caller, SProject2 sProjectId, String newProjectName) 
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.renameProject(caller, sProjectId, newProjectName);
	}

	public SResult2 setProjectAuthorizationRequired(IProgressMonitor caller, SProject2 sProjectId)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		// Paired with the NotRequired call below; each one maps to its own base method rather than
		// to a boolean flag, as do the lock-protection and shared/unshared pairs.
		return (SResult2) baseManager.setProjectAuthorizationRequired(caller, sProjectId);
	}
	
	public SResult2 setProjectAuthorizationNotRequired(IProgressMonitor caller, SProject2 sProjectId)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.setProjectAuthorizationNotRequired(caller, sProjectId);
	}
	
	public SResult2 setProjectInfotext(IProgressMonitor caller, SProject2 sProjectId, String infotext)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.setProjectInfotext( caller, sProjectId, infotext );
	}
	
	public SResult2 setProjectLockProtectionOn(IProgressMonitor caller, SProject2 sProjectId)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.setProjectLockProtectionOn(caller, sProjectId);
	}
	
	public SResult2 setProjectLockProtectionOff(IProgressMonitor caller, SProject2 sProjectId) 
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.setProjectLockProtectionOff(caller, sProjectId);
	}
	
	public SResult2 setProjectSettings( IProgressMonitor caller, SProject2 sProjectId, String namespace, String settings )
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		// The namespace and settings strings are passed through untouched; any checking of their
		// format happens in the base manager.
		return (SResult2) baseManager.setProjectSettings( caller, sProjectId, namespace, settings );
	}
	
	public SResult2 setProjectShared(IProgressMonitor caller, SProject2 sProjectId)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.setProjectShared(caller, sProjectId);
	}
	
	public SResult2 setProjectUnShared(IProgressMonitor caller, SProject2 sProjectId)
	{
		ProjectManagerBase baseManager = getBaseManager();
		assert (baseManager != null):"baseManager != null";
		return (SResult2) baseManager.setProjectUnShared(caller, sProjectId);
	}
	
	/**
     * Creates a base manager that forces the Version Cue namespace.
     */
    protected ProjectManagerBase getBaseManagerVersionCueOnly()
    {
        ProjectManagerBase baseManager = new ProjectManagerBase( new ProjectLeafVisitor2() );
        baseManager.setForcedNamespace( "com.adobe.versioncue" );
        return baseManager;
    }
}
