/*
 * Carries the arguments for finding projects by user: the user, the namespace prefixes to search,
 * and whether unshared projects are included. The constructors chain from two to three to four
 * arguments, defaulting the namespaces to the single entry "com.adobe.versioncue" and
 * includeUnshared to false, so every instance is built by the four-argument constructor. All
 * fields are final, and validate checks the user and the namespace array for null.
 */
package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * Controller parameter
 */
public final class FindByUserParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IUser    user;
    private final String[] namespaces;
    /**
     * False unless the four-argument constructor is called directly with true.
     */
    private final boolean  includeUnshared;

    /**
     * Constructor
     * 
     * @param user
     * @param customParams
     */
    public FindByUserParameter(IUser user, ICustomParameter customParams) {
        this(user, new String[] { "com.adobe.versioncue" }, customParams);
    }

    /**
     * Constructor
     * 
     * @param user
     * @param namespaces Namespace prefix
     * @param customParams
     */
    public FindByUserParameter(IUser user, String[] namespaces, ICustomParameter customParams) {
        this(user, namespaces, false, customParams);
    }

    /**
     * Constructor
     * 
     * @param user
     * @param namespaces Namespace prefix
     * @param includeUnshared
     * @param customParams
     */
    public FindByUserParameter(IUser user, String[] namespaces, boolean includeUnshared, ICustomParameter customParams) {

        super(customParams);
        this.user = user;
        // The caller's array is stored without copying, and getNamespaces returns that same array.
        this.namespaces = namespaces;
        this.includeUnshared = includeUnshared;
    }

    /**
     * Getter for user
     * 
     * @return IUser
     */
    public IUser getUser() {

        return this.user;
    }

    /**
     * @see IControllerParameter#validate()
     */
    @Override
    public void validate() throws IllegalArgumentException {

        // The user is checked before the namespaces, so when both are null the check on the user
        // comes first.
        CallContract.checkNotNull(user, "user");
        CallContract.checkNotNull(namespaces, "namespaces");
    }

    /**
     * @see IControllerParameter#getNamespaces()
     * @return String[]
     */
    @Override
    public String[] getNamespaces() {
        return this.namespaces;
    }

    public boolean getIncludeUnshared() {
        return this.includeUnshared;
    }

}
