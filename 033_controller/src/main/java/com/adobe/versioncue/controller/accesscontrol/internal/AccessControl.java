/*
 * Answers access questions and forwards access-control changes to call objects. checkPermission
 * lets a request through when the project needs no authorization or the user is an admin;
 * otherwise it looks up the user's project or system roles and requires one of them to define a
 * function for the resource and action. A failed check becomes an AccessControlException with a
 * localized access-denied status. The two map-returning checkUserAccess variants walk access
 * control lists with an evaluator and a visitor that records each announced ALLOW or DENY per
 * permission. Every mutating method builds a fresh call object and executes it, and the permission
 * methods batch one call per parameter in a ListCall.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.AccessControllerPlugin;
import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignProjectRoleToUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignSystemRoleToUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignUserToGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangeGlobalPermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangePermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveGlobalPermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemovePermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveProjectRoleFromUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveSystemRoleFromUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveUserFromGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;
import com.adobe.versioncue.controller.accesscontrol.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.ListCall;
import com.adobe.versioncue.controller.internal.accesscontrol.calls.CheckUserAccessCall;
import com.adobe.versioncue.controller.internal.accesscontrol.calls.CheckUserAccessParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.internal.model.acl.AccessControlEvaluator;
import com.adobe.versioncue.internal.model.acl.AccessControlIterator;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.internal.model.acl.AccessControlUtils;
import com.adobe.versioncue.internal.model.acl.AccessControlVisitorAdapter;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IFunction;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Internal implementation of the IAccessController API
 * <p>
 * This class implements the access control aspects of the com.adobe.versioncue.controller API.<br />
 * These portions of the API are geared towards handling the access control and security aspects of
 * the VersionCue system.<br />
 * More specifically, the focus is adding, removing and updating access relevant entites in VersionCue.
 * Checking methods will determine access to the specified entity and based on that determination,
 * allow or deny an action.
 * <p>
 * Within this application the entities are roles, groups, users, assets and permissions.
 */
public class AccessControl implements IAccessController
{
   /** {@inheritDoc} */
   public void checkPermission(Context context,
                               IUser user,
                               IProject project,
                               String resource,
                               String action,
                               boolean honorProjectState)
      throws AccessControlException
   {
      // These asserts run only when assertions are enabled with -ea, so without that flag a null
      // argument is not rejected here.
      assert (context != null) : "context != null";
      assert (user != null) : "user != null";
      assert (resource != null) : "resource != null";
      assert (action != null) : "action != null";
      
      // Both the project short-circuit and the role lookups can throw ModelException, which the
      // catch below turns into an AccessControlException carrying the same status.
      try
      {
         // nothing to check if the project requires no authorization or the user is an admin
         if (((project != null) &&
              honorProjectState &&
             !project.isAuthorizationRequired()) ||
             user.hasAdminRole())
         {
            // Example: a non-null project with honorProjectState true and
            // isAuthorizationRequired() false returns here for any user; with honorProjectState
            // false the project's state is ignored and only the admin role skips the role check.
            return;
         }
         
         // get the roles
         IRole[] roles = null;
         // A project selects the user's roles within that project; without one, the user's system
         // roles are checked instead.
         if (project != null)
         {
            roles = user.getRoles(project);
         }
         else
         {
            roles = user.getSystemRoles();
         }
         
         // if no roles found throw
         if ((roles == null) || (roles.length == 0))
         {
            // No roles means no role can grant the function, so access is denied before the
            // per-role loop; because resource is a String, the component/method overload builds
            // the message from resource and action joined by a dot.
            throw new AccessControlException(
               createErrorStatus(
                  context,
                  resource,
                  action));
         }
         
         // A normal return from the role check means access is granted; otherwise it throws.
         checkPermission(context, roles, resource, action);
      }
      catch (ModelException me)
      {
         // The model failure is logged at debug level before being rethrown, so the caller sees
         // only its status.
         ILog log = AccessControllerPlugin.getInstance().getLog();
         log.debug(this, "Caught ModelException in AccessControl.checkPermission", me);
         
         throw new AccessControlException(me.getStatus());
      }
   }
   
