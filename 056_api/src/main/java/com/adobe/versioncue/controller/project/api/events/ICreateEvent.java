/*
 * Exposes the CreateParameter of a create event to ICreateListener preCall and postCall.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.CreateParameter;

/**
 * encapsulates create-specific information
 */
public interface ICreateEvent
{
	public CreateParameter getParameter();
}
