/*
 * OSGi bundle activator that keeps itself as a static instance and hands the bundle context to
 * DeserializationFactory, where method executions are looked up. It also decides once, at start,
 * whether request monitoring is on. stop clears the static instance and the factory's context
 * before delegating to the superclass.
 */
package com.adobe.versioncue.wire.execution;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.serialization.DeserializationFactory;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

public class Activator extends VCPlugin {
	//VC System Property 
	private static final String VC_MONITORING = "vc.monitoring";

	public static final String ID = "com.adobe.versioncue.wire.execution";
	
	public static final String JOB_EXECUTION_HANDLER = "Execution-Job-Handler";
	
	private static Activator plugin;
	
	public static final String TRACE_OPTION_MONITORING_ENABLE = "/monitoring/enable";

	private boolean monitoring = false;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		// the method executions of the calls are looked up in the service registry
		DeserializationFactory.setBundleContext(context);
		// Monitoring is on when the system property vc.monitoring is "true" or the debug option ID
		// + "/monitoring/enable" is "true". The value is read only here, so later changes are not
		// seen until the bundle starts again.
		monitoring = Boolean.getBoolean(VC_MONITORING) || isTracingOptionsEnabled(TRACE_OPTION_MONITORING_ENABLE);
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		DeserializationFactory.setBundleContext(null);
		super.stop(context);
	}
	
	public static Activator getDefault() {
		return plugin;
	}
	
	public boolean isTracingOptionsEnabled(String section) {
		return Boolean.valueOf(Platform.getDebugOption(ID+section));
	}
	
	public boolean isMonitorTracingEnabled() {
		return monitoring;
	}
}
