/*
 * Gives IUnlockListener hooks the UnlockParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.UnlockParameter;

public interface IUnlockEvent 
{                              
    UnlockParameter getParameter();
}
