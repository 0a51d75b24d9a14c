/*
 * Exposes the RetrieveContentParameter through getParameter for IRetrieveContentListener hooks.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.RetrieveContentParameter;

public interface IRetrieveContentEvent 
{
    RetrieveContentParameter getParameter();
}
