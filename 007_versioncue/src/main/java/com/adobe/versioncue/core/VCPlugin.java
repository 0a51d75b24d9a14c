package com.adobe.versioncue.core;

import com.adobe.versioncue.core.l10n.Message;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.preferences.IPreferencesDefaultsProvider;
import com.adobe.versioncue.core.preferences.IPreferencesService;
import com.adobe.versioncue.internal.core.preferences.Preferences;

import java.io.File;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * <code>VCPlugin<code> defines the base access to
 * meta information and operations of a plug-in.
 */
public abstract class VCPlugin implements BundleActivator, IPreferencesDefaultsProvider {

    /** The Constant DOT. */
    private static final char DOT = '.';

    /** The Constant LOCALIZED_MSG_EXTENSION_POINT_ID. */
    private static final String LOCALIZED_MSG_EXTENSION_POINT_ID = "com.adobe.versioncue.core.localizedMessage";
    
    /** The Constant ATTR_LOC_MESSAGE. */
    private static final String ATTR_LOC_MESSAGE = "message"; 
    
    /** The Constant ATTR_CODE. */
    private static final String ATTR_CODE = "code";
    
    /** The Constant ATTR_PROPERTY_KEY. */
    private static final String ATTR_PROPERTY_KEY = "propertyKey"; 
    
    /** The Constant ATTR_CLASS. */
    private static final String ATTR_CLASS = "class";
    
    /** The bundle. */
    private Bundle bundle;

    /** Is debugging? */
    private boolean debug;

    /** Access to the plug-in's preferences. */
    private IPreferences preferences;

    /** Used for logging */
    private ILog log;

    /** Name of property file for Loc messages */
    private String bundleFileName = "messages";

    /** Singleton for LocMessage handler */
    private Message locMessageHandler;

    /**
     * Starts up this plug-in.
     * 
     * @param context
     *            The bundle context in which this bundle gets started; must not
     *            be <code>null</code>.
     * @exception Exception
     *                thrown if this method fails to start up properly
     */
    public void start(BundleContext context) throws Exception {
        // getBundle returns null until start runs. Methods that read the symbolic name through the
        // bundle throw NullPointerException before then.
        bundle = context.getBundle();
        final String symbolicName = bundle.getSymbolicName();
        // Without a symbolic name, the debug option is not read. For symbolic name "a.b", option
        // "a.b/debug" enables debugging when it is "true" in any letter case.
        if (symbolicName != null) {
            final String value = Platform.getDebugOption(symbolicName + "/debug");
            debug = "true".equalsIgnoreCase(value);
        }
    }

    /**
     * Shuts down this plug-in.
     * <p>
     * All plug-ins must implement this method to do plug-in specific cleanup,
     * such as stopping timers and terminating threads. Plug-ins should discard
     * references to potentially large internal data structures in order to
     * reduce the memory footprint of a stopped plug-in.
     * </p>
     * 
     * @param context
     *            The bundle context for this bundle; should not be
     *            <code>null</code>.
     * @exception Exception
     *                to shut down with system
     */
    public void stop(BundleContext context) throws Exception {
    }

    /**
     * Returns a scratch directory in which the receiver can store plug-in
     * related state. The directory is created if it does not exist yet.
     * 
     * @return the state location of this plug-in
     */
    public File getStateLocation() {
        // The state directory is <content folder>/stateLocation/<symbolic name>.
        final File baseStateLocation = new File(Core.getContentFolder(), "stateLocation");
        final File stateLocation = new File(baseStateLocation, bundle.getSymbolicName());

        if (!stateLocation.exists()) {
            final boolean success = stateLocation.mkdirs();
            // A failed mkdirs is only logged as fatal; the path is returned anyway and may not
            // exist.
            if (!success) {
                getLog().fatal(this, "Could not create state location for plug-in: " + bundle.getSymbolicName());
            }
        }

        return stateLocation;
    }

