/*
 * Exposes the GetVersionChecksumsParameter through getParameter for IGetVersionChecksumsListener
 * hooks.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.GetVersionChecksumsParameter;

public interface IGetVersionChecksumsEvent 
{
    GetVersionChecksumsParameter getParameter();
}
