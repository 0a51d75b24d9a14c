/*
 * Event view exposing only the CreateExternalParameter, the type that
 * IUserController.createExternal takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.CreateExternalParameter;

public interface ICreateExternalEvent {

	public CreateExternalParameter getParameter();
}
