/*
 * Removes permissions for one identifier and scope from an asset's access control list, under a
 * system-wide right instead of a project one. preCondition rejects a null parameter and runs its
 * own validation before anything runs. executeItem then resolves the asset, checks the right,
 * revokes the permissions under both modifiers and hands the list back to AccessControlFactory.
 * postCondition requires a null result, and createEvent builds the change event from the same
 * parameter.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveGlobalPermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.events.RemoveGlobalPermissionEvent;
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
public class RemoveGlobalPermissionCall extends
        UserControllerCall<RemoveGlobalPermissionParameter> {
    /**
     * Passes the function right name, the localization key for the function name, and false for
     * isReadOnly, because the call changes stored permissions.
     */
    public RemoveGlobalPermissionCall() {
        super("accessRemoveGlobalPermission", //$NON-NLS-1$
                "com.adobe.versioncue.controller.accesscontrol." + //$NON-NLS-1$
                        "fktname_removeGlobalPermission", //$NON-NLS-1$
                false);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor,
                                 RemoveGlobalPermissionParameter param)
            throws VersionCueException {
        IAsset asset = IdentityResolver.resolve(param.getAssetIdentity());
        // The right is checked after the asset is resolved but before the list is fetched or
        // changed, so a refused caller leaves the list as it was.
        checkSystemFunctionRight();
        AccessControlList accessControlList =
                AccessControlFactory.getAccessControlList(asset);
        // Revoking under ALLOW and then under DENY clears the entries whichever modifier they were
        // granted with; dropping either call would leave that kind in place.
        accessControlList.revoke(param.getIdentifier(),
                                 PermissionModifier.ALLOW,
                                 param.getScope(),
                                 param.getPermissions());
        accessControlList.revoke(param.getIdentifier(),
                                 PermissionModifier.DENY,
                                 param.getScope(),
                                 param.getPermissions());
        // Stores the modified list back; the revocations are applied to the fetched list, and this
        // call is what hands that list back to the factory.
        AccessControlFactory.setAccessControlList(accessControlList);
        return null;
    }

    @Override
    protected void preCondition(RemoveGlobalPermissionParameter parameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        // executeItem returns null on every path that does not throw, so any other result breaks
        // the contract.
        CallContract.checkTrue(result == null, "Result should be null");
    }

    @Override
    protected Event createEvent(RemoveGlobalPermissionParameter parameter) {
        return new RemoveGlobalPermissionEvent("accessRemoveGlobalPermission", parameter); //$NON-NLS-1$
    }
}
