package com.adobe.versioncue.model.lock;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import java.util.Date;

/**
 * A lock on an asset identity, with an owner, scope, depth and expiry. Scope and depth are ints
 * drawn from the constants below.
 */
public interface ILock extends IModelObject {
    /**
     * Maximum supported timeout interval.
     */
    public static final int MAX_TIMEOUT_MS = 86400000;

    /**
     * Exclusive scope
     */
    public static final int SCOPE_EXCLUSIVE = 0;

    /**
     * Shared scope
     */
    public static final int SCOPE_SHARED = 1;

    /**
     * The lock applies to the asset on which it was applied.
     */
    public static final int DEPTH_SELF = 0;
    /**
     * The lock applies to the asset on which it was applied as well as
     * to all of its assets that are direct children of it (one level of
     * recursion).
     */
    public static final int DEPTH_DIRECTDESCENDANTS = 1;
    /**
     * The lock applies to the asset on which it was applied as well as
     * to all of its assets that are direct or transitive children of it.
     */
    public static final int DEPTH_ALLDESCENDANTS = Short.MAX_VALUE;

    /**
     * Timeout of 'infinity'.
     */
    public static final int TIMEOUT_INFINITE = -1;

    /**
     * The identifier token; LockToken.NULL represents a missing token.
     */
    public void setIdent(LockToken ident) throws ModelException;

    /**
     * @return Lock identifier token
     * @throws ModelException if there was an error.
     */
    public LockToken getIdent() throws ModelException;

    /**
     * Sets the {@link IAssetIdentity Asset Identity}
     * @param assetIdentity the asset identity 
     * @throws ModelException if there was an error.
     */
    public void setAssetIdentity(IAssetIdentity assetIdentity) throws ModelException;

    /**
     * @return the {@link IAssetIdentity Asset Identity} of the asset locked by this ILock object. 
     * @throws ModelException if there was an error.
     */
    public IAssetIdentity getAssetIdentity() throws ModelException;

    public void setOwner(IUser owner) throws ModelException;

    public IUser getOwner() throws ModelException;

    /**
     * Scope and depth are set only through these named setters. getScope and getDepth return the
     * matching constants.
     */
    public void setScopeExclusive() throws ModelException;
    
    public void setScopeShared() throws ModelException;
    
    public int getScope() throws ModelException;
    
    public void setDepthSelf() throws ModelException;
    
    public void setDepthDirectDescendants() throws ModelException;

    public void setDepthAllDescendants() throws ModelException;
    
    public int getDepth() throws ModelException;

    /**
     * Return the number of milliseconds from the current time that the lock
     * will timeout.
     * @return the number of milliseconds from the current time that the lock
     * will timeout.
     * @throws ModelException if there was an error.
     */
    public long getTimeoutRel() throws ModelException;
    
    /**
     * Get the date and time at which the lock will expire.
     * @return the date and time at which the lock will expire. 
     * @throws ModelException if there was an error.
     */
    public Date getTimeoutAbs() throws ModelException;

    /**
     * Set the time at which the lock expires using the absolute time when it
     * will expire.
     * 
     * @param timeoutAbs the <code>Date</code> when the lock is expected to expire.
     * @throws ModelException if there was an error.
     */
    public void setTimeOutAbs(Date timeoutAbs) throws ModelException;

    /**
     * Set the time at which the lock expire. The time to be set is
     * in milli seconds and is relative to <b>now</b>. 
     * The number of milliseconds passed in is added to the current time to
     * come up with the time at which the lock expire.
     * @param timeoutRel the time to be set in milli seconds.
     * @throws ModelException if there was an error.
     */
    public void setTimeOutRel(long timeoutRel) throws ModelException;

    /**
     * Takes a timeout in milliseconds; see MAX_TIMEOUT_MS and TIMEOUT_INFINITE for the bounding
     * and sentinel values.
     */
    public void setupTimeOut(long timeoutMs) throws ModelException;

    /**
     * Returns true if the lock has expired, false otherwise.
     *
     * @return true if the lock has expired, false otherwise.
     * @throws ModelException if there was an error.
     */
    public boolean isExpired() throws ModelException;

    public String getOwnerComment() throws ModelException;

    public void setOwnerComment(String ownerComment) throws ModelException;

    /**
     * A string generated from the resource and owner that can be used to see if a client has already acquired this lock
     *
     * @return a String containing the MD5 hex digest of the resource and owner
     * @throws ModelException if there was an error.
     */
    public String getMD5Sum() throws ModelException;
}
