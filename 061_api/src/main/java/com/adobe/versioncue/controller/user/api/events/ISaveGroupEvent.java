/*
 * Event view of a group save call, exposing its SaveGroupParameter.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.SaveGroupParameter;

public interface ISaveGroupEvent
{
    public SaveGroupParameter getParameter();
}
