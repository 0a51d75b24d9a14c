package com.adobe.versioncue.persistence.mysql;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.performance.Prefetcher;
import com.adobe.versioncue.persistence.performance.AssetViewFactoryMySQL;

import org.osgi.framework.BundleContext;

/**
 * The MySQLPlugin is the Versioning Engine's MySQL persistence layer plug-in.
 * 
 */
public class MySQLPlugin extends VCPlugin
{
    // Constants

    /**
     * The unique identifier constant for this plug-in.
     * 
     * {@value}.
     */
    public static final String ID = "com.adobe.versioncue.persistence.mysql"; //$NON-NLS-1$

    /**
     * Database name key
     * 
     * {@value}.
     */
    public static final String DATABASE_NAME_KEY = "databaseName"; //$NON-NLS-1$

    // Member variables

    /**
     * The plug-in's singleton instance.
     */
    private static MySQLPlugin instance;

    // constructor

    public MySQLPlugin()
    {
        super();
        // Each construction overwrites the static instance, so getInstance returns whichever
        // object was built last and null before any construction.
        instance = this;
    }

    // Accessors

    /**
     * Returns the singleton instance of the MySQLPlugin.
     * 
     * @return The MySQLPlugin.
     */
    public static MySQLPlugin getInstance()
    {
        return instance;
    }

    // Methods
    /**
     * Starts the MySQL persistence plugin. This installs the factory manager
     * and the prefetcher.
     * 
     * @param context
     *            The BundleContext in which this Bundle is running.
     */
    @Override
    public void start(BundleContext context) throws Exception
    {
        // The base plug-in is started before the factory manager and prefetcher are installed, so
        // those are only replaced once the base start has succeeded.
        super.start(context);

        // Set the Factory Manager.
        ModelPlugin.setFactoryManager(new FactoryManager());

        // set the Prefetcher
        Prefetcher.setInstance(new AssetViewFactoryMySQL());
    }

    /**
     * Stops up the plug-in.
     * 
     * @param context
     *            The BundleContext in which this Bundle is running.
     */
    @Override
    public void stop(BundleContext context) throws Exception
    {
        super.stop(context);
    }

    /**
     * Returns the active database number in use.
     * 
     * @return The active database number in use.
     */
    public int getActiveDatabaseIndex()
    {
        // The index is read from the Core configuration on every call; this plug-in keeps no copy
        // of it.
        return Core.getConfigurationNumber();
    }
}
