/*
 * Event view exposing only the DeleteParameter, the type that IUserController.delete takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.DeleteParameter;

public interface IDeleteEvent {
	public DeleteParameter getParameter();
}
