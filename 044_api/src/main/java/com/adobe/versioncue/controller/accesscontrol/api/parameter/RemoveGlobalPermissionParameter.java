package com.adobe.versioncue.controller.accesscontrol.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Parameter for removePermission call.
 * 
 * 
 */
public class RemoveGlobalPermissionParameter extends AbstractControllerParameter implements IControllerParameter,
        IListParameter {

    /**
     * These fields are not final, but no method here changes them, so they keep the constructor's
     * values.
     */
    private IAssetIdentity     assetIdentity;

    private SecurityIdentifier identifier;

    private PermissionScope    scope;

    private PermissionSet      permissions;

    /**
     * Internal Constructor
     * 
     * 
     * @param assetIdentity
     *              the assset identity
     * @param identifier
     *              the security identifier (user/group) from which permission is to be removed
     * @param scope
     *              the permission scope to be used
     * @param permissions
     *              the permissions to be removed
     * @param customParameter
     *              the custom parameter
     */
    public RemoveGlobalPermissionParameter(IAssetIdentity assetIdentity, SecurityIdentifier identifier,
            PermissionScope scope, PermissionSet permissions, ICustomParameter customParameter) {
        // Values are stored without checks or copies. Nulls are caught only by validate.
        super(customParameter);
        this.assetIdentity = assetIdentity;
        this.identifier = identifier;
        this.scope = scope;
        this.permissions = permissions;
    }

    /**
     * The asset identity serves as the payload, so this and getAssetIdentity return the same
     * object.
     */
    public Object getPayload() {
        return this.assetIdentity;
    }

    /**
     * All four values must be non-null, checked in constructor order. There is no modifier here,
     * and the permission set's contents are not examined.
     */
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
        CallContract.checkNotNull(this.identifier, "identifier");
        CallContract.checkNotNull(this.scope, "scope");
        CallContract.checkNotNull(this.permissions, "permissions");
    }

    /**
     * Returns a fresh array on every call, so changing it does not affect later calls.
     */
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    /**
     * @return
     *          the asset identity from which the permissions are to be removed
     */
    public IAssetIdentity getAssetIdentity() {
        return this.assetIdentity;
    }

    /**
     * @return
     *          the User or Group from which permission is to be removed
     */
    public SecurityIdentifier getIdentifier() {
        return this.identifier;
    }

    /**
     * @return
     *          the permissions to be removed
     */
    public PermissionSet getPermissions() {
        return this.permissions;
    }

    /**
     * @return
     *          the permission scope which is used
     */
    public PermissionScope getScope() {
        return this.scope;
    }

}
