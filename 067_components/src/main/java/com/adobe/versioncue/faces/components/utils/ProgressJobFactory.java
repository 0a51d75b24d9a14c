package com.adobe.versioncue.faces.components.utils;

import com.adobe.versioncue.faces.components.renderer.ProgressButtonRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides the configured {@link IProgressJobFactory} implementation
 * (by default the {@link DefaultJobFactory}). The JobFactory is used to start, cancel or
 * query information about (custom) asynchronous tasks.
 */
public class ProgressJobFactory
{
    /** A simple Log implementation */
    private static final Log LOG = LogFactory.getLog(ProgressButtonRenderer.class);

    /** The implementation of {@link IProgressJobFactory} */
    private static IProgressJobFactory instance = null;

    /**
     * Get a new or an existing instance of IProgessJobFactory. This can be either the default
     * implementation or any possible other implementation.
     * The implementation class is resolved by the property "ProgressButton.jobFactory" of the
     * DefaultConfig. If anything went wrong this method returns null.
     * 
     * @return The implementation (or null)
     */
    public static IProgressJobFactory getInstance()
    {
        // Created on the first call. If creation fails, instance stays null and every later call
        // retries.
        if (instance == null) {
            String className = DefaultConfig.getProperty("ProgressButton.jobFactory", DefaultJobFactory.class.getName());
            // Could be null!
            if (className != null) {
                try {
                    // The one-argument forName uses this class's own loader. Classes visible only
                    // to the webapp loader need initialize() instead.
                    instance = (IProgressJobFactory) Class.forName(className).newInstance();
                } catch (Exception e) {
                    LOG.error("The IProgressJobFactory '" + className + "' could not be initialized!", e);
                }
            }
        }

        return instance;
    }

    /**
     * Create the factory instance using the given class loader. An already existing
     * instance is replaced.
     * 
     * @param webappClassLoader The class loader used to load the configured implementation class
     */
    public static void initialize(final ClassLoader webappClassLoader)
    {
        // Replaces any existing instance. If loading fails, the previous instance is kept.
        String className = DefaultConfig.getProperty("ProgressButton.jobFactory", DefaultJobFactory.class.getName());
        // Could be null!
        if (className != null) {
            try {
                // The class needs an accessible no-arg constructor and must implement
                // IProgressJobFactory.
                instance = (IProgressJobFactory) Class.forName(className, true, webappClassLoader).newInstance();
            } catch (Exception e) {
                LOG.error("The IProgressJobFactory '" + className + "' could not be initialized!", e);
            }
        }
    }

    /**
     * Hidden Constructor - only used internally
     */
    private ProgressJobFactory()
    {
    }
}