   /**
    * Checks if at least one of the specified roles permits the action
    * 
    * @param context the security context
    * @param roles the rules for the project
    * @param resource the resource to which a function right is required
    * @param action the action on the resource
    * @throws AccessControlException if no access right was found for the action
    */
   private void checkPermission(Context context,
                                IRole[] roles,
                                String resource,
                                String action)
      throws AccessControlException
   {
      assert (context != null) : "context != null";
      assert (roles != null) : "roles != null";
      assert (resource != null) : "resource != null";
      assert (action != null) : "action != null";
      
      // Roles are tried in array order and the first one that defines a function for the resource
      // and action ends the check, so order changes only how many lookups run, not the outcome.
      try
      {
         // check the rights
         for (int i = 0; i < roles.length; i++)
         {
            IFunction function = roles[i].getFunction(resource, action);
            if (function != null)
            {
               // nothing to do, we found a matching resource and action
               return;
            }
         }
         
         // error
         throw new AccessControlException(
            createErrorStatus(
               context,
               resource,
               action));
      }
      catch (ModelException me)
      {
         // As in the public overload, a ModelException from getFunction is logged and rethrown
         // with its status.
         ILog log = AccessControllerPlugin.getInstance().getLog();
         log.debug(this, "Caught ModelException in AccessControl.checkPermission", me);
         
         throw new AccessControlException(me.getStatus());
      }
   }
   
   /** check user access */
   public void checkUserAccess(IAsset asset, IUser user, PermissionSet requested)
      throws AccessControlException
   {
      // The fourth constructor argument is passed as null; nothing is returned, so a normal return
      // is the only success signal and exceptions from the call reach the caller unchanged.
      CheckUserAccessParameter parameter =
         new CheckUserAccessParameter(asset, user, requested, null);
         
      // A new NullProgressMonitor is created for this call, while the mutating methods share the
      // static NULL_PROGRESS.
      new CheckUserAccessCall().execute(new NullProgressMonitor(), parameter);
   }
   
   /** {@inheritDoc} */
   public Map checkUserAccess(IAssetIdentity assetIdentity, SecurityIdentifier securityIdentifier)
      throws VersionCueException
   {
      // Maps each Permission announced during evaluation to ALLOW or DENY; a later announcement
      // for the same permission overwrites the earlier one, e.g. ALLOW then DENY for READ leaves
      // READ mapped to DENY.
      final Map result = new HashMap();
      try
      {
         Iterator iterator = null;
         // Without an asset identity the walk starts from the asset returned by
         // AssetFactory.findById(0); otherwise it starts from the resolved asset.
         if (assetIdentity == null)
         {
            iterator = new AccessControlIterator(AssetFactory.findById(0));
         }
         else
         {
            iterator = new AccessControlIterator(
               IdentityResolver.resolve(assetIdentity));
         }

         // The set holds just the given identifier, so visit(SecurityIdentifier) accepts only that
         // exact identifier.
         final Set sids = new HashSet();
         sids.add(securityIdentifier);

         // The second evaluator argument is false here and true in checkEffectiveUserAccess; the
         // two methods also differ in which identifiers and lists they accept.
         AccessControlEvaluator eval =
            new AccessControlEvaluator(iterator, false);
         eval.evaluate(new AccessControlVisitorAdapter()
         {
            // True until the first access control list is visited, so only that first list yielded
            // by the iterator is accepted.
            private boolean visitNextAcl = true;
            
            public boolean visit(SecurityIdentifier sid)
            {
               return sids.contains(sid);
            }
            
            public boolean visit(AccessControlList acl)
            {
               try
               {
                  // The finally block runs after the return value is taken, so the first call
                  // returns true and every later call returns false.
                  return visitNextAcl;
               }
               finally
               {
                  visitNextAcl = false;
               }
            }

            // Only the permission is stored; the identifier that produced it is not part of the
            // result.
            public void announceDeny(SecurityIdentifier sid, Permission permission)
            {
               result.put(permission, PermissionModifier.DENY);
            }

            public void announceAllow(SecurityIdentifier sid, Permission permission)
            {
               result.put(permission, PermissionModifier.ALLOW);
            }
         });
      }
      catch (InvocationTargetException e)
      {
         // ignored
      }
      catch (ModelException e)
      {
         // Model failures are rethrown as VersionCueException with the same status.
         throw new VersionCueException(e.getStatus());
      }
      // If evaluation ended with an InvocationTargetException, the map returned here holds
      // whatever was announced before it.
      return result;
   }

