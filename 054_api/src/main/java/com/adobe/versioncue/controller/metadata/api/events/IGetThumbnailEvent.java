/*
 * Wraps a GetThumbnailParameter, which its only method returns to listeners of this event.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.GetThumbnailParameter;

public interface IGetThumbnailEvent {

    public GetThumbnailParameter getParameter();
}
