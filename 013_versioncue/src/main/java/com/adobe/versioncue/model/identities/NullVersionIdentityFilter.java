/*
 * Supplies a version identity filter that returns the given version unchanged and ignores the
 * identity.
 */
package com.adobe.versioncue.model.identities;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;

/**
 * Helper class performing no filtering what-so-ever.
 */
public final class NullVersionIdentityFilter implements IVersionIdentityFilter {

    /**
     * {@inheritDoc}
     */
    public IVersion filter(@SuppressWarnings("unused") final IVersionIdentity versionIdentity, final IVersion version) throws ModelException {
        // A null version is returned as null.
        return version;
    }

}
