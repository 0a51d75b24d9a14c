/*
 * Exposes, through its single getter, the AddAssetPropertiesParameter that listeners of this event
 * read.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter;

public interface IAddAssetPropertiesEvent {

    public AddAssetPropertiesParameter getParameter();
}
