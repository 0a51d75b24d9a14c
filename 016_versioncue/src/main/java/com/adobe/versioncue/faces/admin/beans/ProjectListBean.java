/*
 * Builds the project lists behind the admin screens and runs project-level rights changes for
 * them. getUpdatedList reloads the current user's projects as ProjectBeans each time it is called.
 * Before it reloads, it reads which ids are checked in the old internal list, so those selections
 * carry over. Two methods ask the access controller about the "accessAssignProjectRoleToUser"
 * permission project by project: one collects every project that grants it, the other stops at the
 * first. Each controller is fetched from the ControllerCore singleton on every use, and subclasses
 * can override those getters.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveProjectRoleFromUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveUserFromGroupParameter;
import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseListBean;
import com.adobe.versioncue.faces.components.utils.BeanComparator;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ProjectListBean extends BaseListBean
    implements AdminConstants
{
    public static final String BEAN_NAME = "projectListBean";
    public static final String DEFAULT_COMPAREFIELD="name";
    
    /**
     * Registers the bean under BEAN_NAME, with ProjectBean as the element type and "name" as the
     * default sort field.
     */
    public ProjectListBean() 
    {
        super( BEAN_NAME, ProjectBean.class,  DEFAULT_COMPAREFIELD);
    }
    
    public ProjectListBean(final String beanName, final Class clazz, final String defaultCompareField) 
    {
        super( beanName, clazz,  defaultCompareField);
    }
    
    /** 
     * Does not expose internal references, instead populates internal list 
     * with already checked project's ids.
     * Exposed list still contains "checked" projects as checked, only now its
     * a new list, not a reference into internal "data" field
     */
    public synchronized List getUpdatedList()
    {
        // This must run before the new list is built, because it reads the checked flags from the
        // current internal list, which the refresh replaces.
        final Set<Integer> checked = getCheckedProjectIds();
        // set list from db on every call
        final List list = new ArrayList();
        try
        {
            IUser currentUser = getContext().getUser();
            // The current user, the one namespace string and the flags are passed as they are; the
            // controller's result defines which projects appear.
            final IProjectIdentity[] identities = getProjectCtl().findByUser(ProgressMonitorFactory.getNullProgressMonitor(),
                new FindByUserParameter(currentUser, new String[] { "com.adobe.versioncue" }, true, null));
            
            for (int i = 0; i < identities.length; i++)
            {
                final IProject project = IdentityResolver.resolveProject(identities[i]);
                final ProjectBean projectBean = ProjectBean.createBeanFrom(project);
                // The id is boxed so that it matches the Integer elements of the set. For example,
                // if id 7 was checked before the reload, the new bean for 7 is checked too.
                if (checked.contains(new Integer(projectBean.getId()))) {
                    projectBean.setChecked(true);
                }
                list.add(projectBean);
            }
            return list;
        }
        catch (VersionCueException e)
        {
            // On failure the first error from the exception's status is queued under the
            // "projectList" id, and null is returned instead of a list, so callers must handle
            // null.
            ActionUtils.addErrorMessage("projectList",
                StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus()));
            return null;
        }
    }    
    
    public ProjectBean getProjectById(final int projectId) 
    {
        // Scans getList() in order and returns the first bean whose id matches, or null if none
        // does.
        final List list = getList();        
        final Iterator i = list.iterator();
        while ( i.hasNext() )
        {
            final ProjectBean projectBean = (ProjectBean)i.next();
            if (projectBean.getId() == projectId) {
                return projectBean;
            }
        }
        return null;  
    }
    
    public Set<Integer> getCheckedProjectIds()
    {
        // A TreeSet keeps the ids ascending and merges duplicates. If the internal list is null,
        // the result is an empty set, so every bean in a reload stays unchecked.
        final Set<Integer> result = new TreeSet<Integer>();
        final List<ProjectBean> beanList = getInternalList();
        if (beanList != null)
        {
            for (ProjectBean pb : beanList)
            {
                if (pb.isChecked()) {
                    result.add(new Integer(pb.getId()));
                }
            }
        }
        return result;
    }
    
    public List getProjectListAdministrated() {        
        IUser user = getContext().getUser();
        try
        {
            IProjectController projectController = getProjectCtl();
            // A single findAll call with no offset or limit, unlike the paged loop in
            // isCurrentUserPA.
            IProjectIdentity[] ids = projectController.findAll(ProgressMonitorFactory.getNullProgressMonitor(),
                    new FindAllParameter(null));
            List<IProject> allowedList = new ArrayList<IProject>(ids.length);
            for (int i = 0; i < ids.length; ++i) {
                IProject proj = IdentityResolver.resolveProject(ids[i]);
                try
                {
                    // checkPermission reports a denial by throwing AccessControlException. The
                    // catch below swallows it, so a denied project is skipped and the loop goes
                    // on.
                    getAccessCtl().checkPermission(getContext(), user, proj, "com.adobe.versioncue.controller.accesscontrol", "accessAssignProjectRoleToUser", false);
                    allowedList.add(proj);
                } catch (AccessControlException e)
                {
                    // only add allowed Projects to list
                }
            }
            
            // The allowed projects are returned sorted by their "name" property.
            BeanSortedList result = new BeanSortedList(new BeanComparator(IProject.class, "name"));
            result.addAll(allowedList);
            return result;
            
        } catch (VersionCueException e)
        {
            // On a controller failure an empty sorted list is returned, not null, unlike
            // getUpdatedList.
            return new BeanSortedList(new BeanComparator(IProject.class, "name"));
        }
        
    }
    
    public boolean isCurrentUserPA() {
        
        IUser user = getContext().getUser();
        try
        {
            IProjectController projectController = getProjectCtl();
            int offset = 0;
            // Pages hold 25 projects, and paging goes on while a page comes back full. With 60
            // projects the pages hold 25, 25 and 10, and the short one ends the loop. With exactly
            // 50 projects, a third, empty page is fetched before the loop ends.
            int limit = 25;
            IProjectIdentity[] identities = null;

            // page through all projects until one grants the permission
            do {
                
                identities = projectController.findAll(
                        ProgressMonitorFactory.getNullProgressMonitor(),
                        new FindAllParameter(null, offset, limit));
                
                for (int i = 0; i < identities.length; ++i)
                {
                    IProject proj = IdentityResolver.resolveProject(identities[i]);
                    try
                    {
                        getAccessCtl().checkPermission(getContext(), user, proj, "com.adobe.versioncue.controller.accesscontrol", "accessAssignProjectRoleToUser", false);
                        // The method returns at the first project that grants the permission, so
                        // the remaining projects and pages are not fetched.
                        return true;
                    } catch (AccessControlException e)
                    {
                        // no permission on this project, try the next one
                    }
                }
                
                // The offset moves one whole page forward, so no project is checked twice.
                offset += limit;
            } while (identities.length == limit);
            
        } catch (VersionCueException e)
        {
            // Any controller or model failure is reported as "not a project admin".
            return false;
        }
        
        return false;
        
    }
    
    public void removeRights(Context cxt, IProject proj, IUser user) throws VersionCueException 
    {
        
        // The project's group is found by the project's name, and the user is removed from it
        // before any role is removed.
        IGroup group = GroupFactory.findByName(proj.getName());

        getAccessCtl().removeUserFromGroup(
                new RemoveUserFromGroupParameter(user, group, null));
        
        IRole role;
        
        // Each of the three named roles is looked up and removed from the user on this project, in
        // order. If a call throws, the steps before it remain done and the steps after it do not
        // run.
        role = RoleFactory.findByName("System Administrator");
        getAccessCtl().removeProjectRoleFromUser(
                new RemoveProjectRoleFromUserParameter(proj, user, role, null));
        
        role = RoleFactory.findByName("Project Administrator");
        getAccessCtl().removeProjectRoleFromUser(
                new RemoveProjectRoleFromUserParameter(proj, user, role, null));

        role = RoleFactory.findByName("User");
        getAccessCtl().removeProjectRoleFromUser(
                new RemoveProjectRoleFromUserParameter(proj, user, role, null));
        
    }
    
    /**
     * This method transfers the properties from the project to the
     * modified project form.
     * @param project
     * @param formProject
     * @throws ModelException
     */
    public void loadSettings(IProject project, ProjectBean formProject)throws ModelException
    {
        /*
         * sharing
         */
        boolean sharing = project.isShared();            
        // Only the form bean is written; the project is read for its sharing, authorization and
        // lock-protection settings.
        formProject.setSharing(sharing);
        
        /*
         * Authorization
         */
        boolean authRequired = project.isAuthorizationRequired();
        formProject.setAuthRequired(authRequired);
        
        /*
         * lock protection
         */
        boolean lockProtection = UIAdminComponent.getLockProtection(project);
        // The lock-protection flag comes from UIAdminComponent, not from a getter on the project.
        formProject.setLockProtection(lockProtection);
  
    }
    protected IAccessController getAccessCtl()
    {
        // The access controller is fetched from the singleton on each call, not cached in a field.
        return ControllerCore.getInstance().getController(IAccessController.class);
    }
    
    protected IProjectController getProjectCtl()
    {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IProjectController.class);
    }
    
    protected IUserController getUserCtl()
    {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IUserController.class);
    }    
}
