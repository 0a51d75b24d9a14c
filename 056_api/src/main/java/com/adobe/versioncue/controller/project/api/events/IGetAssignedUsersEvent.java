/*
 * Exposes the GetAssignedUsersParameter of an assigned-users event to its listener callbacks.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.GetAssignedUsersParameter;

public interface IGetAssignedUsersEvent
{
	public GetAssignedUsersParameter getParameter();
}
