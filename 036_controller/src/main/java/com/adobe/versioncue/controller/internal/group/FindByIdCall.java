/*
 * Looks up a single group by the id held in the parameter, after preCondition has null-checked and
 * validated that parameter.
 */
package com.adobe.versioncue.controller.internal.group;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.UserControllerCall;
import com.adobe.versioncue.controller.internal.user.events.FindGroupByIdEvent;
import com.adobe.versioncue.controller.user.api.parameter.FindGroupByIdParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call that looks up a group by its id.
 */
public class FindByIdCall extends UserControllerCall<FindGroupByIdParameter>
{
    public FindByIdCall()
    {
        // The call is registered as "groupFindById", and the same name tags the FindGroupByIdEvent
        // built in createEvent.
        super("groupFindById", 
                "com.adobe.versioncue.controller.user.fktname_group_findbyid", true);
    }

    protected Event createEvent(FindGroupByIdParameter parameter)
    {
        return new FindGroupByIdEvent("groupFindById", parameter);
    }
    
    protected void preCondition(FindGroupByIdParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        // Null is an accepted result, so an id with no matching group may come back as null rather
        // than as an exception, and callers must handle that.
        CallContract.checkInstanceOfAllowNull(result, IGroup.class);
    }

    protected Object executeItem(IProgressMonitor monitor, FindGroupByIdParameter parameter)
    throws VersionCueException
    {
        // No existence or permission check happens here, and the factory's answer for the id is
        // returned unchanged.
        return GroupFactory.findById(parameter.getId());
    }
}
