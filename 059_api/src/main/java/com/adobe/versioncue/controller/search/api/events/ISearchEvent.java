/*
 * Event given to search listeners, exposing the request's SearchParameter.
 */
package com.adobe.versioncue.controller.search.api.events;

import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;

public interface ISearchEvent
{
    public SearchParameter getParameter();
}
