/*
 * Exposes the CopyParameter carried by a copy event to ICopyListener callbacks.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.CopyParameter;

/**
 * Encapsulate copy-specific information
 */
public interface ICopyEvent
{
	public CopyParameter getParameter();
}
