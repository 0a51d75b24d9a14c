/*
 * Splits a long restore into several commits: each 250th finished file and each 1000th finished
 * link commits the current unit of work and acquires a new one from its parent.
 */
package com.adobe.versioncue.controller.internal.backup.vc2;

import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWork;

public final class DigesterListener implements IDigesterListener
{
    private static final int FILE_LIMIT = 250;
    private static final int LINK_LIMIT = 1000;
    /**
     * Two independent counters, each reset to 0 when it reaches its limit.
     */
    private int fileCount;
    private int linkCount;

    /*
     * @see IDigesterListener#willTriggerAction(Object)
     */
    public boolean willTriggerAction(Object deserialized)
    {
        // Predicts the next finishedObject call: true for a file once 249 have been counted since
        // the last commit, because that call will commit.
        if(deserialized instanceof IFile)
            return (this.fileCount + 1 == FILE_LIMIT);
        else if(deserialized instanceof ILink)
            return (this.linkCount + 1 == LINK_LIMIT);
        return false;
    }

    /*
     * @see IDigesterListener#finishedObject(Object)
     */
    public void finishedObject(Object deserialized)
        throws Exception
    {
        if(deserialized instanceof IFile)
        {
            ++this.fileCount;
            if(this.fileCount == FILE_LIMIT)
                this.fileCount = 0;
            else
                return;
        }
        else if(deserialized instanceof ILink)
        {
            ++this.linkCount;
            if(this.linkCount == LINK_LIMIT)
                this.linkCount = 0;
            else
                return;
        }
        else
            return;

        // Commit the current unit of work and start a new one
        IUnitOfWork uow = UnitOfWork.currentUnitOfWork();
        // Commit first, then acquire from the same parent, so later objects go into a fresh unit
        // of work.
        uow.commitAndRelease();
        uow.getParent().acquireUnitOfWork();
    }
}
