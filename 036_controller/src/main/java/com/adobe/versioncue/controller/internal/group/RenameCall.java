/*
 * Renames a group to the requested name after three checks. It rejects an empty name, either
 * protected built-in name (EVERYONE or ADMINISTRATORS), and a name already held by a different
 * group. Each rejection throws a GroupControllerException with an error status and a localized
 * message. Renaming a group to the name it already has counts as success and returns the group
 * untouched. Otherwise the group is normalized into this process before its name is set, and
 * postCondition requires an IGroup on every successful path.
 */
package com.adobe.versioncue.controller.internal.group;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.UserControllerCall;
import com.adobe.versioncue.controller.internal.user.events.RenameGroupEvent;
import com.adobe.versioncue.controller.internal.user.exception.GroupControllerException;
import com.adobe.versioncue.controller.user.UserControllerPlugin;
import com.adobe.versioncue.controller.user.api.parameter.RenameGroupParameter;
import com.adobe.versioncue.controller.user.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.WrapManager;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call that renames a group.
 */
public class RenameCall extends UserControllerCall<RenameGroupParameter>
{
    public RenameCall()
    {
        super("groupRename",
                "com.adobe.versioncue.controller.user.fktname_renameGroup", false);
    }

    protected Event createEvent(RenameGroupParameter parameter)
    {
        return new RenameGroupEvent("groupRename", parameter);
    }
    
    protected void preCondition(RenameGroupParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        /* check that the call returned a Group */
        CallContract.checkInstanceOf(result, IGroup.class);
    }

    protected Object executeItem(IProgressMonitor monitor, RenameGroupParameter parameter) 
    throws VersionCueException
    {
        IGroup group = parameter.getGroup();
        String groupName = parameter.getName();
        
        // The literal is on the left, so only an actual empty string is rejected here.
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
        
        // Unlike CreateCall, both built-in names are refused, and they are refused with the
        // GroupNameProtected code rather than GroupAlreadyExist.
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

        /* if the group with the new name is this group, no problem */
        IGroup existingGroup = GroupFactory.findByName(groupName);
        // equals returns false when the lookup found nothing, so the null case falls through to
        // the rename branch. For example, renaming group "Art" to "Art" finds the group itself and
        // returns at once, without normalizing or writing anything.
        if(group.equals(existingGroup))
        {
            return group;
        }
        /* check if a group with the new name already exists */
        if(existingGroup != null)
        {
            // This is reached when another group already holds the name, for example when renaming
            // "Art" to "Print" while a separate "Print" exists.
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
        else
        {
            /* ensure that the group is transfered to this process */
            group = (IGroup)WrapManager.getInstance().normalizeObject(group);
            
            /* set new group name */
            group.setName(groupName);
            
        }
        // The returned reference is the normalized object when the name changed, and the
        // parameter's own instance when the name was unchanged.
        return group;
    }
}
