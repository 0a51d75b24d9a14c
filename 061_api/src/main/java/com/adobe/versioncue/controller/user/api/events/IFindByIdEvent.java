/*
 * Event view exposing only the FindByIdParameter, the type that IUserController.findByID takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.FindByIdParameter;

public interface IFindByIdEvent {

	public FindByIdParameter getParameter();

}
