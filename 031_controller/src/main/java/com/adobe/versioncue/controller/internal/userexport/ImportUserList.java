/*
 * Collects the users and groups read from one export, together with the export's uuid, info, date
 * and version. It then links each user to the groups that list that user as a member. applyGroups
 * must run after all users and groups have been added, because it sees only what both lists hold
 * at that time.
 */
package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.model.accesscontrol.IUser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImportUserList
{

   /**
    * Keeps insertion order, and getUsers returns the users in that order as IUser.
    */
   private List<ImportUser>  users   = new ArrayList<ImportUser>();
   private String            uuid;

   private String            info;
   private String            dateStr;
   private String            version;

   private List<ImportGroup> groups  = new ArrayList<ImportGroup>();

   public void setUuid( String uuid )
   {
      this.uuid = uuid;
   }

   public void addUser( ImportUser user )
   {
      this.users.add( user );
   }

   public IUser[] getUsers()
   {
      return users.toArray( new IUser[users.size()] );
   }

   /**
    * getUsers never returns null, so this is always the number of users added.
    */
   public int getUserCount()
   {
      return getUsers() != null ? getUsers().length : 0;
   }

   public void addGroup( ImportGroup group )
   {
      this.groups.add( group );
   }

   /**
    * Checks every user against every group by name, so the work grows with users times groups. A
    * user named in no group gets no groups.
    */
   public void applyGroups()
   {
      for ( ImportUser user : users )
      {
         for ( ImportGroup group : groups )
         {
            if ( group.hasMember( user.getName() ) )
            {
               user.addImportGroup( group );
            }
         }
      }
   }

   public String getInfo()
   {
      return info;
   }

   public void setInfo( String info )
   {
      this.info = info;
   }

   public String getUuid()
   {
      return uuid;
   }

   public Date getDate()
   {
      if ( dateStr == null )
      {
         return null;
      }
      try
      {
         // Uses the same shared format as ImportUser. Unset or unparsable text yields null.
         return ImportUser.DATE_FORMAT_ISO.parse( dateStr );
      }
      catch ( ParseException e )
      {
         return null;
      }
   }

   public void setDateStr( String dateStr )
   {
      this.dateStr = dateStr;
   }

   public String getVersion()
   {
      return version;
   }

   public void setVersion( String string )
   {
      this.version = string;
   }

   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append( "ImportUser { info = " ).append( info );
      sb.append( ", dateStr = " ).append( dateStr );
      sb.append( ", uuid = " ).append( uuid );
      sb.append( ", version = " ).append( version );
      sb.append( ", users = " ).append( users ).append( " }" );
      return sb.toString();
   }

}
