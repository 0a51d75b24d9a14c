package com.adobe.versioncue.controller.rendition;

import com.adobe.versioncue.core.VCPlugin;

public class RenditionControllerPlugin extends VCPlugin
{
    public static final String ID = "com.adobe.versioncue.controller.rendition";

    private static RenditionControllerPlugin instance;

    public RenditionControllerPlugin()
    {
        // The static instance is set when the framework constructs the plugin. Until then
        // getInstance() returns null.
        instance = this;
    }

    public static RenditionControllerPlugin getInstance()
    {
        return instance;
    }
}
