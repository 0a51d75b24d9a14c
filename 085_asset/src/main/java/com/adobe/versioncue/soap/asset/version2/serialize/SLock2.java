/*
 * Holds the state of a lock: its timeout, owner and owner comment, type, scope, identification and
 * depth, on top of the status fields inherited from SSerializableStatus2. Every setter stores its
 * value as given, with no range or value checks.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

public class SLock2 extends SSerializableStatus2 implements ISLock2 {

    /**
     * Stored as given; this class applies no unit or range to it.
     */
    private long timeout;
    private String ownercomment;
    private ISUser2 owner;
    private String locktype;
    private String lockscope;
    private String identification;
    private int depth;

    /**
     * Reference values for locktype and lockscope; setLocktype and setLockscope do not enforce
     * them, so any string, including null, is stored.
     */
    public static final String TYPE_WRITE = "write";
    public static final String SCOPE_SHARED = "shared";
    public static final String SCOPE_EXCLUSIVE = "exclusive";

    public long getTimeout() {
        return this.timeout;
    }

    public void setTimeout(long newTimeout) {
        this.timeout = newTimeout;
    }

    public String getOwnercomment() {
        return this.ownercomment;
    }

    public void setOwnercomment(String newOwnercomment) {
        this.ownercomment = newOwnercomment;
    }

    public ISUser2 getOwner() {
        return this.owner;
    }

    public void setOwner(ISUser2 newOwner) {
        this.owner = newOwner;
    }

    public String getLocktype() {
        return this.locktype;
    }

    public void setLocktype(String newLocktype) {
        this.locktype = newLocktype;
    }

    public String getLockscope() {
        return this.lockscope;
    }

    public void setLockscope(String newLockscope) {
        this.lockscope = newLockscope;
    }

    public String getIdentification() {
        return this.identification;
    }

    public void setIdentification(String newIdentification) {
        this.identification = newIdentification;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setDepth(int newDepth) {
        this.depth = newDepth;
    }

}
