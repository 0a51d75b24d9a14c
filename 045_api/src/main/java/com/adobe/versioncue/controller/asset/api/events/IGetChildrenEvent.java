/*
 * Gives IGetChildrenListener hooks the GetChildrenParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.GetChildrenParameter;

public interface IGetChildrenEvent 
{
    GetChildrenParameter getParameter();
}
