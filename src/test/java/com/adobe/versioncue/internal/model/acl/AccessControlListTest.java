/*
 * Grants one user identifier an allow entry and a deny entry, removes only the deny entry, and
 * checks that the allow entry and its permission are left.
 */
package com.adobe.versioncue.internal.model.acl;

import static org.junit.Assert.assertEquals;

import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;

import org.junit.Test;

public class AccessControlListTest
{
	@Test
	public void removingTheDenyNodeKeepsTheAllowNodeOfTheSameIdentifier()
	{
		// Both grants below use this identifier, so the two entries differ only in modifier and
		// permission.
		SecurityIdentifier user = new SecurityIdentifier(SecurityIdentifier.TYPE_USER, 7);
		AccessControlList acl = new AccessControlList(null);
		acl.grant(user, PermissionModifier.ALLOW, PermissionScope.SELF, new PermissionSet(Permission.READ));
		acl.grant(user, PermissionModifier.DENY, PermissionScope.SELF, new PermissionSet(Permission.WRITE));

		AccessControlNode deny = null;
		// The deny entry is picked by its modifier, not by its position, so the test does not
		// depend on the order getAccessControlNodes returns.
		for (AccessControlNode node : acl.getAccessControlNodes())
		{
			if (node.getPermissionModifier() == PermissionModifier.DENY)
			{
				deny = node;
			}
		}
		acl.remove(deny);

		assertEquals(new PermissionSet(Permission.READ),
				acl.getPermissions(user, PermissionModifier.ALLOW, PermissionScope.SELF));
		// One node left shows that the removal took out the deny entry alone.
		assertEquals(1, acl.getAccessControlNodes().length);
	}
}
