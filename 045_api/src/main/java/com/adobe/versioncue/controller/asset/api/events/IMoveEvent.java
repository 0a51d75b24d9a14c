/*
 * Gives IMoveListener hooks the MoveParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.MoveParameter;

public interface IMoveEvent 
{                              
    MoveParameter getParameter();
}
