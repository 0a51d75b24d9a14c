/*
 * Static lookups that turn SOAP request values into model users and projects, plus helpers that
 * build OK statuses.
 */
package com.adobe.versioncue.soap.user.utils;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.context.Context;

public final class SoapUtils
{
    public static IUser findUser(String userIdStr, String userName) throws ModelException
    {
        // The id takes priority: when it is non-null the name is ignored, even if the id lookup
        // finds nothing; the name is used only when the id is null, and having neither is an
        // IllegalArgumentException.
        if(userIdStr != null)
        {
            Integer userId = UUIDutils.getIdFromGlobalId(userIdStr);
            return UserFactory.findById(userId);
        }
        else if(userName != null)
            return UserFactory.findByName(userName);
        else
            throw new IllegalArgumentException();
    }

    public static IProject findProjectByName(Context context, String projectName) throws ModelException
    {
        IProject moProject = ProjectFactory.findByName(projectName);
        return moProject;
    }

    public static IStatus createStatusOK(String componentName)
    {
        return createStatusOK(componentName, null);
    }

    /**
     * The status is built from the component name alone, with the optional payload attached.
     */
    public static IStatus createStatusOK(String componentName, Object payload)
    {
        Status status = new Status(componentName);
        status.setPayload(payload);
        return status;
    }
}
