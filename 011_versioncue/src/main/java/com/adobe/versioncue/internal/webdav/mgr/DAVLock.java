/*
 * Wraps a single LockToken so a lock identity can be carried wherever an ILock is expected. Only
 * the token's getter and setter work. Clone, getGlobalID and getId return null, and every other
 * ILock method throws UnsupportedOperationException with no message.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import java.util.Date;

/**
 * A lock on an asset.
 *
 *
 */
public class DAVLock implements ILock {

    /**
     * The object's only state; it is null if the constructor or setIdent was given null.
     */
    private LockToken lockIdent;

    /**
     * Stores the token exactly as given, with no check for null.
     */
    public DAVLock(LockToken lockIdent) {
        this.lockIdent = lockIdent;
    }

    public void setIdent(LockToken lockIdent) {
        this.lockIdent = lockIdent;
    }

    public LockToken getIdent() {
        return this.lockIdent;
    }

    /**
     * Asset identity, owner, scope, depth, timeout, comment and modifiability are not held, so
     * each of those accessors throws.
     */
    public void setAssetIdentity(IAssetIdentity assetIdentity) {
        throw new UnsupportedOperationException();
    }

    public IAssetIdentity getAssetIdentity() {
        throw new UnsupportedOperationException();
    }

    public void setOwner(IUser user) {
        throw new UnsupportedOperationException();
    }

    public IUser getOwner() {
        throw new UnsupportedOperationException();
    }

    public void setScopeExclusive() {
        throw new UnsupportedOperationException();
    }

    public void setScopeShared() {
        throw new UnsupportedOperationException();
    }

    public int getScope() {
        throw new UnsupportedOperationException();
    }

    public void setDepthSelf() {
        throw new UnsupportedOperationException();
    }

    public void setDepthDirectDescendants() {
        throw new UnsupportedOperationException();
    }

    public void setDepthAllDescendants() {
        throw new UnsupportedOperationException();
    }

    public int getDepth() {
        throw new UnsupportedOperationException();
    }

    public long getTimeoutRel() {
        throw new UnsupportedOperationException();
    }

    public Date getTimeoutAbs() {
        throw new UnsupportedOperationException();
    }

    public void setTimeOutAbs(Date timeout) {
        throw new UnsupportedOperationException();
    }

    public void setTimeOutRel(long milliSecsFromNow) {
        throw new UnsupportedOperationException();
    }

    public void setupTimeOut(long milliSecsFromNow) {
        throw new UnsupportedOperationException();
    }

    public boolean isExpired() {
        throw new UnsupportedOperationException();
    }

    public String getOwnerComment() {
        throw new UnsupportedOperationException();
    }

    public void setOwnerComment(String comment) {
        throw new UnsupportedOperationException();
    }

    public boolean isModifiable() {
        throw new UnsupportedOperationException();
    }

    public void setModifiable(boolean modifiable) {
        throw new UnsupportedOperationException();
    }

    public boolean isInternal() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null instead of a copy, so callers must not rely on clone to duplicate the token.
     */
    public Object clone() {
        return null;
    }

    public String getGlobalID() {
        return null;
    }

    /**
     * No database id or global id exists, so both return null.
     */
    public Integer getId() {
        return null;
    }

    public String getMD5Sum() {
        throw new UnsupportedOperationException();
    }

}