    /**
     * Returns the bundle of this plug-in, as set when the plug-in was started.
     * 
     * @return the bundle of this plug-in, or <code>null</code> if the plug-in
     *         has not been started
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Returns whether this plug-in is debugging.
     * <p>
     * Debugging is enabled at start-up when the debug option
     * <code>&lt;symbolic name&gt;/debug</code> is set to <code>true</code>.
     * </p>
     * 
     * @return whether this plug-in is debugging
     */
    public boolean isDebugging() {
        return debug;
    }

    /**
     * Sets whether this plug-in is debugging, overridding settings that might
     * be present as system properties.
     * 
     * @param value
     *            </code>true</code> to enable debug, <code>false</code> to
     *            disable debug
     */
    public void setDebugging(boolean value) {
        debug = value;
    }

    /**
     * Returns the preference store of this plug-in. Creates it first if one
     * does not yet exist for this plug-in.
     * 
     * @return the preference store (not <code>null</code>)
     */
    public IPreferences getPreferences() {
        // Created on first call for this bundle's symbolic name, with this plug-in passed as the
        // defaults provider.
        if (preferences == null) {
            final IPreferencesService service = Core.getInstance().getPreferencesService();
            preferences = new Preferences(service, bundle.getSymbolicName(), this);
        }
        return preferences;
    }

    /**
     * Returns the log for this plug-in if it is enabled.
     * 
     * @return log instance (not <code>null</code>)
     */
    public final ILog getLog() {
        // Cached after the first call; the log category is the bundle symbolic name.
        if (log == null) {
            log = Log.getInstance(getBundle().getSymbolicName());
        }

        return log;
    }

    /**
     * Returns the log for this plug-in for a given debug section if it is
     * enabled. If the plug-in is debugging, the debug section name will be
     * added as suffix to the plug-in log category.
     * 
     * @param debugSection
     *            the debug section.
     * @return log instance (not <code>null</code>). Returns the plug-in log if
     *         the plug-in is not in debug mode.
     */
    public final ILog getLog(String debugSection) {

        // Debug section logs are not cached. Debug state is read on every call, so setDebugging
        // takes effect at once. Symbolic name "a.b" with section "sync" gives category "a.b/sync".
        if (isDebugging()) {
            return Log.getInstance(getBundle().getSymbolicName() + '/' + debugSection);
        }

        return getLog();
    }

    /**
     * Retrieves a translated localized message according to the given
     * <code>Locale</code> and <code>messageId</code>. <br>
     * <br>
     * Note: The reason this method is marked final is to avoid other plug-ins
     * to use another plug-in's <code>.properties</code> file by not overriding.
     * 
     * @param locale Locale to retrieve the message for
     * @param messageId Id of the message
     * @return The translated message
     */
    public final String getLocMessage(Locale locale, String messageId) {
        return getLocMessageHandler().getMessage(locale, messageId);
    }

    /**
     * Retrieves a translated localized message according to the given parameter
     * <code>locale</code> and <code>messageId</code>. <br>
     * <br>
     * Note: The final modifier is to avoid other plug-ins to use another
     * plug-in's <code>.properties</code> file.
     * 
     * @param locale Locale to retrieve the message for
     * @param messageId Id of the message
     * @param objects Parameters for return message
     * @return The translated message
     */
    public final String getLocMessage(Locale locale, String messageId, Object[] objects) {
        return getLocMessageHandler().getMessage(locale, messageId, objects);
    }  
  
