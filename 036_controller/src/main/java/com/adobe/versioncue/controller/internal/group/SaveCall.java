/*
 * Writes a new name and a new comment onto an existing group in one call. It rejects an empty name
 * and the protected built-in names EVERYONE and ADMINISTRATORS with a GroupControllerException. It
 * then normalizes the group into this process, sets both fields and returns the normalized group,
 * which postCondition requires to be an IGroup. Unlike RenameCall, it looks up no other group by
 * the requested name before setting it.
 */
package com.adobe.versioncue.controller.internal.group;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.UserControllerCall;
import com.adobe.versioncue.controller.internal.user.events.SaveGroupEvent;
import com.adobe.versioncue.controller.internal.user.exception.GroupControllerException;
import com.adobe.versioncue.controller.user.UserControllerPlugin;
import com.adobe.versioncue.controller.user.api.parameter.SaveGroupParameter;
import com.adobe.versioncue.controller.user.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.WrapManager;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call that saves the name and comment of a group.
 */
public class SaveCall extends UserControllerCall<SaveGroupParameter>
{
    public SaveCall()
    {
        // The call is registered as "groupSave", and the same name tags the SaveGroupEvent built
        // in createEvent.
        super("groupSave",
                "com.adobe.versioncue.controller.user.fktname_saveGroup", false);
    }

    protected Object executeItem(IProgressMonitor monitor, SaveGroupParameter parameter) 
    throws VersionCueException
    {
        IGroup group = parameter.getGroup();
        String groupName = parameter.getName();
        // The comment is read here but never checked, so whatever the parameter holds is written
        // to the group.
        String groupComment = parameter.getComment();
        
        // Only the name is validated, and an empty string fails with GroupNameEmpty before
        // anything is changed.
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
        
        // Both protected names fail before normalization, so a refused save leaves the group as it
        // was.
        if(groupName.equals(SecurityIdentifier.EVERYONE.toString()) ||
           groupName.equals(SecurityIdentifier.ADMINISTRATORS.toString()))
        {
            String msg = UserControllerPlugin.getInstance().getLocMessage(
                    Context.currentContext().getLocale(),
                    "com.adobe.versioncue.controller.user.group_name_protected",
                    new String[]{groupName});
            
            IStatus status = new Status(
                    "com.adobe.versioncue.controller.user",
                    IStatus.ERROR,
                    IMessageCodes.GroupNameProtected.CODE,
                    msg);
            throw new GroupControllerException(status);
        }

        /* ensure that the group is transfered to this process */
        group = (IGroup)WrapManager.getInstance().normalizeObject(group);
        
        /* set new group name and comment */
        group.setName(groupName);
        // The name is set before the comment, so if setComment throws, the name assignment has
        // already run on the normalized object.
        group.setComment(groupComment);
        return group;
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        /* check that the call returned a Group */
        CallContract.checkInstanceOf(result, IGroup.class);
    }

    protected void preCondition(SaveGroupParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected Event createEvent(SaveGroupParameter parameter)
    {
        return new SaveGroupEvent("groupSave", parameter);
    }
}
