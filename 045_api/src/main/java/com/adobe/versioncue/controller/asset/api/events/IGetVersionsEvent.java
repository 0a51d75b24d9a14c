/*
 * Gives IGetVersionsListener hooks the GetVersionsParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.GetVersionsParameter;

public interface IGetVersionsEvent 
{
    GetVersionsParameter getParameter();
}
