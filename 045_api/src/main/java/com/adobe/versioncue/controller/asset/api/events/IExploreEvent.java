/*
 * Gives IExploreListener hooks the ExploreParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;

public interface IExploreEvent 
{
    ExploreParameter getParameter();
}
