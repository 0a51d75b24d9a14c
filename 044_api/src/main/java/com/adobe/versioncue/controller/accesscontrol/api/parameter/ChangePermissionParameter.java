package com.adobe.versioncue.controller.accesscontrol.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Parameter for the changePermission call.
 * 
 * 
 */
public class ChangePermissionParameter extends AbstractControllerParameter implements IControllerParameter,
        IListParameter {

    /**
     * These fields are not final, but no method here changes them, so they keep the constructor's
     * values for the object's life.
     */
    private IAssetIdentity     assetIdentity;

    private SecurityIdentifier identifier;

    private PermissionModifier modifier;

    private PermissionScope    scope;

    private PermissionSet      permissions;

    /**
     * Internal Constructor
     * 
     * @param assetIdentity
     *              the assset identity
     * @param identifier
     *              the security identifier (user/group) to whom permission is to be changed
     * @param modifier
     *              the permission modifier to be used
     * @param scope
     *              the permission scope to be used
     * @param permissions
     *              the permissions to be changed
     * @param customParameter
     *              the custom parameter
     */
    public ChangePermissionParameter(IAssetIdentity assetIdentity, SecurityIdentifier identifier,
            PermissionModifier modifier, PermissionScope scope, PermissionSet permissions,
            ICustomParameter customParameter) {
        // Values are stored without checks or copies. Nulls are accepted here and caught only by
        // validate.
        super(customParameter);
        this.assetIdentity = assetIdentity;
        this.identifier = identifier;
        this.modifier = modifier;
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
     * All five values must be non-null. They are checked in constructor order, from asset identity
     * to permissions. The contents of the permission set are not examined.
     */
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
        CallContract.checkNotNull(this.identifier, "identifier");
        CallContract.checkNotNull(this.modifier, "modifier");
        CallContract.checkNotNull(this.scope, "scope");
        CallContract.checkNotNull(this.permissions, "permissions");
    }

    /**
     * Returns a fresh array on every call, so a caller changing it does not affect later calls.
     */
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    /**
     * @return
     *          the asset identity in which the permissions are to be changed
     */
    public IAssetIdentity getAssetIdentity() {
        return this.assetIdentity;
    }

    /**
     * @return
     *          the SecurityIdentifier (user/group) to which permission is to be changed
     */
    public SecurityIdentifier getIdentifier() {
        return this.identifier;
    }

    /**
     * @return
     *          the permission modifier to be used
     */
    public PermissionModifier getModifier() {
        return this.modifier;
    }

    /**
     * @return
     *          the permissions to be changed
     */
    public PermissionSet getPermissions() {
        return this.permissions;
    }

    /**
     * @return
     *          the permission scope to be used
     */
    public PermissionScope getScope() {
        return this.scope;
    }

}
