/*
 * Adds the role named in the element's text to the UserAssignment on top of the stack, but skips
 * the plain User role for a user who already has the admin role.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.UserAssignment;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.apache.commons.digester.Rule;

/**
 * Add a role assignment to the digester's current role assignment element.
 * 
 */
public class SetAssignedRolesRule extends Rule {

    public void body(@SuppressWarnings("unused") String namespace, @SuppressWarnings("unused") String element,
    		String roleName) throws Exception {

        assert element != null : "element != null";
        assert roleName != null : "roleName != null";

        Object object = getDigester().peek();
        // When the top is not a UserAssignment, for example because assignments are not being
        // restored, the role is ignored.
        if (!(object instanceof UserAssignment))
            return;

        UserAssignment assignment = (UserAssignment) object;
        IUser user = assignment.getUser();
        if (roleName.equals("User") && user.hasAdminRole())
            return;

        assignment.addRoleName(roleName);
    }

}
