/*
 * Deletes a group in three steps after checking the caller's system function right. It removes
 * each of the group's users, then deletes the group object through the current unit of work.
 * Progress is reported per removed user, and postCondition requires the call to return null.
 */
package com.adobe.versioncue.controller.internal.group;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.UserControllerCall;
import com.adobe.versioncue.controller.internal.user.events.DeleteGroupEvent;
import com.adobe.versioncue.controller.user.api.parameter.DeleteGroupParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.UnitOfWork;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call that deletes a group after removing all its users.
 */
public class DeleteCall extends UserControllerCall<DeleteGroupParameter>
{
    public DeleteCall()
    {
        super("groupDelete", 
                "com.adobe.versioncue.controller.user.fktname_deleteGroup", false);
    }
    
    protected Event createEvent(DeleteGroupParameter parameter)
    {
        return new DeleteGroupEvent("groupDelete", parameter);
    }

    protected void preCondition(DeleteGroupParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        CallContract.checkTrue(result == null, "result should be null");
    }

    /**
     * The system function right is checked before the group is read or changed, so a refused
     * caller leaves the group and its members untouched.
     */
    protected Object executeItem(IProgressMonitor monitor, DeleteGroupParameter parameter) 
    throws VersionCueException
    {
        /* check if the user is allowed to execute this call */
        this.checkSystemFunctionRight();
        
        // This instance is replaced by its normalized form before its users are read, so the
        // removals and the deletion act on the normalized object.
        IGroup group = parameter.getGroup();

        /* ensure that the group is transfered to this process */
        group = (IGroup)WrapManager.getInstance().normalizeObject(group);

        /* remove all users from this group */
        IUser[] users = group.getUsers();

        // Each user is worth 100 units, plus 100 for the deletion. For 3 users the task totals
        // 400, of which the loop reports 300.
        monitor.beginTask(null, users.length * 100 + 100);
        try
        {
            for (IUser user : users)
            {
                group.removeUser(user);
                monitor.worked(100);
            }

            /* delete the group itself */
            UnitOfWork.currentUnitOfWork().deleteObject(group);
        }
        finally
        {
            // This runs even if a removal or the deletion throws, so the monitor is closed on
            // every path.
            monitor.done();
        }
        return null;
    }
}
