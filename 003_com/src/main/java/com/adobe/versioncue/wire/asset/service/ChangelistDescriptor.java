/*
 * Holds a check-in comment and user and creates their changelist lazily. The first addAsset or
 * getChangelist call creates it through ChangelistFactory, and later additions go into that same
 * changelist. reset drops it, so the next call starts a new one with the same comment and user. A
 * changelist passed to the constructor is used from the start instead.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.WrapManager;

public class ChangelistDescriptor implements IChangelistDescriptor
{

    private final String checkinComment;
    private final IUser user;
    /**
     * Not final, because it is created on first use and cleared by reset.
     */
    private IChangelist changelist;

    public ChangelistDescriptor(IUser user, String checkinComment)
    {
        this(user, checkinComment, null);
    }

    /**
     * 
     * @param changelist
     *            null if it doesn't exist yet
     */
    public ChangelistDescriptor(IUser user, String checkinComment, IChangelist changelist)
    {
        // User and comment are required only when no changelist is given, because they are used
        // only when one has to be created.
        assert changelist != null || user != null : "user != null";
        assert changelist != null || checkinComment != null : "checkinComment != null";
        this.user = user;
        this.checkinComment = checkinComment;
        // Stored in its WrapManager-normalized form rather than as passed in.
        this.changelist = (IChangelist) WrapManager.getInstance().normalizeObject(changelist);
    }

    public void addAsset(IVersion asset) throws VersionCueException
    {
        assert asset != null : "asset != null";
        if(changelist == null)
        {
            // The first asset is used to create the new changelist, so it is not added to it a
            // second time.
            changelist = ChangelistFactory.create(checkinComment, user, new IVersion[] { asset });
        }
        else
        {
            changelist.add(asset);
        }
    }

    public String getComment()
    {
        return checkinComment;
    }

    public IChangelist getChangelist() throws ModelException
    {
        if(changelist == null)
        {
            // Creates an empty changelist when none exists yet; later addAsset calls then add to
            // this one.
            changelist = ChangelistFactory.create(checkinComment, user, new IVersion[]{});
        }
        return changelist;
    }

    /**
     * Clearing the field means the next addAsset or getChangelist builds a fresh changelist from
     * the stored comment and user.
     */
    public void reset()
    {
        changelist = null;
    }
}
