/*
 * Fills a fresh database with its first access-control data in two phases, each with its own
 * session and unit of work. The first phase creates one role for each configuration element
 * contributed to the roles extension point, then commits. The second phase finds three of those
 * roles by name, so it depends on the first phase having created roles with exactly those names.
 * It then creates the Administrators group, a "system" user, a hidden "exploreProjects" user and a
 * project root owned by system, and commits them together. In each phase a ModelException releases
 * the unit of work without a commit, and the finally block always releases the session and calls
 * done on the monitor.
 */
package com.adobe.versioncue.internal.persistence.dbcreator;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.edgextend.BHAssetLeaf;
import com.adobe.versioncue.edgextend.BHAssetLeafHome;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.ProjectRoot;
import com.adobe.versioncue.persistence.ISession;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.dbcreator.IDatabaseCreator;
import com.melmera.ddc.pdo.PDOException;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class AccessControlDatabaseCreator implements IDatabaseCreator
{
    /* (non-Javadoc)
     * @see com.adobe.versioncue.persistence.dbcreator.IDatabaseCreator#execute(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void execute(final IProgressMonitor monitor)
        throws VersionCueException
    {
        // Both phases reuse these variables, and they start as null so the catch and finally
        // blocks can tell how far acquisition got.
        ISession session = null;
        IUnitOfWork unitOfWork = null;
        
        monitor.beginTask("", 100);
        // Create the roles.
        try
        {
            session = PersistenceComponent.getSessionManager().getSession();
            unitOfWork = session.acquireUnitOfWork();
            // createRoles only goes through RoleFactory inside this unit of work, so the roles are
            // committed by the line below.
            createRoles();
            // Commit all our roles and dependant objects.
            unitOfWork.commitAndRelease();
        }
        catch (ModelException ex)
        {
            // This is null only when getSession or acquireUnitOfWork threw; otherwise the unit of
            // work is released without a commit before the exception is rethrown.
            if (unitOfWork != null)
            {
                unitOfWork.release();
                unitOfWork = null;
            }
            throw ex;
        }
        finally
        {
            // This runs on success and on failure, so the session is released even when the commit
            // throws.
            if (session != null)
            {
                session.release();
                session = null;
            }
            monitor.done();
        }

        try
        {
            // This is a new session, so the roles committed above can be looked up by name.
            session = PersistenceComponent.getSessionManager().getSession();
            unitOfWork = session.acquireUnitOfWork();
            IRole systemAdministrator = RoleFactory.findByName("System Administrator");
            IRole normalUserRole = RoleFactory.findByName("User");
            IRole projectCreatorRole = RoleFactory.findByName("Project Creator");
            // Create the system administrators group and system user.
            IGroup administratorsGroup = createGroup("Administrators");
            // The first group created is expected to carry the predefined ADMINISTRATORS
            // identifier, and the grants in createProjectRoot rely on it; on a mismatch setup
            // stops before the commit.
            if (!administratorsGroup.getSecurityIdentifier().equals(SecurityIdentifier.ADMINISTRATORS))
            {
                String message = "Failed to create Administrators group.";
                throw new IllegalStateException(message);
            }
            // The password equals the user name, and the user gets the System Administrator and
            // Project Creator roles before joining the Administrators group.
            IUser system = createUser("system", "system", "System Administrator", new IRole[] {systemAdministrator, projectCreatorRole});
            administratorsGroup.addUser(system);
            // This account has only the User role and an empty display name, and setVisible(false)
            // hides it.
            IUser exploreProjects = createUser("exploreProjects", "exploreProjects", "", new IRole[] {normalUserRole});
            exploreProjects.setVisible(false);
            // The project root is built in the same unit of work, so it is committed together with
            // the group and the users.
            createProjectRoot(system);
            unitOfWork.commitAndRelease();
        }
        catch (ModelException ex)
        {
            if (unitOfWork != null)
            {
                unitOfWork.release();
                unitOfWork = null;
            }
            throw ex;
        }
        finally
        {
            if (session != null)
            {
                session.release();
                session = null;
            }
            monitor.done();
        }
    }

    /**
     * Creates the asset leaf record, wraps it as a ProjectRoot marked new, sets its owner and
     * grants the full permission set to Administrators and CREATOR_OWNER across all descendants. A
     * PDOException from the record layer is rethrown wrapped in a ModelException.
     */
    public IAsset createProjectRoot(IUser owner)
        throws ModelException
    {
        try
        {
            PermissionSet p;

            // The two false flags are converted to short values by ConversionManager, the form in
            // which the create call takes them.
            BHAssetLeaf projectRoot = BHAssetLeafHome.getInstance().create(0, "AssetLeaf", 1, "", ConversionManager.getInstance().booleanValueToShortValue(false), ConversionManager
                .getInstance().booleanValueToShortValue(false));

            // The cast requires WrapManager to wrap this leaf as a ProjectRoot; any other wrapper
            // type throws ClassCastException.
            ProjectRoot asset = (ProjectRoot) WrapManager.getInstance().wrapObject(projectRoot);
            asset.setIsNew(true);

            asset.setOwner(owner);

            SecurityIdentifier[] defaultIdentifiers = new SecurityIdentifier[] { SecurityIdentifier.ADMINISTRATORS, SecurityIdentifier.CREATOR_OWNER };

            p = new PermissionSet(Permission.ALL);

            allowAccess(asset, defaultIdentifiers, p);

            return asset;
        }
        catch (PDOException pdoEx)
        {
            throw ModelException.wrap(pdoEx);
        }
    }

    /**
     * Loads the asset's access control list, adds one ALLOW entry with ALL_DESCENDANTS scope for
     * each identifier, and stores the list back once after all grants. With an empty array the
     * list is stored unchanged.
     */
    private static void allowAccess(IAsset asset, SecurityIdentifier[] identifiers, PermissionSet permissions)
        throws ModelException
    {
        AccessControlList acl = AccessControlFactory.getAccessControlList(asset);

        for (int i = 0; i < identifiers.length; i++)
        {
            acl.grant(identifiers[i], PermissionModifier.ALLOW, PermissionScope.ALL_DESCENDANTS, permissions);
        }

        AccessControlFactory.setAccessControlList(acl);
    }
    
    /**
     * Creates one role for each configuration element of every extension of the roles extension
     * point, named by its "name" attribute. The extension point must be registered, because
     * getExtensionPoint returns null otherwise.
     */
    private void createRoles()
        throws ModelException
    {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry.getExtensionPoint("com.adobe.versioncue.model.roles");
        
        IExtension[] extensions = point.getExtensions();
        for (int i=0; i < extensions.length; i++)
        {
            IConfigurationElement[] roles = extensions[i].getConfigurationElements();
            for (int j=0; j < roles.length; j++)
            {
                String roleName = roles[j].getAttribute("name");
                RoleFactory.create(roleName);
            }
        }
    }

    private IGroup createGroup(String groupName)
        throws ModelException
    {
        return GroupFactory.create(groupName);
    }

    /**
     * Creates the user by name and then sets the password, display name and system roles on that
     * object, all within the caller's unit of work.
     */
    private IUser createUser(String name, String password, String displayname, IRole[] roles)
        throws ModelException
    {
        IUser rc = UserFactory.create(name);
        rc.setPassword(password);
        rc.setDisplayname(displayname);

        rc.addSystemRoles(roles);

        return rc;
    }
}
