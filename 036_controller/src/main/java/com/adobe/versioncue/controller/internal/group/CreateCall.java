/*
 * Creates a group from a requested name after rejecting three cases, each with a
 * GroupControllerException that carries an error status and a localized message. The three cases
 * are an empty name, the name of the built-in EVERYONE identifier, and a name already used by a
 * stored group. preCondition null-checks and validates the parameter. executeItem runs the checks
 * in that order and then asks GroupFactory to create the group. postCondition requires the
 * returned object to be an IGroup.
 */
package com.adobe.versioncue.controller.internal.group;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.UserControllerCall;
import com.adobe.versioncue.controller.internal.user.events.CreateGroupEvent;
import com.adobe.versioncue.controller.internal.user.exception.GroupControllerException;
import com.adobe.versioncue.controller.user.UserControllerPlugin;
import com.adobe.versioncue.controller.user.api.parameter.CreateGroupParameter;
import com.adobe.versioncue.controller.user.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.context.Context;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call that creates a new group.
 */
public class CreateCall extends UserControllerCall<CreateGroupParameter>
{
    public CreateCall()
    {
        // The call is registered as "groupCreate" with its function-name message key, and the same
        // name tags the CreateGroupEvent built in createEvent.
        super("groupCreate",
                "com.adobe.versioncue.controller.user.fktname_createGroup", false);
    }

    protected Event createEvent(CreateGroupParameter parameter)
    {
        return new CreateGroupEvent("groupCreate", parameter);
    }
    
    protected void preCondition(CreateGroupParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        /* check that the call returned a Group */
        CallContract.checkInstanceOf(result, IGroup.class);
    }

    protected Object executeItem(IProgressMonitor monitor, CreateGroupParameter parameter) 
    throws VersionCueException
    {
        String groupName = parameter.getName();
        // The literal is on the left, so only an actual empty string matches this test. The
        // group_name_empty message is formatted with that empty name as its only argument.
        if("".equals(groupName))
        {
            String msg = UserControllerPlugin.getInstance().getLocMessage(
                    Context.currentContext().getLocale(),
                    "com.adobe.versioncue.controller.user.group_name_empty",
                    new String[]{groupName});

            IStatus status = new Status(
                    "com.adobe.versioncue.controller.user",
                    IStatus.ERROR,
                    IMessageCodes.GroupNameEmpty.CODE,
                    msg);
            throw new GroupControllerException(status);
        }
     
        // EVERYONE is refused with the GroupAlreadyExist code rather than a protected-name code,
        // so a client sees the same error as for a real duplicate.
        if(groupName.equals(SecurityIdentifier.EVERYONE.toString()))
        {
            String msg = UserControllerPlugin.getInstance().getLocMessage(
                    Context.currentContext().getLocale(),
                    "com.adobe.versioncue.controller.user.group_already_exist",
                    new String[]{groupName});

            IStatus status = new Status(
                    "com.adobe.versioncue.controller.user",
                    IStatus.ERROR,
                    IMessageCodes.GroupAlreadyExist.CODE,
                    msg);
            throw new GroupControllerException(status);
        }
        
        // Any other name is checked against stored groups. For example, "Designers" with no match
        // goes on to creation, while an existing "Designers" throws GroupAlreadyExist.
        IGroup group = GroupFactory.findByName(groupName);

        if(group != null)
        {
            String msg = UserControllerPlugin.getInstance().getLocMessage(
                    Context.currentContext().getLocale(),
                    "com.adobe.versioncue.controller.user.group_already_exist",
                    new String[]{groupName});

            IStatus status = new Status(
                    "com.adobe.versioncue.controller.user",
                    IStatus.ERROR,
                    IMessageCodes.GroupAlreadyExist.CODE,
                    msg);
            throw new GroupControllerException(status);
        }
        
        // This is reached only when every check has passed, and the new group becomes the call's
        // result.
        return GroupFactory.create(groupName);
    }
}
