/*
 * Holds one process-wide IAssetViewFactory; getInstance checks it only when assertions are
 * enabled, and otherwise returns null until setInstance runs.
 */
package com.adobe.versioncue.model.performance;

public final class Prefetcher {

    private static IAssetViewFactory instance;

    private Prefetcher()
    {
    }

    public static IAssetViewFactory getInstance()
    {
        assert instance != null : "instance != null";
        return instance;
    }

    public static void setInstance(IAssetViewFactory newInstance)
    {
        instance = newInstance;
    }
}
