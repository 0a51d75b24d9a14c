/*
 * Event view exposing only the FindGroupByNameParameter, the type that IGroupController.findByName
 * takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.FindGroupByNameParameter;

public interface IFindGroupByNameEvent {

	public FindGroupByNameParameter getParameter();

}
