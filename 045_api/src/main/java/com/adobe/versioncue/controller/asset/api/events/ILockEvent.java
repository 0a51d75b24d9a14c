/*
 * Gives ILockListener hooks the LockParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;

public interface ILockEvent 
{                              
    LockParameter getParameter();
}
