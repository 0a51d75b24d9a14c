/*
 * OSGi bundle activator that serves as the access point for native system services: settings and
 * native calls are built in start, system information comes from a shared singleton, and each
 * createStopWatch call builds a new stopwatch.
 */
package com.adobe.versioncue.systemintegration;

import com.adobe.versioncue.internal.systemintegration.NativeCalls;
import com.adobe.versioncue.internal.systemintegration.StopWatch;
import com.adobe.versioncue.internal.systemintegration.SystemInformation;
import com.adobe.versioncue.internal.systemintegration.VCGlobalSettings;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class SystemIntegrationPlugin implements BundleActivator {
    public static final String ID = "com.adobe.versioncue.systemintegration";

    private static SystemIntegrationPlugin instance;

    public static final SystemIntegrationPlugin getInstance() {
        return instance;
    }

    private NativeCalls nativeCalls;
    private VCGlobalSettings globalSettings;
    
    public SystemIntegrationPlugin() {
        // Each construction overwrites the static reference, so getInstance returns the latest
        // activator, or null before any is built.
        instance = this;
    }

    /**
     * This getter and getNativeCalls return null until start has run.
     */
    public IVCGlobalSettings getVCGlobalSettings() {
        return globalSettings;
    }

    public INativeCalls getNativeCalls() {
        return nativeCalls;
    }

    public ISystemInformation getSystemInformation() {
        return SystemInformation.getInstance();
    }

    public IStopWatch createStopWatch() {
        return new StopWatch();
    }

    public void start(BundleContext context) throws Exception {
        nativeCalls = new NativeCalls();
        globalSettings = new VCGlobalSettings();
    }

    public void stop(BundleContext context) throws Exception {
    }
}
