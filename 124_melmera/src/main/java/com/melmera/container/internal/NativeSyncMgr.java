package com.melmera.container.internal;

/**
 * Underlying native cache synchronization manager wrapper. The engine sends the changes committed
 * here to the other servers of the synchronization group through a messenger, and applies the
 * changes they send.
 *
 */
public final class NativeSyncMgr {

/**
 * Return the singleton synchronization manager.
 */
    public static final NativeSyncMgr getInstance() {
        if (theNativeSyncMgr == null) {
            theNativeSyncMgr = new NativeSyncMgr();
        }
        return theNativeSyncMgr;
    } // getInstance()

/**
 * Use a Java messenger, a SyncMessenger of the given class.
 *
 * @param className The messenger class name, with '/' separators.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void createJavaMessenger(String className)
        throws com.melmera.container.ContainerException;

/**
 * Use a native messenger made by a factory function of a shared library.
 *
 * @param libName The library name pattern.
 * @param factoryName The factory function name.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void createCppMessenger(String libName, String factoryName)
        throws com.melmera.container.ContainerException;

/**
 * Pass configuration parameters (name="value" pairs) to the messenger.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setMessengerCfgParms(String cfgParms)
        throws com.melmera.container.ContainerException;

/**
 * Set how the messenger delivers messages.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setMessengerMode(int mode)
        throws com.melmera.container.ContainerException;

/**
 * Set whether changes to instances of a class are synchronized.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setClassSync(String classSpec, boolean sync)
        throws com.melmera.container.ContainerException;

/**
 * Set the optimism level of the synchronization.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setOptimismLevel(int optimismLevel)
        throws com.melmera.container.ContainerException;

/**
 * Set whether committed changes are also notified to the direct alert engine.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setNotifyEnabled(boolean notify)
        throws com.melmera.container.ContainerException;

/**
 * Apply a synchronization message received from another server to the local cache.
 *
 * @param message The message, as the sending engine wrote it.
 */
    public final native void syncLocal(byte[] message);

// Constructor
    private NativeSyncMgr()
    {
    }

    private static NativeSyncMgr theNativeSyncMgr = null;
}
