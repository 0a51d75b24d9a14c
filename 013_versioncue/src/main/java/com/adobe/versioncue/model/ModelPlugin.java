/*
 * Runs the model bundle's lifecycle and holds its shared state. The constructor records the
 * singleton, and start stores the bundle context, installs HookManagerImpl as the HookManager,
 * registers one ModelAdapterFactory for three adaptable types and creates the ContentStore. Stop
 * unregisters those adapters and drops the context. The factory manager is a separate static slot
 * that must be filled through setFactoryManager before getFactoryManager is used, and listener
 * lookup queries the OSGi service registry only while a bundle context is held.
 */
package com.adobe.versioncue.model;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.edgextend.HookManager;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.IContentAdapter;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.section.IIdentitySectionChangeListener;
import com.adobe.versioncue.model.internal.HookManagerImpl;
import com.adobe.versioncue.model.internal.ModelAdapterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class ModelPlugin extends VCPlugin
{

    /**
     * Expands to (&(objectClass=<listener interface name>)(section.change.listener=assetChange)),
     * so only services registered under IIdentitySectionChangeListener with that property set to
     * assetChange match.
     */
    private static final String FILTER =
        "(&(" + "objectClass" + "=" + IIdentitySectionChangeListener.class.getName() + ")" + "("
            + "section.change.listener" + "=" + "assetChange"
            + "))";

    // preference key for the content handler class
    public static final String CONTENT_HANDLER_CLASS_KEY = "contentHandler";
    public static final String ID_GENERATOR_CLASS_KEY = "contentHandlerModelIdGenerator";
    public static final String PROP_CHK_CLASS = "urlchecker";
    /**
     * Class names stored as the default for PROP_CHK_CLASS; Arrays.asList gives a fixed-size list
     * backed by the array.
     */
    private static final List DEFAULT_CHECKERS =
        Arrays.asList(new String[]{
            "com.adobe.versioncue.model.urlvalidation.URLWinNTFSChecker",
            "com.adobe.versioncue.model.urlvalidation.URLMacHFSPlusChecker"});

    public static final String PROP_CACHESIZE = "cachesize";
    private static final int DEFAULT_CACHESIZE = 1000;

    /**
     * The id of this plugin.
     */
    public static final String ID = "com.adobe.versioncue.model";

    /**
     * Assigned by the constructor, so the instance the framework creates becomes the one
     * getInstance returns.
     */
    private static ModelPlugin instance;

    private static IFactoryManager factoryManager;

    /**
     * The model adapter factory
     */
    private ModelAdapterFactory modelAdapterFactory;

    /**
     * The content store
     */
    private ContentStore contentStore;

    /**
     * Initialize the plugin and register it as the singleton instance.
     */
    public ModelPlugin()
    {
        instance = this;
    }

    /**
     * Get the singleton instance of the ModelPlugin.
     */
    public static final ModelPlugin getInstance()
    {
        // When no plugin has been constructed yet, one is created here, and its constructor stores
        // itself in instance.
        if (instance == null) {
            instance = new ModelPlugin();
        }
        return instance;
    }

    /**
     * Get the replaceable <code>FactoryManager</code>
     */
    public static final IFactoryManager getFactoryManager()
    {
        // Nothing in this class sets the factory manager, so some other code must call
        // setFactoryManager before any factory is requested.
        if (factoryManager == null) {
            throw new IllegalStateException("FactoryManager not available yet.");
        }
        return factoryManager;
    }

    /**
     * Set a special {@link IFactoryManager}, if needed.
     */
    public static final void setFactoryManager(IFactoryManager newFactoryManager)
    {
        // The check runs only with assertions enabled; otherwise a null is stored and
        // getFactoryManager keeps throwing.
        assert (newFactoryManager != null) : "newFactoryManager != null";

        factoryManager = newFactoryManager;
    }

    /**
     * Returns the content store.
     * @return the content store.
     */
    public ContentStore getContentStore()
    {
        return contentStore;
    }

    /**
     * Start the plugin.
     */
    public void start(BundleContext context) throws Exception 
    {
        super.start(context);

        // Kept so getIdentitySectionChangeListener can query the service registry; cleared again
        // in stop.
        bundleContext = context;
        
        HookManager.setInstance(HookManagerImpl.getInstance());

        // One adapter factory serves assets, version identities and content adapters; stop
        // unregisters it for the same three types.
        modelAdapterFactory = new ModelAdapterFactory();
        Core.getAdapterManager().registerAdapters(modelAdapterFactory, IAsset.class);
        Core.getAdapterManager().registerAdapters(modelAdapterFactory, IVersionIdentity.class);
        Core.getAdapterManager().registerAdapters(modelAdapterFactory, IContentAdapter.class);

        contentStore = new ContentStore();
    }

    private BundleContext bundleContext;

    /**
     * Stop the plugin.
     */
    public void stop(BundleContext context) throws Exception {
    	// Adapters are unregistered before super.stop, in the reverse of the order start
    	// registered them.
    	Core.getAdapterManager().unregisterAdapters(modelAdapterFactory, IContentAdapter.class);
        Core.getAdapterManager().unregisterAdapters(modelAdapterFactory, IVersionIdentity.class);
    	Core.getAdapterManager().unregisterAdapters(modelAdapterFactory, IAsset.class);
        super.stop(context);
        // With the context cleared, getIdentitySectionChangeListener returns an empty array.
        bundleContext = null;
    }

    /**
     * Returns the registered section change listeners for asset changes.
     */
    public IIdentitySectionChangeListener[] getIdentitySectionChangeListener() 
    {
        List<IIdentitySectionChangeListener> listener = new ArrayList<IIdentitySectionChangeListener>();
        if (bundleContext!=null) {
            try {
                // getServiceReferences returns null, not an empty array, when no service matches,
                // hence the null check below.
                ServiceReference[] references = bundleContext.getServiceReferences(IIdentitySectionChangeListener.class.getName(), FILTER);
                if (references!=null) {
		            for(ServiceReference reference: references) {
			            listener.add((IIdentitySectionChangeListener)bundleContext.getService(reference));
	                }
                }	        
            } catch (InvalidSyntaxException e) {
                // A malformed filter is logged, and an empty array is returned instead of the
                // exception.
                getLog().error(this, e.getMessage());
            }
        }        
        // The result is never null; with no context or no match it has length zero.
        return listener.toArray(new IIdentitySectionChangeListener[0]);
    }
    
    public void initializeDefaultPreferences(IPreferences preferences)
    {
        super.initializeDefaultPreferences(preferences);
        preferences.setDefault(CONTENT_HANDLER_CLASS_KEY, "com.adobe.versioncue.utils.contenthandler.FileContentHandler");
        preferences.setDefault(ID_GENERATOR_CLASS_KEY, "com.adobe.versioncue.model.internal.content.MapModuloVersions");
        preferences.setDefault(PROP_CHK_CLASS, DEFAULT_CHECKERS);
        preferences.setDefault(PROP_CACHESIZE, DEFAULT_CACHESIZE);
    }
}
