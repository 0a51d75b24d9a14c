/*
 * Exposes the DeleteVersionParameter through getParameter for IDeleteVersionListener hooks.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.DeleteVersionParameter;

public interface IDeleteVersionEvent 
{                              
    DeleteVersionParameter getParameter();
}
