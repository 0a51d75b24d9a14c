/*
 * Carries the arguments of a project copy call: the source project's identity, the name for the
 * copy, and the custom parameter handed to the base class. validate checks both values through
 * CallContract. getNamespaces derives a one-element namespace array from the identity, so it needs
 * a non-null identity.
 */
package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

public class CopyParameter extends AbstractControllerParameter implements
        IControllerParameter {

    private IProjectIdentity projectIdentity = null;
    private final String copyName;

    /**
     * Constructor
     * 
     * @param identity
     * @param copyName
     * @param customParameter
     */
    public CopyParameter(IProjectIdentity identity, String copyName,
            ICustomParameter customParameter) {
        super(customParameter);
        this.projectIdentity = identity;
        this.copyName = copyName;
    }

    /**
     * Returns the projectIdentity
     * 
     * @return projectIdentity
     */
    public IProjectIdentity getProjectIdentity() {
        return this.projectIdentity;
    }

    /**
     * Returns the copyName
     * 
     * @return copyName
     */
    public String getCopyName() {
        return this.copyName;
    }

    /**
     * Builds a new one-element array from the identity's namespace on each call; a null identity
     * throws NullPointerException here.
     */
    public String[] getNamespaces() {
        return new String[] { projectIdentity.getNamespace() };
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
        // The copy name is checked with the asset-name rule, not only for null.
        CallContract.validateAssetName(copyName, "copyName");
    }

}
