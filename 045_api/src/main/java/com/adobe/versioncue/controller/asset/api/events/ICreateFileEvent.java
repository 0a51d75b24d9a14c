/*
 * Carries the CreateFileParameter that ICreateFileListener hooks read through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.CreateFileParameter;

public interface ICreateFileEvent
{
    CreateFileParameter getParameter();
}
