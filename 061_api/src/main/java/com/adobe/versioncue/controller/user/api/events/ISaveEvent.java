/*
 * Event view of a user save call, giving access to its SaveParameter.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;

public interface ISaveEvent
{
    public SaveParameter getParameter();
}
