/*
 * Base for golive controller calls. It supplies the singleton registered by
 * GoLiveControllerPlugin's constructor to the asset call base, so that plugin must have been
 * constructed before any subclass is created.
 */
package com.adobe.versioncue.controller.internal.golive;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.golive.GoLiveControllerPlugin;
import com.adobe.versioncue.controller.internal.asset.calls.AssetControllerCall;

public abstract class GoLiveControllerCall<P extends IControllerParameter> extends AssetControllerCall<P>
{
    public GoLiveControllerCall(boolean readOnly, String pluginRight, String functionNameLoc)
    {
        super(GoLiveControllerPlugin.getInstance(), readOnly, pluginRight, functionNameLoc);
    }
}
