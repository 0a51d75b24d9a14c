/*
 * Exposes the GetResourcesParameter of a get-resources event to IGetResourcesListener callbacks.
 */
package com.adobe.versioncue.controller.project.api.events;

import com.adobe.versioncue.controller.project.api.parameter.GetResourcesParameter;

public interface IGetResourcesEvent
{
    public GetResourcesParameter getParameter();
}
