/*
 * Exposes the DeletePermanentParameter through getParameter for IDeletePermanentListener hooks.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.DeletePermanentParameter;

public interface IDeletePermanentEvent 
{                              
    DeletePermanentParameter getParameter();
}
