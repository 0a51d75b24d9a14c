/*
 * Exposes the RemoveXMPParameter of a remove-XMP event through getParameter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.RemoveXMPParameter;

public interface IRemoveXMPEvent {

    public RemoveXMPParameter getParameter();
}
