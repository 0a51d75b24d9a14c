/*
 * Exposes the GetXMPParameter of a get-XMP event through one getter.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.parameter.GetXMPParameter;

public interface IGetXMPEvent {

    public GetXMPParameter getParameter();
}