    /**
     * Load ILocalizedMessage for given message code. 
     * @param messageCode ID for localized message.
     * @param propertyKey property key for a message 
     * @return loaded Localized Message
     */
    public final ILocalizedMessage loadLoalizedMessage(int messageCode, String propertyKey) {
        // Scans every "message" element of every extension of the localizedMessage point. The
        // first element that instantiates and matches by property key or by code is returned; the
        // result is null if none does.
        AbstractLocalizedMessage locMessageClass = null;
        
        // Handle null arguments
        if (propertyKey != null) {
            // Get propertyKey without package
            propertyKey = Message.propertyKeyScipPackage(propertyKey);
        }       
        
        // Get extension registry
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry.getExtensionPoint(LOCALIZED_MSG_EXTENSION_POINT_ID);
        IExtension[] extensions = point.getExtensions();

        // Handle case where the extensions are null
        if (extensions == null) {
            // Log error message
            getLog().error(this,
                    "Message not defined in plug-in.propertyKey=" + propertyKey + "messageCode="
                            + Integer.toString(messageCode));
        } else {
            // Handle extension item
            for (IExtension extension : extensions) {
                IConfigurationElement[] elements = extension.getConfigurationElements();

                for (IConfigurationElement element : elements) {
                    if (element.getName().equals(ATTR_LOC_MESSAGE)) {
                        // -1 marks an element without a code attribute, so such an element can
                        // match only by property key. A caller passing -1 never matches by code.
                        int currMessageCode = -1;
                        // Get info about message code
                        String messageCodeStr = element.getAttribute(ATTR_CODE);
                        if (messageCodeStr != null) {
                            // A non-numeric code attribute throws NumberFormatException out of
                            // this method.
                            currMessageCode = Integer.parseInt(messageCodeStr);
                        }

                        // Get info about the propertyKey
                        String currPropertyKey = element.getAttribute(ATTR_PROPERTY_KEY);

                        // Check if the element is the correct element. Match
                        // for either the propertyKey or the message code.
                        if (((propertyKey != null) && propertyKey.equals(currPropertyKey)) || //
                                ((currMessageCode != -1) && (currMessageCode == messageCode))) {
                            // If creating the class fails, the error is logged and scanning
                            // continues with later elements. A class that is not an
                            // AbstractLocalizedMessage throws ClassCastException, which is not
                            // caught.
                            try {
                                // Create executable extension
                                locMessageClass = (AbstractLocalizedMessage) element
                                        .createExecutableExtension(ATTR_CLASS);
                                // Set configuration object used in error
                                // handling
                                locMessageClass.setMessageCode(messageCodeStr);
                                // The element's own code string and property key are recorded, so
                                // a match found by code still carries the element's key.
                                locMessageClass.setPropertyKey(currPropertyKey);
                                return locMessageClass;
                            } catch (CoreException e) {
                                // Error loading message
                                getLog().error(
                                        this,
                                        "Error load message for propertyKey=" + propertyKey + "code="
                                                + Integer.toString(messageCode), e);
                            }
                        }
                    }
                }
            }
        }     
        
        // Return locMessageClass (might be null if no message found for code)
        return locMessageClass;
    }   

    /**
     * Provides access to a <code>Message</code> implementation for the
     * plug-in.
     * 
     * @return An instance of a <code>Message</code> for the plug-in
     */
    public synchronized Message getLocMessageHandler() {
        // Check if LocMessageHandler exists
        if (this.locMessageHandler == null) {
            // Create handler class
            this.locMessageHandler = new Message(getBundle().getSymbolicName());

            // Set path to property file. Append package before file name
            String path = getBundle().getSymbolicName() + DOT + this.bundleFileName;
            // For symbolic name "a.b", the base path is "a.b.messages". It is resolved through the
            // subclass's class loader, so each plug-in reads its own properties file.
            this.locMessageHandler.setBasePathToPropertyFile(path);
            // Set classloader for plugin
            this.locMessageHandler.setClazzLoader(getClass().getClassLoader());
        }

        // Return handler
        return this.locMessageHandler;
    }    
    
    /**
     * Initializes the default preferences settings for this plug-in. The
     * default implementation of this framework method does nothing. Subclasses
     * may override this method to set defaults for preferences specific to this
     * plug-in.
     */
    @Override
    public void initializeDefaultPreferences(IPreferences preferences) {
    }
}
