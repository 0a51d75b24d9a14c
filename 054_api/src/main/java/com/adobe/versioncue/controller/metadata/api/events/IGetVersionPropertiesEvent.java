/*
 * Makes the GetVersionPropertiesParameter of a get-version-properties event available through its
 * one getter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.GetVersionPropertiesParameter;

public interface IGetVersionPropertiesEvent {

    public GetVersionPropertiesParameter getParameter();
}
