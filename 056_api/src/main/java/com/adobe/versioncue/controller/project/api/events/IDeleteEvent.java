/*
 * Exposes the DeleteParameter of a delete event to IDeleteListener preCall and postCall.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;

/**
 * encapsulates delete-specific information
 */
public interface IDeleteEvent
{
	public DeleteParameter getParameter();
}
