/*
 * Exposes the ValidateParameter of a validate event to IValidateListener callbacks.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.ValidateParameter;

public interface IValidateEvent
{
	public ValidateParameter getParameter();
}
