/*
 * Plugin that owns one RefParserController while its bundle is started and exposes itself through
 * a static instance set in the constructor.
 */
package com.adobe.versioncue.refparser;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.internal.refparser.RefParserController;

import org.osgi.framework.BundleContext;

public class RefParser extends VCPlugin
{
    public static final String          ID                          = "com.adobe.versioncue.refparser";
    /**
     * Holds the most recently constructed plugin; null until a constructor runs.
     */
    private static RefParser            instance                    = null;

    public static RefParser getInstance()
    {
        return instance;
    }

    private RefParserController         refparserCtl;

    public RefParser()
    {
        instance = this;
    }

    public void start(BundleContext context) throws Exception
    {
        super.start(context);

        // The controller exists only after start; before it and after stop, getRefParserController
        // returns null.
        refparserCtl = new RefParserController();
    }

    public void stop(BundleContext context) throws Exception
    {
        refparserCtl = null;
        super.stop(context);
    }

    public IRefParserController getRefParserController()
    {
        return refparserCtl;
    }

    /**
     * Replaces the controller with a fresh one, discarding whatever state the old one held.
     */
    public void reset()
    {
        refparserCtl = new RefParserController();
    }

}
