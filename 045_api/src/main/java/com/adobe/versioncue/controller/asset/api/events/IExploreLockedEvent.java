/*
 * Gives IExploreLockedListener hooks the ExploreLockedParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.ExploreLockedParameter;

public interface IExploreLockedEvent 
{
    ExploreLockedParameter getParameter();
}
