/*
 * Holds one user read from an export so it can be recreated later. Setters fill plain fields and
 * the string forms of dates, roles, the modifying user and permissions. Getters turn those strings
 * into dates, IRole objects and AccessControlNode arrays when asked. ImportUserList links each
 * user to its ImportGroup objects, and ImportUsersCall reads the getters to create the stored
 * user. Operations that need a persisted user, such as IDs, project roles, reviews, messages and
 * password checks, throw UnsupportedOperationException. setName must run before setPassword,
 * because the password is hashed together with the name.
 */
package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.controller.userexport.PermissionHelper;
import com.adobe.versioncue.controller.userexport.UserExportPlugin;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.internal.model.acl.AccessControlNode;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.messaging.IMessage;
import com.adobe.versioncue.model.review.IReview;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.codec.binary.Hex;

public class ImportUser implements IUser
{
   /**
    * Shared parser for the date strings of both ImportUser and ImportUserList. Parse failures
    * become null in the getters rather than exceptions.
    */
   public static final DateFormat DATE_FORMAT_ISO = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.sssZ", Locale.ENGLISH );

   /**
    * Role names as given in the export. Because this is a set, adding the same name twice keeps
    * one entry. getSystemRoles resolves the names to IRole objects only when it is called.
    */
   private HashSet<String>        systemroleStr  = new HashSet<String>();
   /**
    * ImportUsersCall.createUser accepts only "internal" or "external" here. Any other value makes
    * it throw IllegalStateException.
    */
   private String                 type           = "internal";
   private String                 name;
   /**
    * Holds either the SHA-256 hex digest made by setPassword or a value passed verbatim through
    * setEncryptedPassword.
    */
   private String                 password;
   private String                 displayname;
   private String                 phone;
   private String                 email;
   private boolean                enabled;
   private boolean                visible;
   /**
    * Kept as text and parsed only when getExpirationDate is called.
    */
   private String                 expirationDateStr;
   private String                 info;

   private String                 modificationDateStr;
   private String                 modificationUserStr;

   /**
    * Filled by ImportUserList.applyGroups through addImportGroup. Duplicates are dropped according
    * to ImportGroup equality.
    */
   private Set<ImportGroup>       groups         = new HashSet<ImportGroup>();

   /**
    * Starts empty so callers can test its length without a null check. Only setPermissionsStr with
    * non-empty input replaces it.
    */
   private AccessControlNode[]    permissions    = new AccessControlNode[0];

   public String getDisplayname()
   {
      return displayname;
   }

   public String getEmail()
   {
      return email;
   }

   /**
    * Returns the same value as isEnabled.
    */
   public boolean getEnabled()
   {
      return enabled;
   }

   /**
    * Returns null both when no date was set and when the text does not match DATE_FORMAT_ISO, so
    * callers cannot tell the two cases apart.
    */
   public Date getExpirationDate()
   {
      if ( expirationDateStr == null )
      {
         return null;
      }
      try
      {
         return DATE_FORMAT_ISO.parse( expirationDateStr );
      }
      catch ( ParseException e )
      {
         return null;
      }
   }

   public String getInfo()
   {
      return info;
   }

   public String getName()
   {
      return name;
   }

   public String getType()
   {
      return type;
   }

   /**
    * Throws. ImportUsersCall takes the security identifier from the created model user instead.
    */
   public SecurityIdentifier getSecurityIdentifier() throws ModelException
   {
      throw new UnsupportedOperationException();
   }

   public String getPhone()
   {
      return phone;
   }

   public boolean isVisible()
   {
      return visible;
   }

   public void setDisplayname( String displayname )
   {
      this.displayname = displayname;
   }

   public void setEmail( String email )
   {
      this.email = email;
   }

   public void setEnabled( boolean enabled )
   {
      this.enabled = enabled;
   }

   /**
    * Takes the raw export text. The typed setExpirationDate throws, so this is the only way to set
    * an expiration.
    */
   public void setExpirationDateStr( String expirationDate )
   {
      this.expirationDateStr = expirationDate;
   }

   public void setInfo( String info )
   {
      this.info = info;
   }

   public void setName( String name )
   {
      this.name = name;
   }

   public void setPassword( String password )
   {
      // Hashes at once through createHashedPassword, which salts with the current name. setName
      // must therefore be called first, or getName().getBytes throws NullPointerException.
      this.password = createHashedPassword( password );
   }

   public String getEncryptedPassword()
   {
      return password;
   }

   public void setEncryptedPassword( String password )
   {
      // Stores the value verbatim, without hashing. ImportUsersCall passes whatever
      // getEncryptedPassword returns to the new model user.
      this.password = password;
   }

   public void setPhone( String phone )
   {
      this.phone = phone;
   }

