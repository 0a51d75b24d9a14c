/*
 * Exposes the SetXMPParameter of a set-XMP event through getParameter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.SetXMPParameter;

public interface ISetXMPEvent {

    public SetXMPParameter getParameter();
}
