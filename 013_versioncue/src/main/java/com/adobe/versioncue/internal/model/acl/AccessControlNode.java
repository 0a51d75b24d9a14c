/*
 * Holds one access entry: the permissions a security identifier is allowed or denied at one scope.
 * grant and revoke add and remove permissions one by one, and getPermissionSet hands out a new set
 * instead of the field. readExternal and writeExternal move the entry as single bytes: version 1,
 * modifier ordinal, scope ordinal, permission count, then each permission ordinal. The identifier
 * is not part of that layout; AccessControlList writes it once per entry and passes it to the
 * constructor.
 */
package com.adobe.versioncue.internal.model.acl;

import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

public final class AccessControlNode implements Externalizable
{
    private static final long serialVersionUID = 3089405324157660343L;

    /**
     * Starts empty; readExternal adds to it, so it expects a newly constructed node.
     */
    private PermissionSet permissionSet;
    private PermissionModifier permissionModifier;
    private PermissionScope permissionScope;
    private SecurityIdentifier securityIdentifier;

    public AccessControlNode(SecurityIdentifier si, PermissionModifier modifier, PermissionScope scope)
    {
        securityIdentifier = si;
        permissionSet = new PermissionSet();
        permissionModifier = modifier;
        permissionScope = scope;
    }

    public AccessControlNode(SecurityIdentifier si)
    {
        // Defaults to ALLOW and ALL_DESCENDANTS; AccessControlList.readExternal uses this
        // constructor and then overwrites both from the stream.
        this(si, PermissionModifier.ALLOW, PermissionScope.ALL_DESCENDANTS);
    }

    public void grant(PermissionSet permissions)
    {
        for (Iterator it = permissions.iterator(); it.hasNext();)
        {
            permissionSet.add((Permission) it.next());
        }
    }

    public void revoke(PermissionSet permissions)
    {
        for (Iterator it = permissions.iterator(); it.hasNext();)
        {
            permissionSet.remove((Permission) it.next());
        }
    }

    public PermissionSet getPermissionSet()
    {
        // Returns a new PermissionSet built from the field, which callers such as
        // AccessControlList.add then modify.
        return new PermissionSet(permissionSet);
    }

    public PermissionModifier getPermissionModifier()
    {
        return permissionModifier;
    }
    public PermissionScope getPermissionScope()
    {
        return permissionScope;
    }

    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof AccessControlNode)) return false;

        AccessControlNode otherNode = (AccessControlNode) obj;
        // The security identifier is not compared; nodes for different identifiers with the same
        // modifier, scope and permissions are equal.
        return (permissionSet.equals(otherNode.permissionSet)
                && permissionModifier.equals(otherNode.permissionModifier) && permissionScope
                .equals(otherNode.permissionScope));
    }

    public int hashCode()
    {
        // Uses only the permission set, which equal nodes share, so it agrees with equals.
        return permissionSet.hashCode();
    }

    public String toString()
    {
        return permissionModifier.toString() + ' ' + permissionSet.toString() + " for "
                + permissionScope.toString();
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Version byte; its value is not checked.
        in.readByte();

        permissionModifier = PermissionModifier.valueOf(in.readByte());
        permissionScope = PermissionScope.valueOf(in.readByte());

        int setSize = in.readByte();
        for (int i = 0; i < setSize; i++)
        {
            permissionSet.add(Permission.valueOf(in.readByte()));
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(1);

        out.writeByte(permissionModifier.getOrdinal());
        out.writeByte(permissionScope.getOrdinal());

        out.writeByte(permissionSet.size());
        for (Iterator it = permissionSet.iterator(); it.hasNext();)
        {
            Permission permission = (Permission) it.next();
            out.writeByte(permission.getOrdinal());
        }       
    }

    public SecurityIdentifier getSecurityIdentifier()
    {
        return securityIdentifier;
    }

    void setSecurityIdentifier(SecurityIdentifier newSecurityIdentifier)
    {
        securityIdentifier = newSecurityIdentifier;
    }
}