   /** {@inheritDoc} */
   public Map checkEffectiveUserAccess(IAssetIdentity assetIdentity, SecurityIdentifier securityIdentifier)
      throws VersionCueException
   {
      final Map result = new HashMap();
      try
      {
         Iterator iterator = null;
         if (assetIdentity == null)
         {
            iterator = new AccessControlIterator(AssetFactory.findById(0));
         }
         else
         {
            iterator = new AccessControlIterator(
               IdentityResolver.resolve(assetIdentity));
         }
         
         // Unlike checkUserAccess, the accepted set is the one
         // AccessControlUtils.getSecurityIdentifiers builds for the given identifier, and no
         // visit(AccessControlList) override limits which lists are walked.
         final Set sids = AccessControlUtils.getSecurityIdentifiers(securityIdentifier);
         AccessControlEvaluator eval =
            new AccessControlEvaluator(iterator, true);
         // Announcements overwrite earlier ones for the same permission, as in checkUserAccess.
         eval.evaluate(new AccessControlVisitorAdapter()
         {
            public boolean visit(SecurityIdentifier sid)
            {
               return sids.contains(sid);
            }

            public void announceDeny(SecurityIdentifier sid, Permission permission)
            {
               result.put(permission, PermissionModifier.DENY);
            }

            public void announceAllow(SecurityIdentifier sid, Permission permission)
            {
               result.put(permission, PermissionModifier.ALLOW);
            }
         });
      }
      catch (InvocationTargetException e)
      {
         // ignored
      }
      catch (ModelException e)
      {
         throw new VersionCueException(e.getStatus());
      }
      
      return result;
   }

   /** {@inheritDoc} */
   public void assignUserToGroup(AssignUserToGroupParameter parameter)
      throws VersionCueException
   {
      // Each mutating method creates a new call object and runs it with the shared NULL_PROGRESS
      // monitor; the call classes hold the rights checks and parameter validation, and their
      // exceptions reach the caller.
      new AssignUserToGroupCall().execute(NULL_PROGRESS, parameter);
   }

   /** {@inheritDoc} */
   public void removeUserFromGroup(RemoveUserFromGroupParameter parameter)
      throws VersionCueException
   {
      new RemoveUserFromGroupCall().execute(NULL_PROGRESS, parameter);
   }

   /** {@inheritDoc} */
   public void assignProjectRoleToUser(AssignProjectRoleToUserParameter parameter)
      throws VersionCueException
   {
      new AssignProjectRoleToUserCall().execute(NULL_PROGRESS, parameter);
   }

   /** {@inheritDoc} */
   public void removeProjectRoleFromUser(RemoveProjectRoleFromUserParameter parameter)
      throws VersionCueException
   {
      new RemoveProjectRoleFromUserCall().execute(NULL_PROGRESS, parameter);
   }

   /** {@inheritDoc} */
   public void assignSystemRoleToUser(AssignSystemRoleToUserParameter parameter)
      throws VersionCueException
   {
      new AssignSystemRoleToUserCall().execute(NULL_PROGRESS, parameter);
   }

   /** {@inheritDoc} */
   public void removeSystemRoleFromUser(RemoveSystemRoleFromUserParameter parameter)
      throws VersionCueException
   {
      new RemoveSystemRoleFromUserCall().execute(NULL_PROGRESS, parameter);
   }

   /** {@inheritDoc} */
   public void setSystemRolesForUser(SetSystemRolesForUserParameter parameter)
      throws VersionCueException
   {
      new SetSystemRolesForUserCall().execute(NULL_PROGRESS, parameter);
   }
   
