/*
 * Stands in for the native system integration library (libSystemIntegration): the functions of
 * stubs/src/main/c/SystemIntegration.c, which NativeCalls, SystemInformation, VCGlobalSettings and
 * StopWatch declare as native, hand each call on to this class.
 */
package com.adobe.versioncue.internal.systemintegration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Properties;

final class SystemIntegrationLibrary {

    /** The machine-wide settings: a properties file beside the server's own settings. */
    private static final String GLOBAL_SETTINGS = "VersionCueGlobalSettings.properties";

    /** A stopwatch context holds the user time, the CPU time and the wall time, in nanoseconds. */
    private static final int CONTEXT_LENGTH = 3 * 8;

    private static final double NANOS = 1e9;

    private SystemIntegrationLibrary() {
    }

    static long getFreeDiskSpace(String path) {
        return new File(path).getUsableSpace();
    }

    static long getFileSizeRecursive(String root) {
        File file = new File(root);
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += getFileSizeRecursive(children[i].getPath());
        }
        return size;
    }

    /**
     * The port of a server of the earlier version (CS2) on this machine, from the machine-wide
     * setting CS2Port; -1, port unknown, where none is set.
     */
    static int getCS2Port() {
        try {
            String port = getString("CS2Port");
            return port != null ? Integer.parseInt(port.trim()) : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    static String getComputerName() throws IOException {
        return InetAddress.getLocalHost().getHostName();
    }

    static String getNullDevice() {
        return File.separatorChar == '\\' ? "NUL" : "/dev/null";
    }

    static synchronized String getString(String name) throws IOException {
        return load().getProperty(name);
    }

    static synchronized void setAsString(String name, String value) throws IOException {
        Properties settings = load();
        settings.setProperty(name, value);
        OutputStream out = new FileOutputStream(settingsFile());
        try {
            settings.store(out, null);
        } finally {
            out.close();
        }
    }

    static int getNativeDataLength() {
        return CONTEXT_LENGTH;
    }

    static void startClock(ByteBuffer context) {
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        context.putLong(0, threads.getCurrentThreadUserTime());
        context.putLong(8, threads.getCurrentThreadCpuTime());
        context.putLong(16, System.nanoTime());
    }

    /** Fills in the user, kernel and wall time since startClock, in seconds. */
    static void stopClock(ByteBuffer context, double[] results) {
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        long user = threads.getCurrentThreadUserTime() - context.getLong(0);
        long cpu = threads.getCurrentThreadCpuTime() - context.getLong(8);
        results[0] = user / NANOS;
        results[1] = (cpu - user) / NANOS;
        results[2] = (System.nanoTime() - context.getLong(16)) / NANOS;
    }

    private static File settingsFile() {
        String configPath = System.getProperty("versioncue.configpath");
        return new File(configPath != null ? configPath : "config", GLOBAL_SETTINGS);
    }

    private static Properties load() throws IOException {
        Properties settings = new Properties();
        File file = settingsFile();
        if (file.exists()) {
            InputStream in = new FileInputStream(file);
            try {
                settings.load(in);
            } finally {
                in.close();
            }
        }
        return settings;
    }
}
