/*
 * Pairs one user with the role names assigned to them; the HashSet drops duplicate names.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.dataobjects;

import com.adobe.versioncue.model.accesscontrol.IUser;

import java.util.HashSet;
import java.util.Set;

public class UserAssignment
{

    private final IUser user;
    private final Set roleNames;
    
    public UserAssignment(IUser theUser)
    {
        user = theUser;
        roleNames = new HashSet();
    }
    
    public void addRoleName(String roleName)
    {
        assert roleName != null : "roleName != null";
        roleNames.add(roleName);
    }

    public IUser getUser()
    {
        return user;
    }

    public String[] getRoleNames()
    {
        // Returns a new array on each call, in no fixed order.
        return (String[])roleNames.toArray(new String[roleNames.size()]);
    }
    
}
