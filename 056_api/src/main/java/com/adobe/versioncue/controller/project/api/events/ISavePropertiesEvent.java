/*
 * Exposes the SavePropertiesParameter of a save-properties event to its listener callbacks.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.SavePropertiesParameter;

public interface ISavePropertiesEvent
{
	public SavePropertiesParameter getParameter();
}
