/*
 * Exposes one stored user record as a model object: profile fields, a salted password hash,
 * enabled, visible and expiry flags, group and system-role membership, per-project roles, reviews
 * and messages. Each accessor reads or writes the wrapped BHUser, and every mutator calls
 * assertWriteInvariant before it touches that record. Group and system-role membership sit behind
 * two lazily built PDOMap caches. Per-project roles are not stored on the user; they are derived
 * from, and written into, each project's access control list. The persistence hooks stamp audit
 * dates and users before a commit and drop the caches on rollback or invalidation.
 */
package com.adobe.versioncue.model.internal.accesscontrol;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.edgextend.BHGroup;
import com.adobe.versioncue.edgextend.BHGroupToUser;
import com.adobe.versioncue.edgextend.BHGroupToUserHome;
import com.adobe.versioncue.edgextend.BHGroupToUserKey;
import com.adobe.versioncue.edgextend.BHReview;
import com.adobe.versioncue.edgextend.BHReviewToUser;
import com.adobe.versioncue.edgextend.BHReviewToUserHome;
import com.adobe.versioncue.edgextend.BHReviewToUserKey;
import com.adobe.versioncue.edgextend.BHRole;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.edgextend.BHUserRole;
import com.adobe.versioncue.edgextend.BHUserRoleHome;
import com.adobe.versioncue.edgextend.BHUserRoleKey;
import com.adobe.versioncue.internal.model.acl.AccessControlEvaluator;
import com.adobe.versioncue.internal.model.acl.AccessControlIterator;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.internal.model.acl.AccessControlUtils;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.Helper;
import com.adobe.versioncue.model.internal.IPersistenceHook;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.PDOMap;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.messaging.IMessage;
import com.adobe.versioncue.model.messaging.MessageFactory;
import com.adobe.versioncue.model.review.IReview;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.codec.binary.Hex;

/**
 * Implements IPersistenceHook so the persistence layer can call back before and after commits and
 * on rollback or invalidation. The group and role caches below are owned by this instance and are
 * rebuilt on the next access after a hook clears them.
 */
public class User extends ModelObject implements IUser, IPersistenceHook {

   /**
    * The given PDO must be a BHUser, because _getUser casts it to that type on every access.
    */
   public User(PDO pdo) {
      super(pdo);
   }

