/*
 * Carries the RemoveAssetPropertiesParameter of a remove-asset-properties event, returned by its
 * single getter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.RemoveAssetPropertiesParameter;

public interface IRemoveAssetPropertiesEvent {

    public RemoveAssetPropertiesParameter getParameter();
}
