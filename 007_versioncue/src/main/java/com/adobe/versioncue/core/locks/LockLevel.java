package com.adobe.versioncue.core.locks;

/**
 * Types of locks available for resources.
 */
public enum LockLevel {
    /**
     * Allow other owners to hold shared locks at the same time.
     * <p>
     * This type of lock will be granted when all other existing locks are
     * <i>shared</i>.
     */
    SHARED,

    /**
     * Exclude other owners.
     * <p>
     * This type of lock will be granted when no other locks exist.
     */
    EXCLUSIVE;
}
