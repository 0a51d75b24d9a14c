/*
 * Exposes the FindByUserParameter of a find-by-user event to IFindByUserListener preCall and
 * postCall.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;

/**
 * encapsulates findByUser-specific information
 */
public interface IFindByUserEvent
{
	public FindByUserParameter getParameter();
}
