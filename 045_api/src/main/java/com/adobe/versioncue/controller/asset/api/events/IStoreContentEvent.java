/*
 * Exposes the StoreContentParameter through getParameter to IStoreContentListener hooks for
 * store-content events.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;

public interface IStoreContentEvent 
{                              
    StoreContentParameter getParameter();
}
