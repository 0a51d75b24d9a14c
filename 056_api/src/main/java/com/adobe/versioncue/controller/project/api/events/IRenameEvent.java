/*
 * Exposes the RenameParameter of a rename event to IRenameListener callbacks.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.RenameParameter;

public interface IRenameEvent
{
	public RenameParameter getParameter();
}
