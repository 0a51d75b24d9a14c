/*
 * Removes permissions for one identifier and scope from an asset's access control list, guarded by
 * a right on the asset's project. A parameter is first checked for null and validated. The asset
 * is then resolved and the project right is checked. The permissions are revoked under both ALLOW
 * and DENY before the list is written back through AccessControlFactory. The result must be null,
 * and an event carrying the parameter is created for the change.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemovePermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.events.RemovePermissionEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Removes a permission from an object. Both allow and deny
 * permissions for the given scope will be removed.
 * 
 */
public class RemovePermissionCall extends
        UserControllerCall<RemovePermissionParameter> {
    /**
     * The final false marks the call as writing, not read-only; the first string names the
     * function right.
     */
    public RemovePermissionCall() {
        super("accessRemovePermission", //$NON-NLS-1$
                "com.adobe.versioncue.controller.accesscontrol." + //$NON-NLS-1$
                        "fktname_removePermission", //$NON-NLS-1$
                false);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor,
                                 RemovePermissionParameter param)
            throws VersionCueException {
        IAsset asset =
                IdentityResolver.resolve(param.getAssetIdentity());
        // The right is checked against the asset's own project, so the asset must be resolved
        // first; the check still comes before the list is fetched or changed.
        checkProjectFunctionRight(asset.getProject());
        AccessControlList accessControlList =
                AccessControlFactory.getAccessControlList(asset);
        // Both modifiers are revoked for the same identifier, scope and permissions, so an entry
        // goes away whether it was an allow or a deny.
        accessControlList.revoke(param.getIdentifier(),
                                 PermissionModifier.ALLOW,
                                 param.getScope(),
                                 param.getPermissions());
        accessControlList.revoke(param.getIdentifier(),
                                 PermissionModifier.DENY,
                                 param.getScope(),
                                 param.getPermissions());
        // Without this write-back the factory is never given the list that the two revocations
        // changed.
        AccessControlFactory.setAccessControlList(accessControlList);
        return null;
    }

    @Override
    protected void preCondition(RemovePermissionParameter parameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        // Only null is accepted, matching the single return value of executeItem.
        CallContract.checkTrue(result == null, "Result should be null");
    }

    @Override
    protected Event createEvent(RemovePermissionParameter parameter) {
        return new RemovePermissionEvent("accessRemovePermission", parameter); //$NON-NLS-1$
    }
}
