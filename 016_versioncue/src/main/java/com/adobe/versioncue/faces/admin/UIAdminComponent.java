package com.adobe.versioncue.faces.admin;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangePermissionParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter;
import com.adobe.versioncue.controller.user.api.IGroupController;
import com.adobe.versioncue.controller.user.api.parameter.CreateGroupParameter;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.identities.NullAssetIdentityFilter;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The UIAdminComponent
 */
public class UIAdminComponent extends VCPlugin
{

    public static final String ID = "com.adobe.versioncue.ui.admin";

	// ---- singleton implementation -----------
	
	private static UIAdminComponent instance;
    
	/**
	 * constructor
	 */
    public UIAdminComponent()
	{
		super();
		// The last constructed instance replaces any earlier one, and getInstance returns null
		// until a constructor has run.
		instance = this;
	}

	/**
	 * Gets the singleton instance.
	 * @return  the singleton instance
	 */
	public final static UIAdminComponent getInstance()
	{
		return instance;
	}
	
	/**
	 * Finds a project by id. 
	 * 
	 * @param projectId
	 * @return the resolved project
	 * @throws ModelException
	 */
	public static IProject findProjectById (int projectId) throws ModelException {
		
	    IProjectIdentity pi = Identities.createProjectIdentity ("com.adobe.versioncue", new Integer(projectId),
	    														null, new NullAssetIdentityFilter());
	    // The result of resolveProject is returned unchanged; this method makes no check for a
	    // missing project.
	    IProject project = IdentityResolver.resolveProject (pi);
		
		return project;
		
	}

    /**
     * Convenience method to enable protection in a project. 
     * @param monitor a progress monitor for long-running operations
     * @param state the state to set
     * @throws VersionCueException if something went wrong
     */
    public static void setLockProtection(IProgressMonitor monitor, IProjectIdentity identity, Boolean state )
            throws VersionCueException {
        try {
            // The whole budget of 10000 units goes to the single sub-monitor, so the task reads as
            // complete once the property write finishes.
            final int totalWork = 10000;
            monitor.beginTask( null, totalWork );
            final IMetadataController controller = ControllerCore.getInstance().getController(IMetadataController.class);
            // The key "lock_protection" and the INTERNAL category must match what
            // getLockProtection reads, or the flag is written where it is never found.
            final Map properties = new TreeMap();
            properties.put( "lock_protection", state );
            AddAssetPropertiesParameter reqParam = new AddAssetPropertiesParameter( identity, 
                    properties, PropertyCategoryEnum.INTERNAL, null );
            controller.addAssetProperties(
                    ProgressMonitorFactory.createSubMonitor( monitor, totalWork  ),
                            new AddAssetPropertiesParameter[] { reqParam } );            
        }
        finally {
            // done() runs even when the controller throws, so the monitor is not left mid-task.
            monitor.done();
        }
    }
	    
    /**
     * Convenience method to see if a project has project protection enabled
     * @param project the project
     * @return true if so
     * @throws ModelException if something went wrong
     */
    public static boolean getLockProtection(IProject project) throws ModelException {
        final IAssetProperty property = project.getPersistentProperty( PropertyCategoryEnum.INTERNAL, "lock_protection" );
        // A missing property counts as unprotected; a present one must hold a Boolean, or the cast
        // throws.
        return property != null && ((Boolean)property.getValue()).booleanValue();
    }

    /**
     * The group of a project, named as the project: its members read, write and delete in the
     * project (the role "read and write", or with "Project Administrator" the administrator's).
     * Nothing else makes it, so it is made, with these rights, when a role in the project is first
     * saved.
     * @param project the project
     * @return the project's group
     * @throws VersionCueException if something went wrong
     */
    public static IGroup getProjectGroup(IProject project) throws VersionCueException {
        IGroup group = GroupFactory.findByName(project.getName());
        if (group == null) {
            ControllerCore core = ControllerCore.getInstance();
            group = core.getController(IGroupController.class).create(
                ProgressMonitorFactory.getNullProgressMonitor(), new CreateGroupParameter(project.getName(), null));
            core.getController(IAccessController.class).changePermission(
                ProgressMonitorFactory.getNullProgressMonitor(), new ChangePermissionParameter[] {
                    new ChangePermissionParameter(project, group.getSecurityIdentifier(), PermissionModifier.ALLOW,
                        PermissionScope.ALL_DESCENDANTS,
                        new PermissionSet(new Permission[] { Permission.READ, Permission.WRITE, Permission.DELETE }), null) });
        }
        return group;
    }
}
