/*
 * Event view exposing only the FindAllParameter, the type that IUserController.findAll takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.FindAllParameter;

public interface IFindAllEvent {
	public FindAllParameter getParameter();
}
