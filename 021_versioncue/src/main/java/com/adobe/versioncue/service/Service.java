package com.adobe.versioncue.service;

import com.adobe.versioncue.internal.boot.service.ServiceStatus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;

/**
 * The main Service class that provides the status of the service and its control (start/stop) etc
 *
 *
 */
public final class Service {

    // Is the server running as a service?
    private static final boolean IS_SERVICE = Boolean.getBoolean("versioncue.isService");

    // The reference to the IServiceStatus object.
    private static final IServiceStatus SRV_STATUS = IS_SERVICE ? new ServiceStatus() : new DummyStatus();

    /**
     * To check if the service is currently running as a service.
     * 
     * @return Boolean indicating if the service is running as service.
     */
    public static boolean runningAsService() {
        // Fixed when the class loads; later changes to the "versioncue.isService" property are not
        // seen.
        return IS_SERVICE;
    }

    /**
     * To get the current status of the service is if is running.
     * 
     * @return IServiceStatus object indicating the status of the service.
     * @see IServiceStatus
     */
    public static IServiceStatus serviceStatus() {
        // Always the same instance; when not running as a service, every setter discards its
        // value.
        return SRV_STATUS;
    }

    /**
     * To restart the service again.
     */
    public static void restart() {
        // Only "win32" and "macosx" have an entry, so on any other OS the lookup yields null as
        // the executable.
        String[] cmdArrary = {
                CTL_EXECUTABLE.get(Platform.getOS()), "-restart", "-syslog", "-noWait"
        };
        try {
            // The process is started without waiting for it; only an IOException from the launch
            // shuts down the platform.
            Runtime.getRuntime().exec(cmdArrary);
        } catch (IOException e) {
            // shutdown the platform
            com.adobe.versioncue.internal.boot.component.Platform.shutdown();
        }
    }

    /**
     * To map the OS with the relevant VersionCueCS4Ctl executable.
     */
    private static final Map<String, String> CTL_EXECUTABLE = new HashMap<String, String>(2);

    static {
        // Both paths are relative, so they resolve against the process's working directory.
        CTL_EXECUTABLE.put("win32", ".\\bin\\VersionCueCS4Ctl.exe");
        CTL_EXECUTABLE.put("macosx", "./bin/VersionCueCS4Ctl");
    }

    /**
     * 
     * DummyStatus class to handle the case where the server runs as a regular application (not as a service).
     */
    private static class DummyStatus implements IServiceStatus {

        public void setName(String name) {
            // Do-nothing
        }

        public void setVersion(String version) {
            // Do-nothing
        }

        public void setGuid(String guid) {
            // Do-nothing
        }

        public void setPort(int port) {
            // Do-nothing
        }

        public void setConfigured(boolean configured) {
            // Do-nothing
        }
    }
}
