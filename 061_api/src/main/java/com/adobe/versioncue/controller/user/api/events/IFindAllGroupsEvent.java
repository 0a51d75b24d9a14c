/*
 * Event view exposing only the FindAllGroupsParameter, the type that IGroupController.findAll
 * takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.FindAllGroupsParameter;

public interface IFindAllGroupsEvent {

	public FindAllGroupsParameter getParameter();

}
