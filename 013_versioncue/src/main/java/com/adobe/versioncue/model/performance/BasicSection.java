/*
 * Holds the basic data of one asset view as plain fields with setters and getters. The owner and
 * the lock can be held either as live model objects (IUser, ILock) or as the value types UserInfo
 * and LockInfo. getOwnerInfo and getLockInfo return the value type when one was set. Otherwise
 * they build it from the model object, and they return null when that object is missing or cannot
 * be read.
 */
package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.lock.ILock;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Contains the basic infos like creation date, owner, comment, etc
 *
 **/
public final class BasicSection
{
    private Integer parentId;
    private Date creationDate;
    private Date modificationDate;
    private int alternateCount;
    private boolean isPreferredAlternate;
    private IUser owner;
    private UserInfo ownerInfo;
    private String checkinComment;
    private BigDecimal contentSize;
    private String mimetype;
    private ILock lock;
    private LockInfo lockInfo;

    /**
     * Package-private, so only code in this package creates instances, which it then fills through
     * the setters.
     */
    BasicSection()
    {
    }

    public void setParentId(Integer parentId)
    {
        this.parentId = parentId;
    }

    public Integer getParentId()
    {
        return parentId;
    }

    public void setCreationDate(Date creationDate)
    {
        this.creationDate = creationDate;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    public void setModificationDate(Date modificationDate)
    {
        this.modificationDate = modificationDate;
    }

    public Date getModificationDate()
    {
        return modificationDate;
    }

    public void setAlternateCount(int alternateCount)
    {
        this.alternateCount = alternateCount;
    }

    public int getAlternateCount()
    {
        return alternateCount;
    }

    public void setPreferredAlternate(boolean isPreferredAlternate)
    {
        this.isPreferredAlternate = isPreferredAlternate;
    }

    public boolean isPreferredAlternate()
    {
        return isPreferredAlternate;
    }

    public void setOwnerInfo(UserInfo ownerInfo)
    {
        this.ownerInfo = ownerInfo;
    }

    /**
     * A UserInfo set through setOwnerInfo takes precedence over the IUser; without one, a new
     * UserInfo is built from the IUser on every call.
     */
    public UserInfo getOwnerInfo()
    {
        return this.ownerInfo != null ? this.ownerInfo : getConvertedOwner();
    }

    public void setCheckinComment(String checkinComment)
    {
        this.checkinComment = checkinComment;
    }

    public String getCheckinComment()
    {
        return checkinComment;
    }

    public void setContentSize(BigDecimal contentSize)
    {
        this.contentSize = contentSize;
    }

    public BigDecimal getContentSize()
    {
        return contentSize;
    }

    public void setMimeType(String mimetype)
    {
        this.mimetype = mimetype;
    }

    public String getMimetype()
    {
        return mimetype;
    }

    public void setLockInfo(LockInfo lockInfo)
    {
        this.lockInfo = lockInfo;
    }

    /**
     * Same precedence as getOwnerInfo: a stored LockInfo wins, otherwise one is converted from the
     * ILock anew on each call.
     */
    public LockInfo getLockInfo()
    {
        return this.lockInfo != null ? this.lockInfo : getConvertedLock();
    }

    public void setLock(ILock lock)
    {
        this.lock = lock;
    }

    public ILock getLock()
    {
        return lock;
    }

    public void setOwner(IUser owner)
    {
        this.owner = owner;
    }

    public IUser getOwner()
    {
        return owner;
    }

    /**
     * Returns null both when no ILock was set and when reading it throws ModelException.
     */
    private LockInfo getConvertedLock()
    {
        if (this.lock == null)
        {
            // the section did not contain the lock info
            return null;
        }
        try
        {
            // A lock without an owner still converts, carrying a null UserInfo.
            IUser user = this.lock.getOwner();
            UserInfo userInfo = null;
            if (user != null)
            {
                userInfo = new UserInfo(user.getId(), user.getGlobalID(), user.getName(), user.getDisplayname());
            }

            // The depth is mapped through LockInfo.Depth.valueOf, while the lock's token, owner
            // comment and relative timeout are passed straight through.
            return new LockInfo(LockInfo.Depth.valueOf(this.lock.getDepth()), this.lock.getIdent(), userInfo,
                this.lock.getOwnerComment(), this.lock.getTimeoutRel());
        }
        catch (ModelException e)
        {
            // lock data could not be read
            return null;
        }
    }

    private UserInfo getConvertedOwner()
    {
        if (this.owner == null)
        {
            // the section did not contain the owner info
            return null;
        }
        // Any ModelException from the owner's getters makes the result null, the same as when no
        // owner was set, so callers cannot tell the two cases apart.
        try
        {
            return new UserInfo(this.owner.getId(), this.owner.getGlobalID(), this.owner.getName(), this.owner
                .getDisplayname());
        }
        catch (ModelException e)
        {
            // owner data could not be read
            return null;
        }
    }

}
