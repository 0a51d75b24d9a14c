/*
 * Picks one monitor extension when the class loads and hands out a monitor for each scenario. The
 * eagerly built singleton runs initialize once: it reads a debug option as an extension id, looks
 * that extension up under the monitor extension point, and keeps its single configuration element
 * as the prototype. createSoapDimeMonitor builds a fresh monitor from that prototype only when
 * initialization succeeded and the scenario passes checkScenario; otherwise, or if creation
 * throws, it returns a NullSoapDimeMonitor.
 */
package com.adobe.versioncue.soapdime.monitor;

import com.adobe.versioncue.soapdime.SoapDimePlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class SoapDimeMonitorFactory
{
	public static final String MONITOR_EXTENSION_POINT_ID = "com.adobe.versioncue.soapdime.monitor";
	
	private static final String MONITOR_OPT = "/option/monitor";
	
	private static final SoapDimeMonitorFactory INSTANCE = new SoapDimeMonitorFactory();
	
	private String monitorOption;
	
	private IConfigurationElement prototype;
	
	private boolean initialized;
	
	
	private SoapDimeMonitorFactory()
	{
		initialize();
	}

	
	public static SoapDimeMonitorFactory getInstance()
	{
		return INSTANCE;
	}
	
	private void initialize()
	{
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry ();
		
		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint(MONITOR_EXTENSION_POINT_ID);
		
		// The option key is the plugin id plus "/option/monitor", and its value is taken as the
		// extension id to use.
		String extensionId = Platform.getDebugOption("com.adobe.versioncue.soapdime" + MONITOR_OPT);
		IExtension extension = extensionPoint.getExtension(extensionId);
		
		if ( extension != null )
		{		
			IConfigurationElement[] configElements = extension.getConfigurationElements();
			
			// With zero or several elements, prototype stays null and initialized stays false, so
			// every later call yields the null monitor.
			if( configElements.length != 1 )
			{
				// Exactly one item must exist for one extensionId. Otherwise - do not use monitor
				// extensionpoint!
				SoapDimePlugin.getInstance().getLog().error(this, 
					"Could not load monitor extension - monitoring will be disabled" );
			}
			else
			{
				prototype = configElements[ 0 ];
				monitorOption = extensionId;
				initialized = true;
			}
		}
	}
	
	public ISoapDimeMonitor createSoapDimeMonitor( Scenario scenario )
	{
		// This default is what gets returned when the condition fails or when creation throws.
		ISoapDimeMonitor monitor = new NullSoapDimeMonitor();

		// in case something was not initialized / checked before...
		if ( initialized == true && checkScenario( scenario ) == true )
		{
			try
			{
				// The "class" attribute is instantiated anew on each call, so scenarios do not
				// share a monitor instance.
				monitor = (ISoapDimeMonitor)prototype.createExecutableExtension( "class" );

				SoapDimePlugin.getInstance().getLog().debug( this,
						monitor.getClass().getName() + " created for \""
								+ scenario.getFullScenarioId() + "\"" );
			}
			catch ( Throwable th )
			{
				SoapDimePlugin
						.getInstance()
						.getLog()
						.error(
								this,
								"Could not create executable extension with id - using NullSoapDimeMonitor instead" );
			}
		}
		else
		{
			SoapDimePlugin.getInstance().getLog().debug( this,
					monitor.getClass().getName() + " created." );
		}

		return monitor;
	}

	private boolean checkScenario( Scenario scenario )
	{
		// The log file name, description and report description must all be non-empty;
		// testedMethod is not checked. A report description of "" therefore yields the null
		// monitor.
		return scenario != null && scenario.getTestLogFileName() != null
				&& scenario.getTestLogFileName().length() > 0
				&& scenario.getTestDescription() != null
				&& scenario.getTestDescription().length() > 0
				&& scenario.getTestReportDescription() != null
				&& scenario.getTestReportDescription().length() > 0;
	}

	public String getMonitorOption()
	{
		// Stays null unless initialize found exactly one configuration element.
		return monitorOption;
	}
	
}
