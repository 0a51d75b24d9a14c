/*
 * Exposes the FindAllParameter of a find-all event to IFindAllListener preCall and postCall.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;

/**
 * Encapsulates findall-specific information
 */
public interface IFindAllEvent
{
	public FindAllParameter getParameter();
}
