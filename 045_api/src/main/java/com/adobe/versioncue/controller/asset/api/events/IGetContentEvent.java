/*
 * Gives IGetContentListener hooks the GetContentParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.GetContentParameter;

public interface IGetContentEvent 
{
    GetContentParameter getParameter();
}
