/*
 * Immutable wrapper around a lock token string, with a shared NULL instance standing for the
 * absence of a token.
 */
package com.adobe.versioncue.model.lock;

import com.adobe.versioncue.utils.uuid.UUID;

public final class LockToken {

    public static final LockToken NULL = new LockToken(null);

    private final String lockTokenString;

    /**
     * A null string always yields the shared NULL, so callers can test for it with ==.
     */
    public static LockToken valueOf(String pLockTokenString) {
        if (pLockTokenString == null) {
            return NULL;
        }

        return new LockToken(pLockTokenString);
    }

    public static LockToken valueOf(UUID uuid) {
        // null-safe
        return (uuid == null) ? NULL : new LockToken(uuid.toString());
    }

    private LockToken(String pLockTokenString) {
        lockTokenString = pLockTokenString;
    }

    @Override
    public String toString() {
        return (this == NULL ? null : lockTokenString);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LockToken)) {
            return false;
        }

        // Reached only for a different object, so NULL equals nothing but itself. A non-NULL token
        // compared with NULL gives false, because its string is compared with null.
        if (this == NULL) {
            return false;
        }

        return lockTokenString.equals(((LockToken) obj).lockTokenString);
    }

    @Override
    public int hashCode() {
        return (this == NULL ? 0 : lockTokenString.hashCode());
    }
}
