/*
 * Event view of a rename-group call; getParameter yields its group and name.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.RenameGroupParameter;

public interface IRenameGroupEvent
{
    public RenameGroupParameter getParameter();
    
}
