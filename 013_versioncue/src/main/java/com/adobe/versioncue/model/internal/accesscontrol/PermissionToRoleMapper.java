/*
 * Collects the roles implied by allowed permissions while an access-control structure is visited.
 * visit limits the walk to the given security identifiers, each announceAllow adds the role that
 * its permission maps to, and the set drops repeats. getRoles reads the result after the visit.
 */
package com.adobe.versioncue.model.internal.accesscontrol;

import com.adobe.versioncue.internal.model.acl.AccessControlVisitorAdapter;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

public class PermissionToRoleMapper extends AccessControlVisitorAdapter {
	
	private final HashSet/*<IRole>*/ roleSet = new HashSet/*<IRole>*/();
	private Set /*<SecurityIdentifier>*/ identifierSet;
	
	public PermissionToRoleMapper( Set /*<SecurityIdentifier>*/ theSecurityIdentifiers ) {
		// The caller's set is held by reference, so later changes to it affect which identifiers
		// visit accepts.
		identifierSet = theSecurityIdentifiers;
	}

	public boolean visit( SecurityIdentifier theSecurityIdentifier ) {
		return identifierSet.contains( theSecurityIdentifier );
	}

	public void announceAllow( SecurityIdentifier theSecurityIdentifier, Permission thePermission ) throws InvocationTargetException {
		try {

			// READ, WRITE and DELETE all map to "User"; any permission not listed here adds no
			// role.
			if( thePermission == Permission.READ ) {
				roleSet.add( RoleFactory.findByName( "User" ) );

			} else if( thePermission == Permission.WRITE ) {
				roleSet.add( RoleFactory.findByName( "User" ) );

			} else if( thePermission == Permission.DELETE ) {
				roleSet.add( RoleFactory.findByName( "User" ) );

			} else if( thePermission == Permission.ADMINISTER_PROJECT ) {
				roleSet.add( RoleFactory.findByName( "Project Administrator" ) );

			} else if( thePermission == Permission.PUBLISH ) {
				roleSet.add( RoleFactory.findByName( "Publisher" ) );

			} else if( thePermission == Permission.INITIATE_REVIEW ) {
				roleSet.add( RoleFactory.findByName( "Review Initiator" ) );
			} 

		} catch( ModelException e ) {
			// The declared InvocationTargetException carries the lookup's ModelException as its
			// cause, and any roles already added stay in the set.
			throw new InvocationTargetException( e );
		}
	}

	public IRole[] getRoles() {
		return (IRole[])roleSet.toArray( new IRole[roleSet.size()] );
	}
	
}