   public void addSystemroleStr( String systemrole )
   {
      // Null names are rejected only when assertions are enabled. setSystemroleStr filters out
      // null itself.
      assert systemrole != null : "systemrole == null";
      systemroleStr.add( systemrole );
   }

   public String[] getSystemroleStrings()
   {
      // Returns a new array in HashSet order, so changing the array does not affect this user.
      return systemroleStr.toArray( new String[0] );
   }

   public void setSystemroleStr( String str )
   {
      // Adds rather than replaces, so repeated calls collect several role names. Null is ignored.
      if ( str != null )
      {
         addSystemroleStr( str );
      }
   }

   public String getSystemroleStr()
   {
      return null;
   }

   public void setVisible( boolean visible )
   {
      this.visible = visible;
   }

   public boolean isInternal()
   {
      return false;
   }

   public boolean isModifiable()
   {
      return true;
   }

   public IRole[] getSystemRoles()
   {
      if ( systemroleStr == null )
      {
         return new IRole[0];
      }
      // Leaves out role names that RoleFactory cannot find or whose lookup throws ModelException,
      // so the result can be shorter than getSystemroleStrings(). Example: {"System
      // Administrator", "Unknown"} yields one IRole if only the first name exists.
      ArrayList<IRole> result = new ArrayList<IRole>();
      for ( String rolename : systemroleStr )
      {
         try
         {
            IRole role = RoleFactory.findByName( rolename );
            if ( role != null )
            {
               result.add( role );
            }
         }
         catch ( ModelException e )
         {
            // roles that cannot be looked up are skipped
         }
      }
      return result.toArray( new IRole[result.size()] );
   }

   public void addSystemRole( IRole systemRole )
   {
      throw new UnsupportedOperationException();
   }

   public void addSystemRoles( IRole[] systemRoles )
   {
      throw new UnsupportedOperationException();
   }

   public boolean hasAdminRole()
   {
      try
      {
         // Looks the role up by name and reports false when the lookup throws ModelException.
         return hasSystemRole( RoleFactory.findByName( "System Administrator" ) );
      }
      catch ( ModelException e )
      {
         return false;
      }
   }

   /**
    * Matches on role name only, comparing each stored string with sysAdminRole.getName(). The
    * stored strings are not resolved through RoleFactory here.
    */
   public boolean hasSystemRole( IRole sysAdminRole ) throws ModelException
   {
      assert sysAdminRole != null : "sysAdminRole == null";

      String[] roles = getSystemroleStrings();
      for ( int i = 0; i < roles.length; i++ )
      {
         if ( roles[i].equals( sysAdminRole.getName() ) )
         {
            return true;
         }
      }
      return false;
   }

   public void removeSystemRole( IRole role )
   {
      throw new UnsupportedOperationException();
   }

   public void removeSystemRoleStr( String systemRole )
   {
      // Removes by exact string. A name that is not present leaves the set unchanged.
      systemroleStr.remove( systemRole );
   }

   public void setModificationDateStr( String modificationDate )
   {
      this.modificationDateStr = modificationDate;
   }

   public Date getModificationDate()
   {
      if ( modificationDateStr == null )
      {
         return null;
      }
      try
      {
         return DATE_FORMAT_ISO.parse( modificationDateStr );
      }
      catch ( ParseException e )
      {
         return null;
      }
   }

   public void setModificationUserStr( String name )
   {
      this.modificationUserStr = name;
   }

   /**
    * Builds a new placeholder on every call that carries only the modifier's name, exposed as its
    * display name. getName and the placeholder's other methods throw.
    */
   public IUser getModificationUser()
   {
      return new SimpleUser( modificationUserStr );
   }

   public void addGroup( IGroup group )
   {
      throw new UnsupportedOperationException();
   }

   /**
    * The only way to add groups, because addGroup with a plain IGroup throws.
    */
   public void addImportGroup( ImportGroup group )
   {
      groups.add( group );
   }

   public IGroup[] getGroups()
   {
      // Returns the ImportGroup objects typed as IGroup. Storing them in an IGroup array relies on
      // ImportGroup being an IGroup.
      return groups.toArray( new IGroup[groups.size()] );
   }

   public ImportGroup[] getImportGroups()
   {
      return groups.toArray( new ImportGroup[groups.size()] );
   }

