/*
 * Exposes the RemoveThumbnailsParameter of a remove-thumbnails event through one getter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.RemoveThumbnailsParameter;

public interface IRemoveThumbnailsEvent {

    public RemoveThumbnailsParameter getParameter();
}
