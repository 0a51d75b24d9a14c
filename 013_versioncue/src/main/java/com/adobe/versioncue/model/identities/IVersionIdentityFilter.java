package com.adobe.versioncue.model.identities;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;

/**
 * An IVersionIdentityFilter can be used to filter a version resolved from an identity in order to perform a session
 * specific logic step on it.
 */
public interface IVersionIdentityFilter {

    /**
     * Create a version in the current session from the supplied object.
     * 
     * @return a version created in the current session
     * @param versionIdentity identity of the version to create
     * @param version object to be created
     * @throws ModelException if an exception occurs filtering the object
     */
    IVersion filter(final IVersionIdentity versionIdentity, final IVersion version) throws ModelException;
}
