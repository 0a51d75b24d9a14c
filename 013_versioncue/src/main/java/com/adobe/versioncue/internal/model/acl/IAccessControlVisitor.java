package com.adobe.versioncue.internal.model.acl;

import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;

import java.lang.reflect.InvocationTargetException;

/**
 * Receives callbacks while walking access control lists: each list, each security identifier, and
 * the permissions allowed or denied to it. A false return from visit asks the walker to stop
 * processing.
 */
public interface IAccessControlVisitor
{

	/**
	 * Called to announce each AccessControlList (ACL).
	 *
	 * @param acl ACL to process.
	 * @return whether to continue processing.
	 */
	boolean visit(AccessControlList acl);

	/**
	 * Called to announce each security identifier.
	 *
	 * @param trustee security identifier to process.
	 * @return whether to continue processing.
	 */
	boolean visit(SecurityIdentifier trustee);

	/**
	 * Announces a permission allowed to a security identifier.
	 *
	 * @param sid security identifier
	 * @param p allowed permission
	 * @throws InvocationTargetException
	 */
	void announceAllow(SecurityIdentifier sid, Permission p) throws InvocationTargetException;

	/**
	 * Announces a permission denied to a security identifier.
	 *
	 * @param sid security identifier
	 * @param p denied permission
	 * @throws InvocationTargetException
	 */
	void announceDeny(SecurityIdentifier sid, Permission p) throws InvocationTargetException;
}
