/*
 * Event view exposing only the DeleteGroupParameter, the type that IGroupController.delete takes.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.DeleteGroupParameter;

public interface IDeleteGroupEvent {

	public DeleteGroupParameter getParameter();

}
