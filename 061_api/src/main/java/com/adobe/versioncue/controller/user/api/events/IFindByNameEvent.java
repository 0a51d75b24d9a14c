/*
 * Event view exposing only the FindByNameParameter, the type that IUserController.findByName
 * takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.FindByNameParameter;

public interface IFindByNameEvent {

	public FindByNameParameter getParameter();

}
