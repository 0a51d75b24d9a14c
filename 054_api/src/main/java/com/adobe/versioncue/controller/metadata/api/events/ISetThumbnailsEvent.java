/*
 * Exposes the SetThumbnailsParameter of a set-thumbnails event through one getter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.SetThumbnailsParameter;

public interface ISetThumbnailsEvent {

    public SetThumbnailsParameter getParameter();
}