   /** {@inheritDoc} */
   public void changePermission(IProgressMonitor monitor, ChangePermissionParameter[] parameter)
      throws VersionCueException
   {
      // One call instance serves every element: ListCall receives it paired with each parameter
      // and runs them under the caller's monitor, with Object[].class as the result type argument.
      ChangePermissionCall changePermissionCall = new ChangePermissionCall();
      
      ListCall listCall = new ListCall();
      // An empty array adds no calls; a null array throws NullPointerException when its length is
      // read.
      for (int i = 0; i < parameter.length; i++)
      {
         listCall.addCall(changePermissionCall, parameter[i]);
      }
      
      listCall.execute(monitor, Object[].class);
   }
   
   /** {@inheritDoc} */
   public void removePermission(IProgressMonitor monitor, RemovePermissionParameter[] parameter)
      throws VersionCueException
   {
      RemovePermissionCall removePermissionCall = new RemovePermissionCall();
      
      ListCall listCall = new ListCall();
      for (int i = 0; i < parameter.length; i++)
      {
         listCall.addCall(removePermissionCall, parameter[i]);
      }
      
      listCall.execute(monitor, Object[].class);
   }
   
   /** {@inheritDoc} */
   public void changeGlobalPermission(IProgressMonitor monitor, ChangeGlobalPermissionParameter[] parameter)
      throws VersionCueException
   {
      // Same batching as changePermission, but the global call checks the system function right
      // instead of a project one.
      ChangeGlobalPermissionCall changePermissionCall = new ChangeGlobalPermissionCall();
      
      ListCall listCall = new ListCall();
      for (int i = 0; i < parameter.length; i++)
      {
         listCall.addCall(changePermissionCall, parameter[i]);
      }
      
      listCall.execute(monitor, Object[].class);
   }
   
   /** {@inheritDoc} */
   public void removeGlobalPermission(IProgressMonitor monitor, RemoveGlobalPermissionParameter[] parameter)
      throws VersionCueException
   {
      // Same batching, using RemoveGlobalPermissionCall for every parameter.
      RemoveGlobalPermissionCall removePermissionCall = new RemoveGlobalPermissionCall();
      
      ListCall listCall = new ListCall();
      for (int i = 0; i < parameter.length; i++)
      {
         listCall.addCall(removePermissionCall, parameter[i]);
      }
      
      listCall.execute(monitor, Object[].class);
   }
   
   
   /**
    * Creates status without a project
    */
   protected Status createErrorStatus(Context context, IUser user, String action)
      throws ModelException
   {
      // The message arguments are the user's name and the action as given; the status uses ERROR
      // severity and the AccessDenied code under the access-control plugin id.
      final Status status = new Status(
         "com.adobe.versioncue.controller.accesscontrol",
         IStatus.ERROR,
         IMessageCodes.AccessDenied.CODE,
         AccessControllerPlugin.localize(
            context,
            "com.adobe.versioncue.controller.accesscontrol.access_denied",
            new String[] { user.getName(), action }));

      return status;
   }
   
   /**
    * Creates status without a project
    */
   protected Status createErrorStatus(Context context, String component, String method)
      throws ModelException
   {
      assert (component != null) : "component != null";
      assert (method != null) : "method != null";
      
      // Example: component "asset" and method "delete" give the action "asset.delete" shown in the
      // message.
      final String action = component + "." + method;
      
      // The name comes from the context's user, not from an argument; with no user in the context,
      // null is passed as the first message argument.
      final IUser user = context.getUser();
      final String userName = (user != null) ? user.getName() : null;
      
      final Status status = new Status(
         "com.adobe.versioncue.controller.accesscontrol",
         IStatus.ERROR,
         IMessageCodes.AccessDenied.CODE,
         AccessControllerPlugin.localize(
               context,
               "com.adobe.versioncue.controller.accesscontrol.access_denied",
            new String[] { userName, action }));

      return status;
   }
   /**
    * Shared by all delegating methods; being static, it is initialized when the class loads, so
    * its place after the methods does not matter.
    */
   private static final IProgressMonitor NULL_PROGRESS =
      ProgressMonitorFactory.getNullProgressMonitor();
}
