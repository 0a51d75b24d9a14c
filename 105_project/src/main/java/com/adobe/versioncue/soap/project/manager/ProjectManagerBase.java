/*
 * Project operations for the SOAP client side, all built on one pattern. A public method first
 * sets the filter on the shared leaf visitor. It then builds the matching call object and runs it
 * with a ParameterHolder and a fresh ResultContainer, and casts what it returns to ISResult2.
 * Short overloads only fill in defaults, mostly a null custom parameter or false, and forward to
 * the longest form. The filter is state on the shared visitor, so each call must set it before
 * execute. The forced namespace is kept here between calls and only project exploration reads it.
 */
package com.adobe.versioncue.soap.project.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameterEntry3;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.project.component.ProjectManagerPlugin;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;
import com.adobe.versioncue.soap.project.manager.calls.CopyProjectCall;
import com.adobe.versioncue.soap.project.manager.calls.CreateProjectCall;
import com.adobe.versioncue.soap.project.manager.calls.DeleteAllProjects;
import com.adobe.versioncue.soap.project.manager.calls.DeleteProjectCall;
import com.adobe.versioncue.soap.project.manager.calls.ExploreProjectCall;
import com.adobe.versioncue.soap.project.manager.calls.ExploreProjectUsersCall;
import com.adobe.versioncue.soap.project.manager.calls.ExploreProjectsCall;
import com.adobe.versioncue.soap.project.manager.calls.FindProjectCall;
import com.adobe.versioncue.soap.project.manager.calls.FindProjectsCall;
import com.adobe.versioncue.soap.project.manager.calls.GetProjectResourcesCall;
import com.adobe.versioncue.soap.project.manager.calls.GetProjectSettingsCall;
import com.adobe.versioncue.soap.project.manager.calls.LockProtectionCall;
import com.adobe.versioncue.soap.project.manager.calls.RenameProjectCall;
import com.adobe.versioncue.soap.project.manager.calls.SaveProjectSettingsCall;
import com.adobe.versioncue.soap.project.manager.calls.SetProjectInfotextCall;
import com.adobe.versioncue.soap.project.manager.calls.SetProjectSettingsCall;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Project operations, each executed as a SOAP call through the project leaf visitor.
 */
public class ProjectManagerBase {

	

	/**
	 * Setting keys for saveProjectSettings: SHARING is used by the shared and unshared setters,
	 * AUTHORIZATION_REQUIRED by the two authorization setters.
	 */
	public interface UpdateKey {
		public static final String SHARING = "sharing";
		public static final String AUTHORIZATION_REQUIRED = "authorizationRequired";
	}
	
	/**
	 * One visitor serves every call of this manager; each call replaces its filter, so a filter
	 * from an earlier call never carries over.
	 */
	private final IProjectLeafVisitor projectLeafVisitor;
	/**
	 * Null until setForcedNamespace is called; exploreProjects passes it as the parameter holder
	 * value.
	 */
	private String forcedNamespace;

	public ProjectManagerBase(IProjectLeafVisitor projectLeafVisitor) {
		this.projectLeafVisitor = projectLeafVisitor;
	}


	/** 
	 * Creates a shared project with the version 2 custom parameter.
	 */
	public ISResult2 createProject(IProgressMonitor progressMonitor, String projectName) {
		// Defaults are no info text and a shared project; the next overload then adds the version
		// 2 custom parameter.
		return createProject(progressMonitor, projectName, null, true);
	}

	public ISResult2 createProject(IProgressMonitor progressMonitor, String projectName, String infoText,
			boolean shared) {
	
		// Only these shorter create overloads add the fixed CS2 parameter; callers of the
		// five-argument form supply their own parameter or null.
		ISCustomParameter3 customParameter = createCustomParameterForVersion2();
		
		return createProject(progressMonitor, projectName, infoText, shared, customParameter);
	}

	public ISResult2 createProject(IProgressMonitor progressMonitor, String projectName, String infoText,
			boolean shared, ISCustomParameter3 customParameter) {
	
		// The filter must be on the visitor before execute, because the call converts its results
		// through this visitor.
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);