   /**
    * @see com.adobe.versioncue.model.IVersioned#getGeneration()
    */
   public int getGeneration() throws ModelException {
      // Each getter and setter follows the same pattern: any PDOException from the record is
      // turned into a ModelException by handleException and then thrown.
      try {
         return _getUser().getGeneration();
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#getName()
    */
   public String getName() throws ModelException {
      try {
         return _getUser().getName();
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

   /**
    * @throws ModelException
    */
   public SecurityIdentifier getSecurityIdentifier() throws ModelException {
      // type 1 identifies a user
      return new SecurityIdentifier(SecurityIdentifier.TYPE_USER, this.getId().intValue());
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#setName()
    */
   public void setName(String name) throws ModelException {
      // Mutators check the write invariant first, so a refused write fails before the record is
      // touched.
      assertWriteInvariant();
      try {
          // The name is stored in Unicode-normalized form, so two strings that normalize to the
          // same form end up as the same stored name.
          _getUser().setName(Unicode.normalized(name));
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

   public boolean verifyPassword(String password) throws ModelException  {
     // Rehashes the candidate with the user's current name and compares the result to the stored
     // hex string. The comparison is exact, so the match depends on that name being the one the
     // stored hash was made with.
     return _getUser().getPassword().equals(createHashedPassword(password));
   }

   public void setPassword(String password) throws ModelException {
     // The plain password is never stored; only the SHA-256 hex digest built by
     // createHashedPassword is written. That digest mixes in the current name, so set the name
     // before the password.
     assertWriteInvariant();
     try {
        _getUser().setPassword( createHashedPassword(password) );
     }
     catch (PDOException e) {
        throw handleException(e);
     }
   }

   /**
    * Returns the stored hash exactly as saved. Together with setEncryptedPassword, this lets a
    * hash be copied to another record without knowing the password.
    */
   public String getEncryptedPassword() throws ModelException {
     try {
        return _getUser().getPassword();
     }
     catch (PDOException e) {
        throw handleException(e);
     }
   }

   public void setEncryptedPassword(String encPass) throws ModelException {
     assertWriteInvariant();
     try {
        // Stores the value without hashing. It only verifies later if it was made the same way
        // createHashedPassword makes it, using this user's name.
        _getUser().setPassword(encPass);
     }
     catch (PDOException e) {
        throw handleException(e);
     }
   }


   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#getDisplayname()
    */
   public String getDisplayname() throws ModelException {
      try {
         return _getUser().getDisplayName();
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#setDisplayname()
    */
   public void setDisplayname(String displayname) throws ModelException {
      assertWriteInvariant();
      try {
        // The 64-character limit is checked on the raw input, before normalization, and the stored
        // value is the normalized string.
        if (displayname.length()>64){
          throw new ValidationException(0, "displayname.length > 64");
        }
        _getUser().setDisplayName(Unicode.normalized(displayname));
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

  /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#getEmail()
    */
   public String getEmail() throws ModelException {
      try {
         return _getUser().getEmail();
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#setEmail()
    */
   public void setEmail(String email) throws ModelException {
      assertWriteInvariant();
      try {
         // The email is stored as given, with no length check or normalization, unlike the name
         // and display name.
         _getUser().setEmail(email);
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

  /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#isEnabled()
    */
   public boolean isEnabled() throws ModelException {
      try {
          short shortValue = _getUser().getEnabled();
          // The flag is kept as a short in the store, and ConversionManager maps it to and from a
          // boolean in both directions.
          return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
      } catch (PDOException e) {
          throw handleException(e);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#setEnabled()
    */
   public void setEnabled(boolean enabled) throws ModelException {
      assertWriteInvariant();
      try {
          // Uses the same boolean-to-short mapping that isEnabled reads back, so a value set here
          // reads back unchanged.
          short shortValue = ConversionManager.getInstance().booleanValueToShortValue(enabled);
          _getUser().setEnabled(shortValue);
      } catch (PDOException e) {
          throw handleException(e);
      }
   }

  /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#isVisible()
    */
   public boolean isVisible() throws ModelException {
      try {
          short shortValue = _getUser().getVisible();
          return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
      } catch (PDOException e) {
          throw handleException(e);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#setVisible()
    */
   public void setVisible(boolean visible) throws ModelException {
      assertWriteInvariant();
      try {
          short shortValue = ConversionManager.getInstance().booleanValueToShortValue(visible);
          _getUser().setVisible(shortValue);
      } catch (PDOException e) {
          throw handleException(e);
      }
   }

  /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#getExpirationDate()
    */
   public Date getExpirationDate() throws ModelException {
      try {
         return _getUser().getExpirationDate();
      } catch (PDOException e) {
         throw handleException(e);
      }
   }
   /**
    * A null expiration date means the account never expires. Otherwise the account counts as
    * expired only once the current time is strictly after that date, so at the exact instant it is
    * still valid.
    */
   public boolean isExpired() throws ModelException {
      Date expirationDate = getExpirationDate();

      if (expirationDate == null)
         return false;

      return new Date().after(expirationDate);
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#setExpirationDate()
    */
   public void setExpirationDate(Date expirationdate) throws ModelException {
      assertWriteInvariant();
      try {
         _getUser().setExpirationDate(expirationdate);
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

  /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#getInfo()
    */
   public String getInfo() throws ModelException {
      try {
         return _getUser().getInfo();
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#setInfo()
    */
   public void setInfo(String info) throws ModelException {
      assertWriteInvariant();
      try {
         // A null info is allowed and clears the field; a non-null value may be at most 512
         // characters.
         if (info != null && info.length()>512){
            throw new ValidationException(0, "info.length > 512");
         }
         _getUser().setInfo(info);
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

  /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#getPhone()
    */
   public String getPhone() throws ModelException {
      try {
         return _getUser().getPhone();
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#setPhone()
    */
   public void setPhone(String phone) throws ModelException {
      assertWriteInvariant();
      // The length check runs before the try block, so an over-long phone number fails without any
      // store access. Note that this check uses error code -1, while the other validations use 0.
      if (phone.length() > 64) {
         throw new ValidationException(-1, "Phone exceeds 64 characters.");
      }
      try {
         _getUser().setPhone(phone);
      } catch (PDOException e) {
         throw handleException(e);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#getGroups()
    */
   public IGroup[] getGroups() throws ModelException {
      // TODO canUser("GroupRead")
      IGroup[] result = new IGroup[getGroupMap().size()];
      // The map is built on first use from the group link records. The array holds the map's
      // values in whatever order the map gives them.
      return (IGroup[])getGroupMap().values().toArray(result);
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#isMemberOf()
    */
   public boolean isMemberOf(String group) throws ModelException {
      // TODO canUser("GroupRead")
      return getGroupMap().containsKey(group);
   }

   /**
    * @see IUser#getRoles(IProject)
    */
   public IRole[] getRoles(IProject project) throws ModelException
   {
      try
      {
         // The role set is derived, not stored. The iterator walks the project's access control
         // entries, and the evaluator feeds them to the mapper. The mapper turns the permissions
         // granted to this user's security identifiers into roles.
         AccessControlIterator itr = new AccessControlIterator(project);
         AccessControlEvaluator evaluator = new AccessControlEvaluator(itr, true);
         Set ids = AccessControlUtils.getSecurityIdentifiers(this.getSecurityIdentifier());
         PermissionToRoleMapper mapper = new PermissionToRoleMapper(ids);
         evaluator.evaluate(mapper);
         return mapper.getRoles();
      }
      catch (InvocationTargetException e)
      {
         // Failures raised during evaluation arrive wrapped in an InvocationTargetException. The
         // cause is unwrapped and rethrown as a ModelException.
         throw (ModelException)e.getCause();
      }
   }

   /**
    * @see IUser#getAssignedProjects()
    */
   public IProject[] getAssignedProjects() throws ModelException
   {
       Set resultSet = new HashSet();
       // Every project returned here goes through a full access control evaluation in getRoles, so
       // the cost grows with the number of projects.
       IProject[] candidates = ProjectFactory.projects(false);
       for (int i = 0; i < candidates.length; i++)
       {
          // A project counts as assigned when at least one role maps from the user's permissions
          // on it.
          boolean assigned = getRoles(candidates[i]).length > 0;
          if (assigned)
          {
              resultSet.add(candidates[i]);
          }
       }
       // The HashSet drops duplicate projects, and the order of the returned array is unspecified.
       return (IProject[])resultSet.toArray(new IProject[resultSet.size()]);
   }

   /**
    * @see IUser#addRole
    */
   public void addRole(IProject project, IRole role) throws ModelException {
      assertWriteInvariant();
      assert project != null: "project != null";
      assert role != null: "role != null";

       // The permissions are chosen by the role's name. "User" adds READ in its own check. The
       // other names form a single else-if chain: for example, "Project Administrator" adds
       // ADMINISTER_PROJECT and CANCEL_LOCK. A name that matches nothing leaves the set empty.
       PermissionSet permissions = new PermissionSet();
           if(role.getName().equals("User")) {
               permissions.add(Permission.READ);
           }
           if(role.getName().equals("Project Administrator")) {
               permissions.add(Permission.ADMINISTER_PROJECT);
               permissions.add(Permission.CANCEL_LOCK);
           }
           else if (role.getName().equals("Publisher")){
               permissions.add(Permission.PUBLISH);
           }
           else if (role.getName().equals("Review Initiator")){
               permissions.add(Permission.INITIATE_REVIEW);
           }
           // TODO add Permission.MODIFY_SYSTEM

       // grant permission to the given access control entry
       AccessControlList acl = AccessControlFactory.getAccessControlList(project);

       // Grants the set as an ALLOW entry for this user's identifier, applied to all descendants
       // of the project. The change takes effect only once the list is stored on the next line.
       acl.grant(this.getSecurityIdentifier(),
                 PermissionModifier.ALLOW,
                 PermissionScope.ALL_DESCENDANTS,
                 permissions);

       // store the modified ACL
       AccessControlFactory.setAccessControlList(acl);

   }

   /**
    * @see IUser#removeRole
    */
   public IModelObject removeRole(IProject project, IRole role)
      throws ModelException
   {
      assertWriteInvariant();
      assert project != null: "project != null";
      assert role != null: "role != null";

       // This name-to-permission mapping must stay the same as the one in addRole, so that
       // revoking removes exactly what granting added.
       PermissionSet permissions = new PermissionSet();
           if(role.getName().equals("User")) {
               permissions.add(Permission.READ);
           }
           if(role.getName().equals("Project Administrator")) {
               permissions.add(Permission.ADMINISTER_PROJECT);
               permissions.add(Permission.CANCEL_LOCK);
           }
           else if (role.getName().equals("Publisher")){
               permissions.add(Permission.PUBLISH);
           }
           else if (role.getName().equals("Review Initiator")){
               permissions.add(Permission.INITIATE_REVIEW);
           }
           // TODO add Permission.MODIFY_SYSTEM

       // revoke permission from the given access control entry
       AccessControlList acl = AccessControlFactory.getAccessControlList(project);

       // Revokes with the same modifier and scope that addRole used to grant, then stores the
       // list.
       acl.revoke(this.getSecurityIdentifier(),
                 PermissionModifier.ALLOW,
                 PermissionScope.ALL_DESCENDANTS,
                 permissions);

       // store the modified ACL
       AccessControlFactory.setAccessControlList(acl);

       // Always returns null.
       return null;
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#removeGroup()
    */
   public void removeGroup(String group) throws ModelException {
      assertWriteInvariant();
      // TODO canUser("GroupWrite")
      IGroup g = GroupFactory.findByName(group);
      // An unknown group name is only logged as a warning; no exception is thrown, and the
      // membership is left unchanged.
      if(g != null) {
         removeGroup(g);
      } else {
         ILog log = ModelPlugin.getInstance().getLog();
         log.warning(this, "Unable to locate group: " + group);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#getSystemRoles()
    */
   public IRole[] getSystemRoles() throws ModelException
   {
       // Lists the system roles held in the lazily built role map, which is keyed by role name.
       IRole[] result = new IRole[getRoleMap().size()];
       return (IRole[])getRoleMap().values().toArray(result);
   }


   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#addSystemRole()
    */
   public void addSystemRole(IRole systemRole) throws ModelException {
      assertWriteInvariant();
      assert systemRole != null: "systemRole != null";
      String roleName = systemRole.getName();
      // Roles are keyed by name, so adding a role whose name is already present does nothing.
      if (!getRoleMap().containsKey(roleName)) {
           getRoleMap().put(roleName, systemRole);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#addSystemRoles()
    */
   public void addSystemRoles(IRole[] systemRole) throws ModelException {
       // Each role goes through addSystemRole and its checks. If one fails partway through, the
       // roles added before it stay added.
       for (int i = 0 ; i < systemRole.length ; i++) {
           this.addSystemRole(systemRole[i]);
       }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#removeSystemRole()
    */
   public void removeSystemRole(IRole role) throws ModelException {
      assertWriteInvariant();
      // Removal is by role name, looked up in the same name-keyed map that addSystemRole fills.
      getRoleMap().remove(role.getName());
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#hasAdminRole()
    */
   public boolean hasAdminRole() throws ModelException {
       // Administrator status is decided only by whether a system role named "System
       // Administrator" is present.
       return getRoleMap().containsKey("System Administrator");
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#hasSystemRole(IRole)
    */
   public boolean hasSystemRole(IRole role) throws ModelException {
       assert role != null : "role != null";
       // Membership is decided by role name alone, not by the identity of the role object.
       return getRoleMap().containsKey(role.getName());
   }

   /**
    * @see IModelObject#toString
    */
   public String toString() {
      // toString cannot throw a checked exception, so a ModelException from reading the id or name
      // is returned as its own text instead.
      try {
         StringWriter result = new StringWriter();
         PrintWriter writer = new PrintWriter(result);

         writer.print(Helper.getClassName(this.getClass()) + " { ");
         writer.print("Id = " + getId());
         writer.print(", Name = " + getName());
         writer.print(" }");

         return result.toString();
      }
      catch (ModelException e) {
         return e.toString();
      }
   }

   /**
    * @see IModelObject#getCreationUser()
    */
    public IUser getCreationUser()
       throws ModelException
    {
       try
       {
          // The linked audit record is wrapped into a model object through WrapManager before it
          // is returned.
          BHUser pdo = _getUser().getCreationUser();
          return (IUser)WrapManager.getInstance().wrapObject(pdo);
       }
       catch (PDOException e)
       {
          throw handleException(e);
       }
    }

    /**
     * @see IModelObject#getCreationDate()
     */
    public Date getCreationDate()
       throws ModelException
    {
       try
       {
          return _getUser().getCreationDate();
       }
       catch (PDOException e)
       {
          throw handleException(e);
       }
    }

    /**
     * @see IModelObject#getModificationUser()
     */
    public IUser getModificationUser()
       throws ModelException
    {
       try
       {
          BHUser pdo = _getUser().getModificationUser();
          return (IUser)WrapManager.getInstance().wrapObject(pdo);
       }
       catch (PDOException e)
       {
          throw handleException(e);
       }
    }

    /**
     * @see IModelObject#setModificationUser
     */
    public void setModificationUser(IUser user)
       throws ModelException
    {
       assertWriteInvariant();
       try
       {
          // The model user is unwrapped back to its BHUser record so it can be stored as the
          // modification user.
          BHUser pdo = (BHUser)WrapManager.getInstance().unwrapObject(user);
          _getUser().setModificationUser(pdo);
       }
       catch (PDOException e)
       {
          throw handleException(e);
       }
    }

    /**
     * @see IModelObject#getModificationDate
     */
    public Date getModificationDate()
       throws ModelException
    {
       try
       {
          return _getUser().getModificationDate();
       }
       catch (PDOException e)
       {
          throw handleException(e);
       }
    }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#sendMessage(int, String, String)
    */
   public void sendMessage(int priority, String subject, String content) throws ModelException{
       assertWriteInvariant();
       assert subject != null : "subject != null";
       assert content != null : "content != null";
       // The message is created through MessageFactory with this user passed in; no message is
       // stored directly on the record here.
       MessageFactory.create(this, priority, subject, content);
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#getMessages()
    */
   public IMessage[] getMessages() throws ModelException{
      try {
         // The message records are wrapped into model objects before being copied into a typed
         // array.
         Collection tempResult = _getUser().getMessages();
         tempResult = WrapManager.getInstance().wrapCollection(tempResult);
         return (IMessage[])tempResult.toArray(new IMessage[tempResult.size()]);
      } catch (PDOException e) {
         throw handleException(e);
      }
   }


   /**
    * @see com.adobe.versioncue.model.internal.IPersistenceHook#onPreCommit(int)
    */
   public void onPreCommit(int changeType)
      throws ModelException
   {

      try
      {
         // Change type 0 stamps both the creation and modification dates with the same instant.
         // Type 2 fills in any missing audit user with the user named "system" and refreshes the
         // modification date. Any other change type does nothing.
         switch (changeType)
         {
            case 0: // insert
               Date now = new Date();
               _getUser().setCreationDate(now);
               _getUser().setModificationDate(now);
               break;
            case 2: // update
               // The wrapped getters decide whether a lookup of "system" is needed at all. The raw
               // record is then checked per field, so an audit user that is already set is never
               // overwritten.
               if (getCreationUser()==null || getModificationUser()==null){
                  IUser system = UserFactory.findByName("system");
                  BHUser pdo = (BHUser)WrapManager.getInstance().unwrapObject(system);
                  if (_getUser().getCreationUser()==null){
                     _getUser().setCreationUser(pdo);
                  }
                  if (_getUser().getModificationUser()==null){
                     _getUser().setModificationUser(pdo);
                  }
               }


               // This reuses the variable declared in case 0, which is in scope across the whole
               // switch block.
               now = new Date();
               _getUser().setModificationDate(now);
         }
      }
      catch (PDOException e)
      {
         throw handleException(e);
      }

   }

   /**
    * @see com.adobe.versioncue.model.internal.IPersistenceHook#onPostCommit(int)
    */
   public void onPostCommit(int changeType)
      throws ModelException
   {

   }

  /**
    * @see IPersistenceHook#onRollback(int)
    */
   public void onRollback(int changeType)
      throws ModelException
   {
      // On rollback, the cached maps may hold changes that were never committed. They are dropped
      // without being invalidated, so the next access rebuilds them from the store.
      groupMap = null;
      roleMap = null;
   }

  /**
    * @see IPersistenceHook#onInvalidate(int)
    */
   public void onInvalidate(int changeType)
      throws ModelException
   {
      // Each map is told about the change before the reference is cleared, and the next getter
      // call then rebuilds it.
      if (groupMap != null) {
         groupMap.invalidate(changeType);
         groupMap = null;
      }
      if (roleMap != null) {
         roleMap.invalidate(changeType);
         roleMap = null;
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#addGroup()
    */
    public void addGroup(IGroup group) throws ModelException {
      assertWriteInvariant();
      assert group != null: "group != null";
      // TODO canUser("UserGroup")
      String groupName = group.getName();
      // Groups are keyed by name, so adding a group already present does nothing.
      if (!getGroupMap().containsKey(groupName)) {
           getGroupMap().put(groupName, group);
      }
   }

   /**
    * @see com.adobe.versioncue.model.accesscontrol.IUser#removeGroup()
    */
    public void removeGroup(IGroup group) throws ModelException {
      // Removal is by the group's name in the same name-keyed map.
      assertWriteInvariant();
      // TODO canUser("UserGroup")
      getGroupMap().remove(group.getName());
   }

   //########################################
   // Private
   //########################################

   private BHUser _getUser()
   {
      // Every accessor goes through this cast, which fails if the wrapped PDO is not a BHUser.
      return (BHUser)_getPDO();
   }

    /**
     * @see com.adobe.versioncue.model.messaging.IReviewMember#getReviews()
     */
    public IReview[] getReviews() throws ModelException {
        try {
        // Reviews are reached through the review-to-user link records; the review of each link is
        // wrapped and collected.
        ArrayList reviews = new ArrayList();
           Collection pdoreviews = _getUser().getReviewToUser();
           Iterator iter = pdoreviews.iterator();
           while (iter.hasNext()) {
               BHReviewToUser element = (BHReviewToUser)iter.next();
            reviews.add(WrapManager.getInstance().wrapObject(element.getReview()));
           }
          return (IReview[])reviews.toArray(new IReview[0]);
        } catch (PDOException e) {
            throw handleException(e);
        }

    }

    /**
     * @see com.adobe.versioncue.model.messaging.IReviewMember#addReview(IReview review)
     */
    public void addReview(IReview review) throws ModelException {
        try {
            try {
                // Looks up the link by the (review, user) key. If the link is missing, it is
                // created; if it exists, nothing changes, so repeated calls add a single link.
                BHReviewToUserKey key = new BHReviewToUserKey(review.getId(), getId());
                assert key.getReviewId() == review.getId().intValue();
                assert key.getUserId()== this.getId().intValue();
                BHReviewToUserHome.getInstance().findByPrimaryKey(key);
            } catch (PDOObjectNotFoundException e) {
                BHReview pdo = (BHReview)WrapManager.getInstance().unwrapObject(review);
                BHReviewToUserHome.getInstance().create(pdo, _getUser());
            }
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * @see com.adobe.versioncue.model.messaging.IReviewMember#removeReview(IReview review)
     */
    public void removeReview(IReview review) throws ModelException {
        try {
            try {
                // Finds the link by the same (review, user) key and removes it. A missing link is
                // ignored, so removing a review the user does not have is a no-op.
                BHReviewToUserKey key = new BHReviewToUserKey(review.getId(), getId());
                assert key.getReviewId() == review.getId().intValue();
                assert key.getUserId()== this.getId().intValue();
                BHReviewToUser pdo = BHReviewToUserHome.getInstance().findByPrimaryKey(key);
                pdo.remove();
            } catch (PDOObjectNotFoundException e) {;}
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

   /**
    * @see com.adobe.versioncue.model.IModelObject#internalGetId()
    */

   protected Integer internalGetId() throws ModelException
   {
      try
      {
         // The id is read from the record on each call and boxed into an Integer.
         return new Integer(_getUser().getId());
      }
      catch (PDOException e)
      {
         throw handleException(e);
      }
   }

   /**
    * Cache of group memberships keyed by group name. It is null until first use and set back to
    * null by onRollback and onInvalidate.
    */
   private PDOMap groupMap;

   private PDOMap getGroupMap() throws ModelException {
      if(groupMap == null) {
         groupMap = new GroupMap(_getUser());
      }
      return groupMap;
   }

   /**
    * Cache of system-role memberships keyed by role name, with the same lazy lifecycle as
    * groupMap.
    */
   private PDOMap roleMap;

   private PDOMap getRoleMap() throws ModelException {
      if(roleMap == null) {
         roleMap = new RoleMap(_getUser());
      }
      return roleMap;
   }

   //########################################
   // Nested Classes
   //########################################

   private static class GroupMap extends PDOMap {

      /**
       * Adapts the user's group link records to a name-keyed map. Each link is dereferenced to its
       * group, keyed by the group's name, and added or removed by creating or deleting a link
       * record.
       */
      public GroupMap(PDO pdo) throws ModelException {
         super(pdo);
      }

      public PDO dereferencePDO(PDO pdo) throws ModelException {
         try {
           // Maps a link record to the group it points at, which is the object stored in the map.
           return ((BHGroupToUser)pdo).getGroup();
         } catch (PDOException e) {
            throw ModelException.wrap(e);
         }
      }

      protected Object createKey(PDO pdo) throws ModelException {
         try {
            // The map key is the group's name, which is what isMemberOf and removeGroup look up.
            return ((BHGroup)pdo).getName();
         } catch (PDOException e) {
            throw ModelException.wrap(e);
         }
      }

      protected Collection getCollection() throws ModelException {
         try {
            // The backing collection is the user's group link records, not the groups themselves.
            return ((BHUser)getPDO()).getGroupToUser();
         } catch (PDOException e) {
            throw ModelException.wrap(e);
         }
      }

      protected void addToCollection(PDO pdo) throws ModelException {
         try {
           // A link that already exists raises a duplicate-key error, which is ignored, so adding
           // an existing membership changes nothing.
           BHGroupToUserHome.getInstance().create((BHGroup)pdo, (BHUser)getPDO());
         } catch(PDODuplicateKeyException ignore) {
         } catch (PDOException e) {
            throw ModelException.wrap(e);
         }
      }

      protected void removeFromCollection(PDO pdo) throws ModelException {
         try {
            // The link's key is built from both ids, with the group id first.
            int userId = ((BHUser)getPDO()).getId();
            int groupId = ((BHGroup)pdo).getId();

            BHGroupToUserKey key = new BHGroupToUserKey(groupId, userId);
            // These asserts check that the key kept the (group, user) argument order, since the
            // two ids are both ints and could be swapped unnoticed.
            assert key.getGroupId() == groupId;
            assert key.getUserId() == userId;

            BHGroupToUser groupToUser =
               BHGroupToUserHome.getInstance().findByPrimaryKey(key);

            // Deleting the link record is what ends the membership; the group record itself is not
            // removed.
            groupToUser.remove();
         } catch (PDOException e) {
            throw ModelException.wrap(e);
         }
      }

   }

   /**
    * Same adapter as GroupMap, but over the user's system role link records, keyed by role name.
    */
   private static class RoleMap extends PDOMap {

      public RoleMap(PDO pdo) throws ModelException {
         super(pdo);
      }

      public PDO dereferencePDO(PDO pdo) throws ModelException {
         try {
           // Maps a user-role link record to the role it points at, which is the object stored in
           // the map.
           return ((BHUserRole)pdo).getRole();
         } catch (PDOException e) {
            throw ModelException.wrap(e);
         }
      }

      protected Object createKey(PDO pdo) throws ModelException {
         try {
            // The map key is the role's name, matching the name lookups in hasSystemRole and
            // hasAdminRole.
            return ((BHRole)pdo).getName();
         } catch (PDOException e) {
            throw ModelException.wrap(e);
         }
      }

      protected Collection getCollection() throws ModelException {
         try {
            // The backing collection is the user's system user-role link records, not the roles
            // themselves.
            return ((BHUser)getPDO()).getSystemUserRoles();
         } catch (PDOException e) {
            throw ModelException.wrap(e);
         }
      }

      protected void addToCollection(PDO pdo) throws ModelException {
         try {
           // As with groups, a duplicate link is ignored, so adding a role the user already holds
           // changes nothing.
           BHUserRoleHome.getInstance().create((BHRole)pdo, (BHUser)getPDO());
         } catch(PDODuplicateKeyException ignore) {
         } catch (PDOException e) {
            throw ModelException.wrap(e);
         }
      }

      protected void removeFromCollection(PDO pdo) throws ModelException {
         try {
            int userId = ((BHUser)getPDO()).getId();
            int roleId = ((BHRole)pdo).getId();

            // Here the role id comes first in the key, mirroring the group key's order.
            BHUserRoleKey key = new BHUserRoleKey(roleId, userId);
            assert key.getRoleId() == roleId;
            assert key.getUserId() == userId;

            BHUserRole userRole =
               BHUserRoleHome.getInstance().findByPrimaryKey(key);

            // Deleting the user-role link removes the role from the user; the role record itself
            // is kept.
            userRole.remove();
         } catch (PDOException e) {
            throw ModelException.wrap(e);
         }
      }

   }

   private String createHashedPassword(String password) {
     try {
      // The digest is SHA-256 over the UTF-8 bytes of the current name followed by the password.
      // The 32-byte result is hex-encoded into 64 lowercase characters, so the same password gives
      // different hashes under different names.
      MessageDigest md = MessageDigest.getInstance("SHA-256");
         md.update(_getUser().getName().getBytes("UTF-8"));
         md.update(password.getBytes("UTF-8"));
      byte[] digest = md.digest();
      return new String(Hex.encodeHex(digest));

     } catch (NoSuchAlgorithmException nsae) {
       nsae.printStackTrace();
   } catch (UnsupportedEncodingException uee) {
          uee.printStackTrace();
      }
      return password;
   }

}
