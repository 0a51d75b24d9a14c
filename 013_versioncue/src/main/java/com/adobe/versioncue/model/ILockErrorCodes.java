package com.adobe.versioncue.model;

/**
 * Identifies error codes common to locking APIs.
 */
public interface ILockErrorCodes
{
    /**
     * The scope of a sharable lock is not supported.
     */
    public final static int LOCK_SHARED_SCOPE_UNSUPPORTED = 1200;

    /**
     * A lock attempt failed because the parent of the given asset was locked.
     */
    public final static int LOCK_PARENT_LOCK_CONFLICT = 1205;

    /**
     * A lock attempt failed because the asset was locked.
     */
    public final static int LOCK_ASSET_LOCK_CONFLICT = 1210;

    /**
     * A lock attempt failed because a child of the given asset was locked.
     */
    public final static int LOCK_CHILD_LOCK_CONFLICT = 1215;

    /**
     * An unlock attempt failed because the asset was not locked.
     */
    public final static int UNLOCK_TRY_UNLOCK_NOT_LOCKED = 1220;

    /**
     * The lock on the given asset could not be unlocked because the uuid
     * identifying the lock was invalid.
     */
    public final static int UNLOCK_INVALID_UUID = 1225;
}
