/*
 * Finishes a project restore when the project element ends, using the ProjectImport on top of the
 * Digester stack. It first grants each assigned user permissions on the project, derived from
 * their role names and from membership in the write set. Next it sets the owner on every asset,
 * fills in missing project links, points each asset reference at the asset its URI names, and
 * attaches the backup configurations to the project. Last, it passes the old ids and reviews to
 * ReviewRestorer, together with the users that received permissions.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.ReviewRestorer;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.UserAssignment;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.AccessControlManager;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetRef;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IRootContainer;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Asset;
import com.adobe.versioncue.model.internal.asset.AssetRef;
import com.adobe.versioncue.model.internal.backup.Backup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.digester.Rule;
import org.eclipse.core.runtime.IProgressMonitor;

public class CommitProjectImportRule extends Rule
{
    /**
     * Becomes the owner of the project and of every asset in it.
     */
    private IUser owner;
    
    public CommitProjectImportRule(IUser theOwner)
    {
        owner = theOwner;
    }
    
    @Override
    public void end(String namespace, String name) throws Exception
    {
        IWrapManager wm = WrapManager.getInstance();
        // Read with peek, so this rule leaves the Digester stack as it was.
        ProjectImport projectImport = (ProjectImport)getDigester().peek();
        IProject project = (IProject)wm.normalizeObject(projectImport.getProject());

        // "exploreProjects" never gets write access
        IUser exploreProjectsUser = UserFactory.findByName("exploreProjects");
        Set writeUsers = projectImport.getWriteUsers();
        writeUsers.remove(exploreProjectsUser);
        
        UserAssignment[] userAssignments = projectImport.getUserAssignments();
        //projects needs one ACE at least
        if(userAssignments.length==0) {
            // The fallback entry gives exploreProjects the "User" role, which means READ only,
            // because that user was removed from the write set above; it is also the only user
            // passed to ReviewRestorer.
            userAssignments = new UserAssignment[] {new UserAssignment(exploreProjectsUser)};
            userAssignments[0].addRoleName("User");
        }
        
        for (int i = 0; i < userAssignments.length; i++)
        {
            IUser user = userAssignments[i].getUser();
            
            PermissionSet permissions = null;
            // Admin users get every permission, and their role names are not looked at.
            if (user.hasAdminRole())
            {
                permissions = new PermissionSet(Permission.ALL);
            }
            else
            {
                permissions = new PermissionSet();
                String[] roleNames = userAssignments[i].getRoleNames();
                for (int j = 0; j < roleNames.length; j++)
                {
                    // Role names must match exactly; a name not listed here adds no permission.
                    if (roleNames[j].equals("User"))
                    {
                        permissions.add(new Permission[] {
                            Permission.READ});
                    }
                    else if (roleNames[j].equals("Project Administrator"))
                    {
                        permissions.add(new Permission[] {
                            Permission.ADMINISTER_PROJECT});
                        permissions.add(new Permission[] {
                            Permission.CANCEL_LOCK});
                    }
                    else if (roleNames[j].equals("Publisher"))
                    {
                        permissions.add(new Permission[] {
                            Permission.PUBLISH
                        });
                    }
                    else if (roleNames[j].equals("Review Initiator"))
                    {
                    	permissions.add(new Permission[] {
                    		Permission.INITIATE_REVIEW
                    	});
                    }
                    // This check runs once for each role name, so a user in the write set gets
                    // READ, WRITE and DELETE only if they have at least one role name.
                    if (writeUsers.contains(user))
                    {
                        permissions.add(new Permission[] {
                            Permission.READ});
                        permissions.add(new Permission[] {
                            Permission.WRITE});
                        permissions.add(new Permission[] {
                            Permission.DELETE});
                    }
                    
                }
                
            }
            
            // One ALLOW entry per user with scope ALL_DESCENDANTS, so it covers everything below
            // the project. For example, a write user with the role "User" gets READ, WRITE and
            // DELETE.
            AccessControlManager.setPermission(project, 
                                               user.getSecurityIdentifier(),
                                               PermissionModifier.ALLOW,
                                               PermissionScope.ALL_DESCENDANTS,
                                               permissions);
        }

        fixAssets(project);
        fixAssetRefs(project, projectImport.getAssetRefUriRelations());
        
        // The list may be null, in which case nothing is attached.
        List backupConfigurations = projectImport.getBackupConfigurations();
        assignAllBackupConfigurationsToProject(backupConfigurations, project);
        
        // Built from the same assignments used for the permissions, including the exploreProjects
        // fallback.
        IUser[] assignedUserArray = createUserArrayFromAssignments(userAssignments);
        ReviewRestorer reviewRestorer = new ReviewRestorer(assignedUserArray);
        reviewRestorer.execute(projectImport.getOldIds(), projectImport.getReviews());
    }

    /**
     * Returns the users in assignment order, one entry per assignment.
     */
    private IUser[]
    createUserArrayFromAssignments(UserAssignment[] userAssignments)
    {
        assert userAssignments != null : "userAssignments != null";
        List users = new ArrayList(userAssignments.length);
        for (int i = 0; i < userAssignments.length; i++)
        {
            users.add(userAssignments[i].getUser());
        }     
        
        return (IUser[]) users.toArray(new IUser[users.size()]);
    }

    private void
    assignAllBackupConfigurationsToProject(List backupConfigurations, 
                                           IProject project) throws ModelException
    {
        // A null list or project leaves everything unchanged.
        if (backupConfigurations == null || project == null)
        {
            return;
        }
        
        Iterator iter = backupConfigurations.iterator();
        while (iter.hasNext())
        {
            // Each element must normalize to a Backup; anything else causes a ClassCastException.
            Backup backupConfiguration = (Backup)WrapManager.getInstance()
                .normalizeObject((IModelObject)iter.next());
            backupConfiguration.setProject(project);
        }
    }
    
    /**
     * For each recorded reference and URI pair, resolves the URI to an asset inside this project
     * and makes that asset the reference's target. The array must not be null.
     */
    private void fixAssetRefs(IProject project, ProjectImport.AssetRefUriRelation[] relationArray)
            throws ModelException
    {
        for (int i = 0; i < relationArray.length; i++)
        {
            IAssetRef assetRef = (IAssetRef)WrapManager.getInstance().normalizeObject(relationArray[i]
                    .getAssetRef());
            URI uri = relationArray[i].getUri();
            IAsset refdAsset = findReferencedAsset(project, uri);
            ((AssetRef)assetRef).setReferencedAsset(refdAsset);
        }
    }

    private IAsset
    findReferencedAsset(IProject project, URI uri)
        throws ModelException
    {
        // The URI scheme names the root container under the project, and the path without its
        // first segment is looked up in that container, so a path a/b/c is searched as b/c.
        IRootContainer root = (IRootContainer)project.getChildByName(uri.getScheme());
        Path path = uri.getPath().removeFirstSegment();
        return root.find(path);
    }

    /**
     * Walks every container and asset in the project with a null progress monitor. A
     * ModelException is wrapped in an InvocationTargetException, since that is the only checked
     * exception the visitor methods declare.
     */
    private void
    fixAssets(final IProject project)
        throws InvocationTargetException, OperationCanceledException
    {
        assert project != null : "project != null";
        
        project.accept(ProgressMonitorFactory.getNullProgressMonitor(),
                       new IAssetVisitor()
            {
                public boolean
                visitAssetContainer(IProgressMonitor monitor, IAssetContainer container)
                    throws InvocationTargetException
                {
                    // Each visit starts and ends its own task on the monitor; done runs in
                    // finally, so it is called even when the visit fails.
                    monitor.beginTask(null, 1000);
                    container = (IAssetContainer)WrapManager.getInstance().normalizeObject(container);
                    try
                    {
                        // Compared by identity with the normalized project. Other containers are
                        // handled like plain assets, so they also get the owner and, where
                        // missing, the project.
                        if (container != project)
                        {
                            visitAsset(ProgressMonitorFactory.createSubMonitor(monitor, 1000),
                                       container);
                        }
                        else
                        {
                            // the project itself only gets the owner
                            ((Asset)container).setOwner(owner);
                        }
                        return true;
                    }
                    catch (ModelException e)
                    {
                        throw new InvocationTargetException(e);
                    }
                    finally
                    {
                        monitor.done();
                    }
                }
                
                public void
                visitAssetContainerFinished(IProgressMonitor monitor, IAssetContainer container)
                    throws InvocationTargetException
                {
                    monitor.beginTask(null, 100);
                    monitor.done();
                }

                public void
                visitAsset(IProgressMonitor monitor, IAsset asset)
                    throws InvocationTargetException
                {
                    monitor.beginTask(null, 1000);
                    asset = (IAsset)WrapManager.getInstance().normalizeObject(asset);
                    try
                    {
                        // The project is set only where it is missing, so existing links are kept;
                        // the owner is always replaced.
                        if (asset.getProject() == null)
                        {
                            ((Asset)asset).setProject(project);
                        }
                        ((Asset)asset).setOwner(owner);
                    }
                    catch (ModelException e)
                    {
                        throw new InvocationTargetException(e);
                    }
                    finally
                    {
                        monitor.done();
                    }
                }
            });
    }
    
}
