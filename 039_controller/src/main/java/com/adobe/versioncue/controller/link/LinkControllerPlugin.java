/*
 * Plugin lifecycle for link support. The framework-created instance stores itself in a static
 * field, and static helpers look up the access-control controller, the link controller and the
 * reference parser controller on each call. On start, one LinkAdapterFactory is created and
 * registered for assets, versions, asset refs and parser links. Stop unregisters that same factory
 * for the same four types in reverse order before the base stop runs.
 */
package com.adobe.versioncue.controller.link;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.internal.link.LinkAdapterFactory;
import com.adobe.versioncue.controller.internal.link.LinkController;
import com.adobe.versioncue.controller.link.api.ILinkController;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetRef;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.refparser.IParserLink;
import com.adobe.versioncue.refparser.IRefParserController;
import com.adobe.versioncue.refparser.RefParser;

import org.osgi.framework.BundleContext;

public final class LinkControllerPlugin extends VCPlugin
{
    public static final String ID ="com.adobe.versioncue.controller.link";
    
    /**
     * Set by the constructor, so getInstance returns null until the plugin is built, and a later
     * construction replaces it.
     */
    private static LinkControllerPlugin instance;
    /**
     * Kept from start so that stop unregisters the identical factory object.
     */
    private LinkAdapterFactory linkAdapterFactory;
    
    public LinkControllerPlugin()
    {
        instance = this;
    }
    
    public static LinkControllerPlugin getInstance()
    {
        return instance;
    }

    public static IAccessControl getAccessControl()
    {
        return ControllerCore.getInstance()
                .getController(IAccessControl.class);
    }

    public static IRefParserController getRefParserController()
    {
        return RefParser.getInstance().getRefParserController();
    }

    public static LinkController getLinkController() {
        // The cast throws ClassCastException if the registered ILinkController is not a
        // LinkController.
        return (LinkController) ControllerCore.getInstance().getController(ILinkController.class);
    }

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);

        // The base start runs first, and the adapters are registered only after the factory
        // exists.
        linkAdapterFactory = new LinkAdapterFactory();

        Core.getAdapterManager().registerAdapters(linkAdapterFactory, IAsset.class);
        Core.getAdapterManager().registerAdapters(linkAdapterFactory, IVersion.class);
        Core.getAdapterManager().registerAdapters(linkAdapterFactory, IAssetRef.class);
        Core.getAdapterManager().registerAdapters(linkAdapterFactory, IParserLink.class);
    }

    @Override
    public void stop(BundleContext context) throws Exception {

        Core.getAdapterManager().unregisterAdapters(linkAdapterFactory, IParserLink.class);
        Core.getAdapterManager().unregisterAdapters(linkAdapterFactory, IAssetRef.class);
        Core.getAdapterManager().unregisterAdapters(linkAdapterFactory, IVersion.class);
        Core.getAdapterManager().unregisterAdapters(linkAdapterFactory, IAsset.class);

        super.stop(context);
    }
}
