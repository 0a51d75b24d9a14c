/*
 * Gives IUndeleteListener hooks the UndeleteParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.UndeleteParameter;

public interface IUndeleteEvent 
{                              
    UndeleteParameter getParameter();
}
