/*
 * Gives copy listeners the CopyParameter through getParameter.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.CopyParameter;

public interface ICopyEvent 
{                              
    CopyParameter getParameter();
}
