/*
 * Exposes the FindByNameParameter of a find-by-name event to its listener callbacks.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;

public interface IFindByNameEvent
{
	public FindByNameParameter getParameter();
}
