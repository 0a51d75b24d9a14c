/*
 * Decides whether a user, or a single security identifier, holds every requested permission on an
 * asset, and throws AccessControlException otherwise. The asset's access control lists are fed to
 * an AccessControlEvaluator, and an anonymous visitor shapes the walk. It accepts only the chosen
 * identifiers, collects allowed permissions that were requested, and aborts on the first deny of a
 * requested permission. A check that finishes with any requested permission never allowed is also
 * denied, and a ModelException from any step is converted to an AccessControlException.
 */
package com.adobe.versioncue.controller.internal.accesscontrol.calls;

import com.adobe.versioncue.controller.accesscontrol.AccessControllerPlugin;
import com.adobe.versioncue.controller.accesscontrol.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.internal.model.acl.AccessControlEvaluator;
import com.adobe.versioncue.internal.model.acl.AccessControlIterator;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.internal.model.acl.AccessControlUtils;
import com.adobe.versioncue.internal.model.acl.IAccessControlVisitor;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class CheckUserAccessCall extends LightweightControllerCall {
	/**
	 * Returns null on success; a refusal is reported only by throwing.
	 */
	protected Object executeItem(IProgressMonitor monitor, IControllerParameter parameter) throws VersionCueException {
		final CheckUserAccessParameter parameter2 = (CheckUserAccessParameter) parameter;

		try {
			parameter2.validate();

			final IAsset asset = IdentityResolver.resolve(parameter2.getAssetIdentity());

			Iterator<AccessControlList> iterator = new AccessControlIterator(asset);

			AccessControlEvaluator evaluator = new AccessControlEvaluator(iterator, true);
			final PermissionSet requstedPermissions = parameter2.getPermissionSet();
			final PermissionSet collectedPermissions = new PermissionSet();
			// Holds either the one explicit identifier or all identifiers derived from the user,
			// so only their entries count.
			final Set<SecurityIdentifier> identifierSet = getSecurityIdentifiers(parameter2);
			
			try {
				evaluator.evaluate(new IAccessControlVisitor() {
					public boolean visit(SecurityIdentifier securityIdentifier) {
						return identifierSet.contains(securityIdentifier);
					}

					public boolean visit(AccessControlList list) {
						// The size test skips the containment check while too few permissions are
						// collected: requested {read, write} with {read} collected gives 1 < 2, so
						// it returns true.
						if (collectedPermissions.size() < requstedPermissions.size()) return true;
						return !collectedPermissions.contains(requstedPermissions);
					}

					// Denies on permissions that were not requested are ignored. A deny on a
					// requested one stops evaluation by throwing, wrapped because this method may
					// only throw InvocationTargetException; a ModelException from building the
					// message is wrapped the same way.
					public void announceDeny(SecurityIdentifier securityIdentifier, Permission permission) throws InvocationTargetException {
						if (!requstedPermissions.contains(permission)) return;
						try {
							Status status = createErrorStatus(parameter2.getUser(), asset.getName());
							status.setPayload(asset);
							throw new InvocationTargetException(new AccessControlException(status));
						} catch (ModelException e) {
							throw new InvocationTargetException(e);
						}
					}

					public void announceAllow(SecurityIdentifier securityIdentifier, Permission permission) {
						if (requstedPermissions.contains(permission)) {
							collectedPermissions.add(new Permission[] {permission});
						}
					}
				});
			} catch (InvocationTargetException e) {
				// AccessControlException is rethrown as is; any other cause is rethrown as
				// ModelException so the outer catch converts it.
				Throwable targetException = e.getCause();
				if (targetException instanceof AccessControlException) {
					throw (AccessControlException) targetException;
				}
				else throw (ModelException) targetException;
			}

			// No deny was met, but a requested permission that was never allowed still counts as a
			// refusal.
			if(!collectedPermissions.contains(requstedPermissions)) {
				Status status = createErrorStatus(parameter2.getUser(), asset.getName());
				status.setPayload(asset);
				throw new AccessControlException(status);
			}

			return null;
		} catch (ModelException e) {
			// Model failures are logged at debug level and rethrown with the original status.
			ILog log = AccessControllerPlugin.getInstance().getLog();
			log.debug(this, "Caught ModelException in AccessControl.checkUserAccess", e); //$NON-NLS-1$
			throw new AccessControlException(e.getStatus());
		}
	}

	/**
	 * An explicit identifier takes precedence; only when it is null are the user's identifiers
	 * looked up.
	 */
	private Set<SecurityIdentifier> getSecurityIdentifiers(CheckUserAccessParameter parameter) throws ModelException {
		SecurityIdentifier securityIdentifier = parameter.getSecurityIdentifier();
		if (securityIdentifier == null) return AccessControlUtils.getSecurityIdentifiers(parameter.getUser());
		HashSet<SecurityIdentifier> result = new HashSet<SecurityIdentifier>();
		result.add(securityIdentifier);
		return result;
	}

	private Status createErrorStatus(IUser user, String resource) throws ModelException {
		return new Status("com.adobe.versioncue.controller.accesscontrol", IStatus.ERROR, IMessageCodes.AccessDenied.CODE, AccessControllerPlugin //$NON-NLS-1$
				.localize(Context.currentContext(),
						IMessageCodes.AccessDenied.LOC_ID, new String[] { user != null ? user.getName() : "", resource })); //$NON-NLS-1$
	}
}
