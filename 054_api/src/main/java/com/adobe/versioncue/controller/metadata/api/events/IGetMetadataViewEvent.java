/*
 * Exposes the GetMetadataViewParameter of a get-metadata-view event through a single getter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.GetMetadataViewParameter;

public interface IGetMetadataViewEvent {

    public GetMetadataViewParameter getParameter();
}
