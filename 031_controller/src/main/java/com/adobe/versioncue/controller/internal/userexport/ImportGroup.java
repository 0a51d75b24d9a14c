/*
 * Holds a group as read from an export file: its name, comment, member names and parsed
 * permissions. It implements IGroup, but only the getters and setters for these values work; all
 * the other IGroup methods here, such as user lists, identifiers, modifiability and messaging,
 * throw UnsupportedOperationException.
 */
package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.controller.userexport.PermissionHelper;
import com.adobe.versioncue.internal.model.acl.AccessControlNode;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;

import java.util.HashSet;
import java.util.Set;

public class ImportGroup implements IGroup
{
    private String name = "";
    private String comment = "";
    /**
     * Members are kept as user names, not IUser objects, and adding the same name twice has no
     * effect.
     */
    private Set<String> members = new HashSet<String>();
    /**
     * Starts as an empty array so getPermissions never returns null, even when no permission
     * string was given.
     */
    private AccessControlNode[] permissions = new AccessControlNode[0];

    public void addMember(String member)
    {
        members.add(member);
    }

    public boolean hasMember(String member)
    {
        return members.contains(member);
    }

    public void addUser(IUser user)
    {
        // Members can only be added by name, through addMember.
        throw new UnsupportedOperationException();
    }

    public String getComment()
    {
        return comment;
    }

    public IUser[] getUsers()
    {
        throw new UnsupportedOperationException();
    }

    public void removeUser(IUser user)
    {
        throw new UnsupportedOperationException();
    }

    public void sendMessage(int priority, String subject, String content)
    {
        throw new UnsupportedOperationException();
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public SecurityIdentifier getSecurityIdentifier()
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

    public boolean isInternal()
    {
        throw new UnsupportedOperationException();
    }

    public boolean isModifiable()
    {
        throw new UnsupportedOperationException();
    }

    public void setModifiable(boolean modifiable)
    {
        throw new UnsupportedOperationException();
    }

    public void setPermissionsStr(String strPermissions)
    {
        // A null or empty string leaves the current permissions as they are, which is the empty
        // array unless they were set before.
        if(strPermissions == null || strPermissions.length() == 0)
        {
            return;
        }
        permissions = PermissionHelper.parsePermissions(null, strPermissions);
    }

    public AccessControlNode[] getPermissions()
    {
        // Returns the field itself, so changes to its elements affect this group.
        return permissions;
    }

    @Override
    public String toString()
    {
        // Gives just the name, so a group placed in a message or log shows as its name.
        return name;
    }
}
