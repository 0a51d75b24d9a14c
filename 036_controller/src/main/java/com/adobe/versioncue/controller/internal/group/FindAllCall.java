/*
 * Returns every group that GroupFactory knows of. The lookup reads nothing from the parameter, but
 * preCondition still requires it to be non-null and valid.
 */
package com.adobe.versioncue.controller.internal.group;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.UserControllerCall;
import com.adobe.versioncue.controller.internal.user.events.FindAllGroupsEvent;
import com.adobe.versioncue.controller.user.api.parameter.FindAllGroupsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call that returns all groups.
 */
public class FindAllCall extends UserControllerCall<FindAllGroupsParameter>
{
    public FindAllCall()
    {
        super("groupFindAll", 
                "com.adobe.versioncue.controller.user.fktname_group_findALL", true);
    }

    protected Event createEvent(FindAllGroupsParameter parameter)
    {
        return new FindAllGroupsEvent("groupFindAll", parameter);
    }

    protected void preCondition(FindAllGroupsParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        // A null result is accepted as well as an IGroup array, so GroupController.findAll may
        // hand back null and callers must check before iterating.
        CallContract.checkInstanceOfAllowNull(result, IGroup[].class);
    }

    protected Object executeItem(IProgressMonitor monitor, FindAllGroupsParameter parameter) 
    throws VersionCueException
    {
        // The parameter is not consulted, and the result is whatever GroupFactory.findAllGroups
        // yields.
        return GroupFactory.findAllGroups();
    }
}
