/*
 * Holds the RemoveVersionPropertiesParameter of a remove-version-properties event and exposes it
 * through its single getter method.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.RemoveVersionPropertiesParameter;

public interface IRemoveVersionPropertiesEvent {

    public RemoveVersionPropertiesParameter getParameter();
}
