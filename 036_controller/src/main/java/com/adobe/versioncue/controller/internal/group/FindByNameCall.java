/*
 * Looks up one group by the name held in the parameter and returns the factory's answer, which may
 * be null. CreateCall and RenameCall use the same factory lookup to detect names that are already
 * taken.
 */
package com.adobe.versioncue.controller.internal.group;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.UserControllerCall;
import com.adobe.versioncue.controller.internal.user.events.FindGroupByNameEvent;
import com.adobe.versioncue.controller.user.api.parameter.FindGroupByNameParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call that looks up a group by its name.
 */
public class FindByNameCall extends UserControllerCall<FindGroupByNameParameter>
{
    public FindByNameCall()
    {
        super("groupFindByName", 
                "com.adobe.versioncue.controller.user.fktname_group_findbyname", true);
    }

    protected Event createEvent(FindGroupByNameParameter parameter)
    {
        return new FindGroupByNameEvent("groupFindByName", parameter);
    }
    
    protected void preCondition(FindGroupByNameParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        // Allowing null here lets an unknown name produce a null result instead of a failed
        // postcondition.
        CallContract.checkInstanceOfAllowNull(result, IGroup.class);
    }

    protected Object executeItem(IProgressMonitor monitor, FindGroupByNameParameter parameter)
    throws VersionCueException
    {
        // The name is passed as it is, with none of the empty-name or protected-name checks that
        // CreateCall, RenameCall and SaveCall apply.
        return GroupFactory.findByName(parameter.getName());
    }
}
