/*
 * Keeps the process-wide IWrapManager. It starts as a WrapManagerImpl sized by the cachesize
 * preference and can be read or replaced by any caller.
 */
package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.ModelPlugin;

/**
 * Singleton access to a wrapmanager.
 */
public final class WrapManager
{
    private static IWrapManager instance;
    
    /**
     * Runs once when the class is first initialized, so the model plugin and its preferences must
     * be available before WrapManager is first used.
     */
    static 
    {
        // configure singleton instance with default (core) implementation
        IPreferences preferences = ModelPlugin.getInstance().getPreferences();
        instance = new WrapManagerImpl(preferences.getInt("cachesize"));
    }
    
    /**
     * Factory method which returns the wrap manager instance used by the model to construct,
     * cache, and unwrap object instances.
     *
     * @return the wrap manager instance
     */
    public static IWrapManager getInstance()
    {
        return instance;
    }
    
    /**
     * Configures the wrap manager instance to be used.
     */
    public static void setInstance(IWrapManager newWrapManager)
    {
        // Affects only later getInstance calls; callers holding the previous instance keep using
        // it.
        instance = newWrapManager;
    }

    /**
     * Disabled default constructor.
     */
    private WrapManager()
    {
    }

}
