/*
 * Exposes the MakeVersionCurrentParameter through getParameter for IMakeVersionCurrentListener
 * hooks.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.MakeVersionCurrentParameter;

public interface IMakeVersionCurrentEvent
{
    MakeVersionCurrentParameter getParameter();
}
