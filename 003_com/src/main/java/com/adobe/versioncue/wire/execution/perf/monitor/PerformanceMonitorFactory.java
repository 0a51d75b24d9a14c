/*
 * Creates performance monitors from one extension chosen by a debug option. The single instance
 * reads the registry once when the class loads: the option's value names an extension of the
 * monitor extension point, and that extension's one configuration element becomes the prototype.
 * createMonitor builds a new instance from the prototype's "class" attribute for each complete
 * scenario. Otherwise it returns the shared no-op monitor.
 */
package com.adobe.versioncue.wire.execution.perf.monitor;

import com.adobe.versioncue.wire.connection.ConnectionPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Returns an instance of {@link IPerformanceMonitor} via Eclipse Extension Registry.
 */
public final class PerformanceMonitorFactory
{

    public static final String MONITOR_EXTENSION_POINT_ID = "com.adobe.versioncue.wire.execution.monitor";

    /**
     * Appended to the plug-in id to form the debug option key, whose value is the extension id.
     */
    private static final String MONITOR_OPT = "/performancemonitor/option/monitor";

    private static final IPerformanceMonitor NULL_MONITOR = new NullPerformanceMonitor();

    /**
     * Created eagerly, so the registry lookup happens once, during class initialization.
     */
    private static final PerformanceMonitorFactory INSTANCE = new PerformanceMonitorFactory();

    private String monitorOption;

    private IConfigurationElement prototype;

    /**
     * True only after exactly one configuration element was found; createMonitor checks it before
     * using prototype.
     */
    private boolean initialized;

    private PerformanceMonitorFactory()
    {
        super();
        initialize();
    }

    public static PerformanceMonitorFactory getInstance()
    {
        return INSTANCE;
    }

    private void initialize()
    {
        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint( MONITOR_EXTENSION_POINT_ID );
        String extensionId = Platform.getDebugOption( "com.adobe.versioncue.wire.execution" + MONITOR_OPT );
        IExtension extension = extensionPoint.getExtension( extensionId );
        if ( extension != null )
        {
            IConfigurationElement[] elements = extension.getConfigurationElements();
            // Zero elements and several elements are both treated as misconfiguration, and
            // monitoring stays off.
            if ( elements.length != 1 )
            {
                ConnectionPlugin.getInstance().getLog().error(
                    this,
                    "Could not load monitor extension - monitoring will be disabled" );
            }
            else
            {
                this.prototype = elements[0];
                this.monitorOption = extensionId;
                this.initialized = true;
            }
        }

    }

    public IPerformanceMonitor createMonitor( final Scenario scenario )
    {
        // Default result, kept when the factory is not initialized, the scenario is incomplete or
        // instantiation fails.
        IPerformanceMonitor performanceMonitor = NULL_MONITOR;

        if ( initialized && checkScenario( scenario ) )
        {
            try
            {
                performanceMonitor = (IPerformanceMonitor) this.prototype.createExecutableExtension( "class" );
                ConnectionPlugin.getInstance().getLog().debug(
                    this,
                    performanceMonitor.getClass().getName() + " created for \"" + scenario.getFullScenarioId() + "\"" );
            }
            catch ( Throwable e )
            {
                ConnectionPlugin
                    .getInstance()
                    .getLog()
                    .error(
                        this,
                        "Could not create executable extension with id - using NullSoapDimeMonitor instead" );
            }
        }
        else
        {
            ConnectionPlugin.getInstance().getLog().debug( this, performanceMonitor.getClass().getName() + " created." );
        }
        return performanceMonitor;
    }

    /**
     * Requires the log file name, description and report description to be non-null and non-empty;
     * for example, a description of "" gives false. The tested method is not checked here.
     */
    private boolean checkScenario( final Scenario scenario )
    {
        return scenario != null && scenario.getTestLogFileName() != null
                && scenario.getTestLogFileName().length() > 0 && scenario.getTestDescription() != null
                && scenario.getTestDescription().length() > 0 && scenario.getTestReportDescription() != null
                && scenario.getTestReportDescription().length() > 0;
    }

    /**
     * Null unless initialization succeeded.
     */
    public String getMonitorOption()
    {
        return this.monitorOption;
    }
}
