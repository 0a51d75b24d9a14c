package com.adobe.versioncue.model.processing;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import java.util.Date;

/**
 * A run of a process (e.g. of an import, export, publish or backup) by a user.
 */
public interface IExecution extends IModelObject
{
    /**
     * Get the owner.
     * @throws ModelException if this fails
     */
    public IUser getOwner() throws ModelException;

    /**
     * Set the start date.
     * @throws ModelException if this fails
     */
    public void setStartDate(Date startDate) throws ModelException;

    /**
     * Get the start date.
     * @throws ModelException if this fails
     */
    public Date getStartDate() throws ModelException;

    /**
     * Get the end date.
     * @throws ModelException if this fails
     */
    public Date getEndDate() throws ModelException;

    /**
     * @return true if this is pending
     * @throws ModelException if this fails
     */
    public boolean isPending() throws ModelException;

    /**
     * Set the finished.
     * @throws ModelException if this fails
     */
    public void setFinished() throws ModelException;

    /**
     * @return true if this is canceled
     * @throws ModelException if this fails
     */
    public boolean isCanceled() throws ModelException;

    /**
     * Set the canceled.
     * @throws ModelException if this fails
     */
    public void setCanceled(boolean canceled) throws ModelException;
}
