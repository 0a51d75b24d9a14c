/*
 * Creates model users from the import users of an ImportParameter after checking the caller's
 * system function right. Users whose name already exists are skipped with a warning. Each new user
 * gets its fields, system roles, global permissions and group memberships copied from the import
 * data, and system administrators also receive roles in the projects that ProjectFactory lists.
 * Groups missing from the store are created on first use and kept in groupCache, so later users of
 * the same call join the same new group. The result holds only the users that were created.
 */
package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignProjectRoleToUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangeGlobalPermissionParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.userexport.api.parameter.ImportParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.internal.model.acl.AccessControlNode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class ImportUsersCall extends UserExportControllerCall<ImportParameter>
{

   /**
    * Maps group names to the groups this call created. It lives as long as the call object, so a
    * reused instance keeps groups from earlier runs.
    */
   private Map<String, IGroup>  groupCache = new HashMap<String, IGroup>();

   public ImportUsersCall()
   {
      super( "importUsers", "com.adobe.versioncue.controller.userexport.fktname_importUsers", false );
   }

   /**
    * Rejects a null parameter and lets the parameter validate itself before executeItem runs.
    */
   @Override
   protected void preCondition( ImportParameter parameter ) throws IllegalArgumentException
   {
      CallContract.checkNotNull( parameter, "Parameter" );
      parameter.validate();
   }

   @Override
   protected void postCondition( Object result ) throws IllegalArgumentException
   {
      CallContract.checkInstanceOf( result, IUser[].class );
   }

   /**
    * Executes the call.
    * 
    * @param monitor
    *           the monitor used for feedback
    * @param parameter
    *           the parameter of the call
    * @throws VersionCueException
    */
   protected Object executeItem( IProgressMonitor monitor, ImportParameter parameter ) throws VersionCueException
   {
      IUser[] users = parameter.getUsers();
      // Each user counts as 100 work units. Three users give a task of 300, and each loop pass
      // adds 100 whether the user was created or skipped.
      int scale = 100;
      String progressMsg = localize( "com.adobe.versioncue.controller.userexport.progress_import_users" ); //$NON-NLS-1$
      monitor.beginTask( progressMsg, users.length * scale );

      List<IUser> createdUsers = new ArrayList<IUser>();
      try
      {
         // Will throw an exception on failure
         checkSystemFunctionRight();

         for ( int i = 0; i < users.length; i++ )
         {
            String userName = users[i].getName();
            // Existence is decided by name only. An existing user is left untouched and is not
            // included in the result.
            IUser user = UserFactory.findByName( userName );
            if ( user == null )
            {
               // The cast requires the parameter to hold ImportUser instances. Any other IUser
               // causes ClassCastException.
               ImportUser xmlUser = (ImportUser)users[i];
               IUser mUser = createUser( xmlUser );
               createdUsers.add( mUser );
            }
            else
            {
               Log.getInstance( "com.adobe.versioncue.controller.userexport" ).warning( this,
                     "Skip importing existing User: " + userName );
            }
            monitor.worked( scale );
         }
      }
      finally
      {
         // Ends the task even when the rights check or a user creation throws.
         monitor.done();
      }

      return createdUsers.toArray( new IUser[createdUsers.size()]);

   }

   protected IUser createUser( ImportUser xmlUser ) throws VersionCueException
   {
      IUser mUser = null;
      // Type strings are case sensitive. Anything other than "internal" or "external" throws
      // IllegalStateException before any user is created.
      if ( xmlUser.getType().equals( "internal" ) )
      {
         mUser = UserFactory.create( xmlUser.getName() );
      }
      else if ( xmlUser.getType().equals( "external" ) )
      {
         mUser = UserFactory.createExternal( xmlUser.getName() );
      }
      else
      {
         throw new IllegalStateException( "Unknown user type." );
      }

      // Copies the password as stored, without hashing it again.
      mUser.setEncryptedPassword( xmlUser.getEncryptedPassword() );
      mUser.setDisplayname( xmlUser.getDisplayname() );
      // Adds only the roles that ImportUser could resolve through RoleFactory.
      mUser.addSystemRoles( xmlUser.getSystemRoles() );
      mUser.setPhone( xmlUser.getPhone() );
      mUser.setEmail( xmlUser.getEmail() );
      mUser.setEnabled( xmlUser.isEnabled() );
      mUser.setVisible( xmlUser.isVisible() );
      mUser.setExpirationDate( xmlUser.getExpirationDate() );
      mUser.setInfo( xmlUser.getInfo() );

      // system administrators become project administrator and publisher in all existing projects
      if ( mUser.hasAdminRole() )
      {
         IRole prjAdminRole = RoleFactory.findByName( "Project Administrator" );
         IRole publishRole = RoleFactory.findByName( "Publisher" );
         IProject[] projects = ProjectFactory.projects( true );
         for ( IProject project : projects )
         {
            AssignProjectRoleToUserParameter parameter = new AssignProjectRoleToUserParameter( project, mUser, prjAdminRole,
                  null );
            getAccessCtl().assignProjectRoleToUser( parameter );
            parameter = new AssignProjectRoleToUserParameter( project, mUser, publishRole, null );
            getAccessCtl().assignProjectRoleToUser( parameter );

         }
      }

      // Permissions are restored only after the user exists, because they are keyed by its
      // security identifier. An empty array skips the call.
      AccessControlNode[] permissions = xmlUser.getPermissions();
      if ( permissions.length > 0 )
      {
         restorePermissions( mUser.getSecurityIdentifier(), permissions );

      }

      for ( ImportGroup xmlGroup : xmlUser.getImportGroups() )
      {
         // Looks in groupCache first and then in the store, so a group created for an earlier user
         // of this call is reused.
         IGroup mGroup = findGroup( xmlGroup.getName() );
         if ( mGroup == null )
         {
            // A new group takes its comment and permissions from the first import user that names
            // it. Groups already in the store are not changed except for gaining the member.
            mGroup = GroupFactory.create( xmlGroup.getName() );
            mGroup.setComment( xmlGroup.getComment() );
            permissions = xmlGroup.getPermissions();
            if ( permissions.length > 0 )
            {
               restorePermissions( mGroup.getSecurityIdentifier(), permissions );
            }
            groupCache.put( xmlGroup.getName(), mGroup );
         }
         mGroup.addUser( mUser );
      }
      return mUser;
   }
   
   private void restorePermissions( SecurityIdentifier identifier, AccessControlNode[] permissions ) throws ModelException,
         VersionCueException
   {
      // Builds one global permission change per node, each bound to the asset with id 0 and the
      // given identifier. All of them go out in a single changeGlobalPermission request without
      // progress reporting.
      ChangeGlobalPermissionParameter[] params = new ChangeGlobalPermissionParameter[permissions.length];
      for ( int i = 0; i < permissions.length; i++ )
      {
         AccessControlNode node = permissions[i];
         params[i] = new ChangeGlobalPermissionParameter( AssetFactory.findById( 0 ), identifier, node
               .getPermissionModifier(), node.getPermissionScope(), node.getPermissionSet(), null );
      }
      getAccessCtl().changeGlobalPermission( ProgressMonitorFactory.getNullProgressMonitor(), params );
   }

   private IGroup findGroup( String name ) throws ModelException
   {
      // Only groups created by this call are cached. Names found in the store are looked up again
      // for each user.
      if ( groupCache.containsKey( name ) )
      {
         return groupCache.get( name );
      }
      return GroupFactory.findByName( name );
   }

   private static IAccessController getAccessCtl()
   {
      // Resolved through ControllerCore on every use.
      return ControllerCore.getInstance().getController( IAccessController.class );
   }

}
