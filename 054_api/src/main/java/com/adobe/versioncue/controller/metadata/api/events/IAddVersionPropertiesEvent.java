/*
 * Carries the AddVersionPropertiesParameter of an add-version-properties event, read back through
 * its one getter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.AddVersionPropertiesParameter;

public interface IAddVersionPropertiesEvent {

    public AddVersionPropertiesParameter getParameter();
}
