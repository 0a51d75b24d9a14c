/*
 * Event view of a get-password call, exposing just its GetPasswordParameter.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.user.api.parameter.GetPasswordParameter;

public interface IGetPasswordEvent {
    public GetPasswordParameter getParameter();
}
