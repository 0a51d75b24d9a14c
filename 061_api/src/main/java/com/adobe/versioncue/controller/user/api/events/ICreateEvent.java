/*
 * Event view exposing only the CreateParameter, the type that IUserController.create takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.CreateParameter;

public interface ICreateEvent {

	public CreateParameter getParameter();
}
