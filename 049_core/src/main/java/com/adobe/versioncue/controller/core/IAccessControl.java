package com.adobe.versioncue.controller.core;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import java.util.Map;

/**
 * Handles calls for access control checks, which involves management of identities, themselves
 * directly holding permissions or as a group and providing permissions for groups and assets. The
 * permissions ({@link com.adobe.versioncue.model.acl.PermissionSet})
 * having rights denoting, which user from which identity group may access which asset object in
 * which way.
 * <p>
 * The namespace may have an impact on the checked identity.<br>
 * The namespace may only identify a plugin, but in general the
 * namespace denotes the project, which holds the asset and all needed identities.
 * Nevertheless is there no general convention how to set used namespace, each concrete
 * implementing controller may interpret the namespace on its own way.
 * 
 */
public interface IAccessControl extends IController
{

   /**
    * Check permission of a user on project level. Returns without error, if sufficient
    * permissions.
    * 
    * @param context
    *           current context
    * @param user
    *           user or user membership for which the permissions are checked
    * @param project
    *           project in which context the action is performed
    * @param requiredPermission
    *           required permission for performing the action
    * @param actionPerformedMessageID
    *           constant identifying the action for error message
    * @param inherited
    *           check for inherited permission also
    * @throws AccessControlException
    *            when user hasn't enough permissions to perform the requested action (e.g. if
    *            specified the user has no sufficient permission)
    */
   void checkPermission(
      final Context context,
      final IUser user,
      final IProject project,
      final String requiredPermission,
      final String actionPerformedMessageID,
      final boolean inherited) throws AccessControlException;

   /**
    * Actively checks whether a user is permitted to access an asset with a given set of permissions
    * or not. If not sufficient permissions an exception is thrown.
    * 
    * @param asset
    *           asset which is accessed by user (could be an empty (representing incomplete) asset
    *           or project)
    * @param user
    *           user or user membership which is checked for asset
    * @param permissionSet
    *           set of permissions whose methods may be checked for
    * 
    * @throws AccessControlException
    *            when user hasn't enough permissions to perform the requested action (e.g. if
    *            specified the user has no sufficient permission)
    */
   void checkUserAccess(
      final IAsset asset,
      final IUser user,
      final PermissionSet permissionSet) throws AccessControlException;

   /**
    * Returns an map entry for each given user on how the user may access the asset. The map entry
    * contains the same amount of entries as required methods.
    * 
    * @param assets
    *           assets which are intented to be accessed
    * @param users
    *           users who are intented to perform the access.
    * @return assets as map which maps user to method/allowed combination for the particular asset.
    *         For each returned asset all requested methods are provided for the asset as first
    *         element of the map, denoting the method ("methodname"), and as second element the
    *         authorization ("1"/"0"), if true for method asset is allowed, otherwise denied. The
    *         methods are null for each map entry, if the asset is not visible at all.
    * @throws VersionCueException
    *            if problems occur
    */
   Map checkUserAccess(
      final IAssetIdentity assets,
      final SecurityIdentifier users) throws VersionCueException;

   /**
    * Returns the actual rights of the specified users on how the asset may be accessed.<br>
    * It tries to optimize and combine the rights for an user in a way to return the effective
    * rights in a single permission set, if the user is member of multiple groups which gets
    * different rights to the asset.
    * 
    * @param assets
    *           list of assets to be checked for the specified user. <br>
    *           Methods for each asset must be included!
    * @param users
    *           whose rights for the specified asset must be included in the result
    * @return mapping asset to user to map method to allowed (bool), <br>
    *         which users are required to access the assets.<br>
    *         Returned elements are guaranteed to be in the same order as specified as input.
    * @throws VersionCueException
    *            when failed to obtain which users are required to access the assets
    * @exception IllegalArgumentException
    *               in case required methods for an assets are not specified
    */
   Map checkEffectiveUserAccess(
      final IAssetIdentity assets,
      final SecurityIdentifier users) throws VersionCueException;

}
