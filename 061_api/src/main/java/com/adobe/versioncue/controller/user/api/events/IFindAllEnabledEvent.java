/*
 * Event view exposing only the FindAllEnabledParameter, the type that
 * IUserController.findAllEnabled takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.FindAllEnabledParameter;

public interface IFindAllEnabledEvent {

	public FindAllEnabledParameter getParameter();

}
