package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.core.VCPlugin;

/**
 * Holder for the VCPlugin
 */
public class EdgeXtend extends VCPlugin
{
    private static EdgeXtend instance;

    /**
     * Returns the singleton instance
     */
    public static EdgeXtend getInstance()
    {
        return instance;
    }
    
    /**
     * Creates the singleton instance
     */
    public EdgeXtend()
    {
        // Each construction overwrites the singleton, so the last instance created wins, and
        // getInstance returns null before the first one.
        instance = this;
    }
    
    
}
