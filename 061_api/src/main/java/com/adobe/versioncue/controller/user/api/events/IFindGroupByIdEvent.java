/*
 * Event view exposing only the FindGroupByIdParameter, the type that IGroupController.findByID
 * takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.FindGroupByIdParameter;

public interface IFindGroupByIdEvent {

	public FindGroupByIdParameter getParameter();

}