   public boolean isMemberOf( String groupname )
   {
      // Compares by group name, so groupname must not be null. An empty group set gives false.
      for ( ImportGroup group : groups )
      {
         if ( groupname.equals( group.getName() ) )
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Unlike addGroup, this is supported. It removes by the set's equality on the object passed in.
    */
   public void removeGroup( IGroup group )
   {
      groups.remove( group );
   }

   public void setPermissionsStr( String serialized )
   {
      // Null or empty text leaves the current permissions unchanged; they start as an empty array.
      if ( serialized == null || serialized.length() == 0 )
      {
         return;
      }
      // Replaces the whole array with the parsed nodes rather than appending to it.
      permissions = PermissionHelper.parsePermissions( null, serialized );
   }

   public AccessControlNode[] getPermissions()
   {
      // Returns the internal array itself, so changes the caller makes to its elements are seen by
      // this user.
      return permissions;
   }

   @Override
   public String toString()
   {
      // Lists only the scalar fields. Roles, groups and permissions are left out.
      StringBuffer sb = new StringBuffer();
      sb.append( "ImportUser { name = " ).append( name );
      sb.append( ", password = " ).append( password );
      sb.append( ", displayname = " ).append( displayname );
      sb.append( ", phone = " ).append( phone );
      sb.append( ", email = " ).append( email );
      sb.append( ", enabled = " ).append( enabled );
      sb.append( ", visible = " ).append( visible );
      sb.append( ", expirationDateStr = " ).append( expirationDateStr );
      sb.append( ", info = " ).append( info );
      sb.append( ", modificationDateStr = " ).append( modificationDateStr );
      sb.append( ", modificationUserStr = " ).append( modificationUserStr );
      sb.append( " }" );
      return sb.toString();
   }

   public void addRole( IProject project, IRole role )
   {
      throw new UnsupportedOperationException();
   }

   public Integer getId()
   {
      throw new UnsupportedOperationException();
   }

   public IRole[] getRoles( IProject project )
   {
      throw new UnsupportedOperationException();
   }

   public IProject[] getAssignedProjects()
   {
      throw new UnsupportedOperationException();
   }

   /**
    * Returns the same value as getEnabled. ImportUsersCall reads this one.
    */
   public boolean isEnabled()
   {
      return enabled;
   }

   public boolean isExpired()
   {
      throw new UnsupportedOperationException();
   }

   public IModelObject removeRole( IProject project, IRole role )
   {
      throw new UnsupportedOperationException();
   }

   /**
    * Throws. An expiration can be set only as text, through setExpirationDateStr.
    */
   public void setExpirationDate( Date expires )
   {
      throw new UnsupportedOperationException();
   }

   public boolean verifyPassword( String password )
   {
      throw new UnsupportedOperationException();
   }

   public void setModifiable( boolean modifiable )
   {
      throw new UnsupportedOperationException();
   }

   public IUser getCreationUser()
   {
      throw new UnsupportedOperationException();
   }

   public Date getCreationDate()
   {
      throw new UnsupportedOperationException();
   }

   public String getGlobalID()
   {
      throw new UnsupportedOperationException();
   }

   public void setModificationUser( IUser modificationUser )
   {
      throw new UnsupportedOperationException();
   }

   /**
    * Minimal IUser that carries just a display name, used as the modification user of an import
    * user. Every method except getDisplayname throws UnsupportedOperationException.
    */
   private class SimpleUser implements IUser
   {

      private String dispName = null;

      public SimpleUser( String dispName )
      {
         this.dispName = dispName;
      }

      public String getDisplayname()
      {
         return dispName;
      }

      public String getName()
      {
         throw new UnsupportedOperationException();
      }

      public SecurityIdentifier getSecurityIdentifier()
      {
         throw new UnsupportedOperationException();
      }

      public void setName( String name )
      {
         throw new UnsupportedOperationException();
      }

      public boolean verifyPassword( String password )
      {
         throw new UnsupportedOperationException();
      }

      public void setPassword( String password )
      {
         throw new UnsupportedOperationException();
      }

      public void setDisplayname( String name )
      {
         throw new UnsupportedOperationException();
      }

      public String getEmail()
      {
         throw new UnsupportedOperationException();
      }

      public void setEmail( String email )
      {
         throw new UnsupportedOperationException();
      }

      public boolean isEnabled()
      {
         throw new UnsupportedOperationException();
      }

      public void setEnabled( boolean enabled )
      {
         throw new UnsupportedOperationException();
      }

      public boolean isVisible()
      {
         throw new UnsupportedOperationException();
      }

      public void setVisible( boolean visible )
      {
         throw new UnsupportedOperationException();
      }

      public Date getExpirationDate()
      {
         throw new UnsupportedOperationException();
      }

      public void setExpirationDate( Date expires )
      {
         throw new UnsupportedOperationException();
      }

      public boolean isExpired()
      {
         throw new UnsupportedOperationException();
      }

      public String getInfo()
      {
         throw new UnsupportedOperationException();
      }

      public void setInfo( String info )
      {
         throw new UnsupportedOperationException();
      }

      public String getPhone()
      {
         throw new UnsupportedOperationException();
      }

      public void setPhone( String phone )
      {
         throw new UnsupportedOperationException();
      }

      public IGroup[] getGroups()
      {
         throw new UnsupportedOperationException();
      }

      public boolean isMemberOf( String group )
      {
         throw new UnsupportedOperationException();

      }

      public void addGroup( IGroup group )
      {
         throw new UnsupportedOperationException();

      }

      public void removeGroup( IGroup group )
      {
         throw new UnsupportedOperationException();

      }

      public IRole[] getRoles( IProject project )
      {
         throw new UnsupportedOperationException();

      }

      public IProject[] getAssignedProjects()
      {
         throw new UnsupportedOperationException();

      }

      public void addRole( IProject project, IRole role )
      {
         throw new UnsupportedOperationException();

      }

      public IModelObject removeRole( IProject project, IRole role )
      {
         throw new UnsupportedOperationException();

      }

      public IUser getCreationUser()
      {
         throw new UnsupportedOperationException();

      }

      public Date getCreationDate()
      {
         throw new UnsupportedOperationException();

      }

      public IUser getModificationUser()
      {
         throw new UnsupportedOperationException();

      }

      public void setModificationUser( IUser modificationUser )
      {
         throw new UnsupportedOperationException();

      }

      public Date getModificationDate()
      {
         throw new UnsupportedOperationException();

      }

      public boolean isModifiable()
      {
         throw new UnsupportedOperationException();

      }

      public void setModifiable( boolean modifiable )
      {
         throw new UnsupportedOperationException();

      }

      public boolean isInternal()
      {
         throw new UnsupportedOperationException();

      }

      public String getGlobalID()
      {
         throw new UnsupportedOperationException();

      }

      public Integer getId()
      {
         throw new UnsupportedOperationException();

      }

      public void addSystemRole( IRole systemRole )
      {
         throw new UnsupportedOperationException();

      }

      public void addSystemRoles( IRole[] systemRoles )
      {
         throw new UnsupportedOperationException();

      }

      public IRole[] getSystemRoles()
      {
         throw new UnsupportedOperationException();

      }

      public boolean hasAdminRole()
      {
         throw new UnsupportedOperationException();

      }

      public boolean hasSystemRole( IRole sysAdminRole )
      {
         throw new UnsupportedOperationException();

      }

      public void removeSystemRole( IRole role )
      {
         throw new UnsupportedOperationException();

      }

      public IReview[] getReviews()
      {
         throw new UnsupportedOperationException();

      }

      public void addReview( IReview review )
      {
         throw new UnsupportedOperationException();

      }

      public void removeReview( IReview review )
      {
         throw new UnsupportedOperationException();

      }

      public void sendMessage( int priortiy, String subject, String content ) throws ModelException
      {
         throw new UnsupportedOperationException();

      }

      public IMessage[] getMessages() throws ModelException
      {
         throw new UnsupportedOperationException();
      }

      public String getEncryptedPassword() throws ModelException
      {
         throw new UnsupportedOperationException();
      }

      public void setEncryptedPassword( String encPass ) throws ModelException
      {
         throw new UnsupportedOperationException();
      }
   }

   public IReview[] getReviews()
   {
      throw new UnsupportedOperationException();
   }

   public void addReview( IReview review )
   {
      throw new UnsupportedOperationException();
   }

   public void removeReview( IReview review )
   {
      throw new UnsupportedOperationException();
   }

   public void sendMessage( int priortiy, String subject, String content ) throws ModelException
   {
      throw new UnsupportedOperationException();
   }

   public IMessage[] getMessages() throws ModelException
   {
      throw new UnsupportedOperationException();
   }

   /**
    * Accepts any text. The value is checked only when ImportUsersCall.createUser reads it.
    */
   public void setType( String type )
   {
      this.type = type;
   }

   /**
    * Hashes with SHA-256 the UTF-8 bytes of the name followed directly by those of the password,
    * and returns the 32-byte digest as 64 lowercase hex characters. Example: name "editor" with
    * password "pw" digests the bytes of "editorpw". If the algorithm or the encoding is
    * unavailable, it logs the error and returns the password unchanged.
    */
   private String createHashedPassword( String aPassword )
   {
      try
      {
         MessageDigest md = MessageDigest.getInstance( "SHA-256" );
         md.update( getName().getBytes( "UTF-8" ) );
         md.update( aPassword.getBytes( "UTF-8" ) );
         byte[] digest = md.digest();
         return new String( Hex.encodeHex( digest ) );
      }
      catch ( NoSuchAlgorithmException e )
      {
         getLog().error( this, "createHashedPassword()", e );
      }
      catch ( UnsupportedEncodingException e )
      {
         getLog().error( this, "createHashedPassword()", e );
      }
      return aPassword;
   }

   private static ILog getLog()
   {
      return UserExportPlugin.getInstance().getLog();
   }

}
