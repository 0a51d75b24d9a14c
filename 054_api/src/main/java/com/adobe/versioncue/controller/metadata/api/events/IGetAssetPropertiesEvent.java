/*
 * Gives listeners the GetAssetPropertiesParameter of the call through its only method,
 * getParameter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.GetAssetPropertiesParameter;

public interface IGetAssetPropertiesEvent {

    public GetAssetPropertiesParameter getParameter();
}