		CreateProjectCall call = new CreateProjectCall(projectLeafVisitor, projectName, infoText, shared,
				customParameter);
		// The holder carries the project name because no project object exists yet.
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(projectName), new ResultContainer());
	}

	public ISResult2 deleteAllProjects(IProgressMonitor progressMonitor) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		// There is no custom parameter, and the holder wraps null, since the operation targets no
		// single project.
		DeleteAllProjects call = new DeleteAllProjects(projectLeafVisitor, null);
		// The cast to Object decides which ParameterHolder constructor receives the null.
		return (ISResult2) call.execute(progressMonitor,new ParameterHolder((Object) null), new ResultContainer());
	}

	public ISResult2 deleteProject(IProgressMonitor progressMonitor, ISProject2 project) {
		// Locks are respected by default.
		return deleteProject(progressMonitor, project, false);
	}

	

	public ISResult2 deleteProject(IProgressMonitor progressMonitor, ISProject2 project, boolean ignoreLocks) {
		return deleteProject(progressMonitor, project, ignoreLocks, null);
	}

	public ISResult2 deleteProject(IProgressMonitor progressMonitor, ISProject2 project, boolean ignoreLocks,
								  ISCustomParameter3 customParameter) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		// The call gets the lock flag and the parameter, and the project appears both here and in
		// the holder.
		DeleteProjectCall call = new DeleteProjectCall(projectLeafVisitor, ignoreLocks, project, customParameter);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(project), new ResultContainer());
	}
	
	
	public ISResult2 copyProject(IProgressMonitor progressMonitor, ISProject2 project, String nameOfNewProject) {
		return copyProject(progressMonitor, project, nameOfNewProject, null);
	}

	public ISResult2 copyProject(IProgressMonitor progressMonitor, ISProject2 project, String nameOfNewProject,
								 ISCustomParameter3 customParameter) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		// The holder carries the source project, and the new name goes only to the call.
		CopyProjectCall call = new CopyProjectCall(projectLeafVisitor, nameOfNewProject, project, customParameter);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(project), new ResultContainer());

	}

	public ISResult2 exploreProjects(IProgressMonitor progressMonitor) {
		// Unlike the other defaults, this one uses the icon filter and the version 2 custom
		// parameter instead of BASIC_FILTER and null.
		return exploreProjects(progressMonitor, AbstractSoapManager.ICON_BASIC_FILTER, createCustomParameterForVersion2());
	}

	public ISResult2 exploreProjects(IProgressMonitor progressMonitor, String[] filter,
									 ISCustomParameter3 customParameter) {
		// The caller's filter is used as given, so it may differ from BASIC_FILTER.
		projectLeafVisitor.setFilter(filter);
		ExploreProjectsCall call = new ExploreProjectsCall(projectLeafVisitor, customParameter);
		// The holder carries the forced namespace, not a project; it is null if setForcedNamespace
		// was never called.
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(getForcedNamespace()), new ResultContainer());
	}

	public ISResult2 exploreProjectUsers(IProgressMonitor progressMonitor, ISProject2 project) {
		return exploreProjectUsers(progressMonitor, project, null);
	}
	
	public ISResult2 exploreProjectUsers(IProgressMonitor progressMonitor, ISProject2 project, ISCustomParameter3 customParameter) {
		// The default lists all users, not only lock holders.
		return exploreProjectUsers(progressMonitor, project, false, customParameter);
	}
	
	public ISResult2 exploreProjectUsers(IProgressMonitor progressMonitor, ISProject2 project, boolean onlyLockHolders, ISCustomParameter3 customParameter) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		// The call receives no project; it reaches the call only through the holder.
		ExploreProjectUsersCall call = new ExploreProjectUsersCall(projectLeafVisitor, onlyLockHolders, customParameter);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(project), new ResultContainer());
	}

	public ISResult2 findProject(IProgressMonitor progressMonitor, String projectName) {
		return findProject(progressMonitor, projectName, null); 	
	}
	
	public ISResult2 findProject(IProgressMonitor progressMonitor, String projectName, ISCustomParameter3 customParameter) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		// It takes the name through the holder, as findProjects does; the two differ only in the
		// call class.
		FindProjectCall call = new FindProjectCall(projectLeafVisitor, customParameter);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(projectName), new ResultContainer());
	}

	public ISResult2 findProjects(IProgressMonitor progressMonitor, String projectName) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		// This search has no overload that takes a custom parameter, so it always passes null.
		FindProjectsCall call = new FindProjectsCall(projectLeafVisitor, null);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(projectName), new ResultContainer());
	}

	public ISResult2 getProjectSettings(IProgressMonitor progressMonitor, ISProject2 project) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		// No custom parameter is passed, and the project is given only through the holder.
		GetProjectSettingsCall call = new GetProjectSettingsCall(projectLeafVisitor, null);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(project), new ResultContainer());
	}

	public ISResult2 getProjectDetails(IProgressMonitor progressMonitor, ISProject2 project) {
		// The default filter is BASIC_FILTER, and the next overload adds a null custom parameter.
		return getProjectDetails(progressMonitor, project, AbstractSoapManager.BASIC_FILTER);
	}

	public ISResult2 getProjectDetails(IProgressMonitor progressMonitor, ISProject2 project, String[] filter) {
		return getProjectDetails(progressMonitor, project, filter, null);
	}

	public ISResult2 getProjectDetails(IProgressMonitor progressMonitor, ISProject2 project, String[] filter, ISCustomParameter3 customParameter) {
		// The caller's filter decides which details the visitor keeps; the project goes to the
		// call and to the holder.
		projectLeafVisitor.setFilter(filter);
		ExploreProjectCall call = new ExploreProjectCall(projectLeafVisitor, project, customParameter);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(project), new ResultContainer());
	}
	
	public ISResult2 renameProject(IProgressMonitor progressMonitor, ISProject2 project, String newProjectName) {
		return renameProject(progressMonitor, project, newProjectName, null);
	}
	
	public ISResult2 renameProject(IProgressMonitor progressMonitor, ISProject2 project, String newProjectName,
								   ISCustomParameter3 customParameter) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		RenameProjectCall call = new RenameProjectCall(projectLeafVisitor, newProjectName, project, customParameter);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(project), new ResultContainer());
	}



	public ISResult2 setProjectAuthorizationRequired(IProgressMonitor progressMonitor, ISProject2 project) {
		// Authorization is stored as a Boolean setting through the shared settings helper, with no
		// custom parameter.
		return saveProjectSettings(progressMonitor, project, UpdateKey.AUTHORIZATION_REQUIRED, Boolean.TRUE, null);
	}
	
	public ISResult2 setProjectAuthorizationNotRequired(IProgressMonitor progressMonitor, ISProject2 project) {
		// The same key with Boolean.FALSE turns the requirement off.
		return saveProjectSettings(progressMonitor, project, UpdateKey.AUTHORIZATION_REQUIRED, Boolean.FALSE, null);
	}

	public ISResult2 setProjectInfotext(IProgressMonitor progressMonitor, ISProject2 project, String infoText) {
		return setProjectInfotext(progressMonitor, project, infoText, null);
	}
	
	public ISResult2 setProjectInfotext(IProgressMonitor progressMonitor, ISProject2 project, String infoText, ISCustomParameter3 customParameter) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		// The info text and project go to the call, and the holder carries the project as in the
		// other project operations.
		SetProjectInfotextCall call = new SetProjectInfotextCall(projectLeafVisitor, infoText, project, customParameter);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(project), new ResultContainer());
	}

	public ISResult2 setProjectLockProtectionOn(IProgressMonitor progressMonitor, ISProject2 project) {
		// Both lock protection setters go through the protected helper and differ only in the
		// Boolean they pass.
		return setProjectLockProtectionStatus(progressMonitor, project, Boolean.TRUE);
	}

	public ISResult2 setProjectLockProtectionOff(IProgressMonitor progressMonitor, ISProject2 project) {
		return setProjectLockProtectionStatus(progressMonitor, project, Boolean.FALSE);
	}

	public ISResult2 setProjectSettings(IProgressMonitor progressMonitor, ISProject2 project, String sectionName, String settingsValue) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		// Unlike saveProjectSettings, this takes a section name and a string value, and no custom
		// parameter.
		SetProjectSettingsCall call = new SetProjectSettingsCall(projectLeafVisitor, project, sectionName, settingsValue, null);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(project), new ResultContainer());
	}

	/**
	 * Retrieves the resources of a project, restricted to the given resource types.
	 */
	public ISResult2 getProjectResources(IProgressMonitor progressMonitor, ISProject2 projects, String[] resourceTypes, ISCustomParameter3 customParameter) {
		// The filter is always BASIC_FILTER; the resource types restrict the result inside the
		// call instead.
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		GetProjectResourcesCall call = new GetProjectResourcesCall(projectLeafVisitor, projects, resourceTypes, customParameter);
		// Despite its name, projects is a single project, and it is wrapped in the holder like the
		// other project arguments.
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(projects), new ResultContainer());
	}

	public ISResult2 setProjectShared(IProgressMonitor progressMonitor, ISProject2 project) {
		return setProjectShared(progressMonitor, project, null);
	}
	
	public ISResult2 setProjectShared(IProgressMonitor progressMonitor, ISProject2 project, ISCustomParameter3 customParameter) {
		// Sharing is stored under the SHARING key with the caller's custom parameter, which may be
		// null.
		return saveProjectSettings(progressMonitor, project, UpdateKey.SHARING, Boolean.TRUE, customParameter);
	}

	public ISResult2 setProjectUnShared(IProgressMonitor progressMonitor, ISProject2 project) {
		return setProjectUnShared(progressMonitor, project, null);
	}
	
	public ISResult2 setProjectUnShared(IProgressMonitor progressMonitor, ISProject2 project, ISCustomParameter3 customParameter) {
		// The same key with Boolean.FALSE makes the project unshared.
		return saveProjectSettings(progressMonitor, project, UpdateKey.SHARING, Boolean.FALSE, customParameter);
	}
	
	
	public String getForcedNamespace() {
		return forcedNamespace;
	}
	

	public void setForcedNamespace(String forcedNamespace) {
		this.forcedNamespace = forcedNamespace;
	}
	
	/**
	 * Shared path for boolean project settings; settingsKey is expected to be one of the UpdateKey
	 * constants.
	 */
	protected ISResult2 saveProjectSettings(IProgressMonitor progressMonitor, ISProject2 project, String settingsKey, Boolean settingsValue,
			ISCustomParameter3 customParameter) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		SaveProjectSettingsCall call = new SaveProjectSettingsCall(projectLeafVisitor, settingsValue, project, settingsKey, customParameter);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(project), new ResultContainer());
	}
	
	
	protected ISResult2 setProjectLockProtectionStatus(IProgressMonitor progressMonitor,
					ISProject2 project, Boolean newLockState) {
		projectLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
		// No custom parameter can be given for lock protection.
		LockProtectionCall call = new LockProtectionCall(projectLeafVisitor, project, newLockState, null);
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder(project), new ResultContainer());
	}
	
	/**
	 * Fixed custom parameter that asks for a CS2 project.
	 */
	private ISCustomParameter3 createCustomParameterForVersion2() {
		// The setters ignore their arguments, so the parameter cannot be changed; each getEntries
		// call builds a new array holding one entry.
		return new ISCustomParameter3() {
			
			public void setEntries(ISCustomParameterEntry3[] entries) {
				// Do nothing
			}
			
			public void setCreatorid(String creatorId) {
				// Do nothing
			}
			
			public ISCustomParameterEntry3[] getEntries() {
				
				return new ISCustomParameterEntry3[] {
						new ISCustomParameterEntry3() {
					
					public void setKey(String key) {
						// Do nothing
					}
					
					public void setData(Object data) {
						// Do nothing
					}
					
					public String getKey() {
						// The key and its Boolean.TRUE data form the single entry the server
						// receives.
						return "createCS2Project";
					}
					
					public Object getData() {
						// Create CS2 Project instead of legacy
						return Boolean.TRUE;
					}
				}
				};
			}
			
			public String getCreatorid() {
				// The creator id is the project plugin's ID constant, so the request is marked as
				// coming from this component.
				return ProjectManagerPlugin.ID;
			}
		};
	}


}
