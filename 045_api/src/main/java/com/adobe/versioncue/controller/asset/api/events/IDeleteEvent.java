/*
 * Gives IDeleteListener hooks access to the DeleteParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.DeleteParameter;

public interface IDeleteEvent 
{                              
    DeleteParameter getParameter();
}
