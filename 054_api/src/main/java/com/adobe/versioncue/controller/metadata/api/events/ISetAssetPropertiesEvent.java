/*
 * Carries the SetAssetPropertiesParameter of a set-asset-properties event, returned by its only
 * getter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.SetAssetPropertiesParameter;

public interface ISetAssetPropertiesEvent {

    public SetAssetPropertiesParameter getParameter();
}
