/*
 * Event view exposing only the CreateGroupParameter, the type that IGroupController.create takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.CreateGroupParameter;

public interface ICreateGroupEvent {

	public CreateGroupParameter getParameter();
}
