/*
 * Wraps a CreateFileContainerParameter, returned by getParameter, for ICreateFileContainerListener
 * callbacks.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.CreateFileContainerParameter;

public interface ICreateFileContainerEvent
{
    CreateFileContainerParameter getParameter();
}
