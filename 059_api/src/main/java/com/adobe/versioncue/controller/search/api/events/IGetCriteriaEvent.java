/*
 * Event given to get-criteria listeners, exposing the request's GetCriteriaParameter.
 */
package com.adobe.versioncue.controller.search.api.events;

import com.adobe.versioncue.controller.search.api.parameter.GetCriteriaParameter;

public interface IGetCriteriaEvent
{
    public GetCriteriaParameter getParameter();
}
