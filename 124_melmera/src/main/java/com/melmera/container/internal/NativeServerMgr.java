package com.melmera.container.internal;

import com.melmera.container.ContainerException;

/**
 * Interface for core container-level administrative operations.
 *
 */
public final class NativeServerMgr {

/** ***************************** START PUBLIC INTERFACE ********************** */
public static final NativeServerMgr getInstance() {
	// Created on first call and reused afterwards; the private constructor makes this the only way
	// to obtain an instance. The object holds no Java fields, so every setting below lives on the
	// native side and is reached only through the native methods.
	if (theNativeServerMgr == null) {
		theNativeServerMgr = new NativeServerMgr();
	}
	// Every caller shares this one instance, so a default changed through it applies to all later
	// callers.
	return theNativeServerMgr;
} // getInstance()

/**
 * Clear all sockets atoms and connections.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void reset()
        throws com.melmera.container.ContainerException;

/**
 * Start processing client requests.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void start()
        throws com.melmera.container.ContainerException;

/**
 * Stop processing client requests and clear all sockets atoms and connections.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void stop()
        throws com.melmera.container.ContainerException;

/**
 * Reconnects container client socket connections with the datastore service.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void reconnect()
        throws com.melmera.container.ContainerException;

/**
 * Get state of ServerMgr's sockets (Reset, Ready, Blocked, Classes, Full)
 * @throws ContainerException if operation failed at native level.
 */
    public final native int getState()
        throws com.melmera.container.ContainerException;

/**
 * Set the default transaction lock-upon-read policy.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setDefaultTransLockUponRead(boolean lock)
        throws com.melmera.container.ContainerException;

/**
 * Get the default transaction lock-upon-read policy.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean getDefaultTransLockUponRead()
        throws com.melmera.container.ContainerException;

/**
 * Set the default lazy fetch mode.
 * @param lazy the default lazy fetch mode.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setDefaultLazyFetchMode(boolean lazy)
        throws com.melmera.container.ContainerException;

/**
 * Get the default lazy fetch mode.
 *
 * @return the default lazy fetch mode.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean getDefaultLazyFetchMode()
        throws com.melmera.container.ContainerException;

/**
 * Set the default transaction write timing policy.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setDefaultTransWriteTiming(int writeTiming)
        throws com.melmera.container.ContainerException;

/**
 * Get the default transaction write timing policy.
 * @throws ContainerException if operation failed at native level.
 */
    public final native int getDefaultTransWriteTiming()
        throws com.melmera.container.ContainerException;

/**
 * Set the default commit mode.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setDefaultCommitMode(int writeMode)
        throws com.melmera.container.ContainerException;

/**
 * Get the default commit mode.
 * @throws ContainerException if operation failed at native level.
 */
    public final native int getDefaultCommitMode()
        throws com.melmera.container.ContainerException;

/**
 * Set the server cache read/refresh policy.
 * @param cacheReadPolicy the new cache read/refresh policy.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setCacheOCReadPolicy(int cacheReadPolicy)
        throws com.melmera.container.ContainerException;

/**
 * Get the server cache read/refresh policy.
 *
 * @return the server cache read/refresh policy.
 * @throws ContainerException if operation failed at native level.
 */
    public final native int getCacheOCReadPolicy()
        throws com.melmera.container.ContainerException;

/**
 * Creates a new OID value.
 *
 * @return the new OID value.
 * @throws ContainerException if operation failed at native level.
 */
    public final native byte[] createOIDValue()
        throws com.melmera.container.ContainerException;

/**
 * Set the truncation value for BLOBs and TEXT.
 *
 * @param truncate True if BLOBs/TEXTs should be truncated, False otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setBinaryTruncation(boolean truncate)
        throws ContainerException;

/**
 * Get the truncation value for BLOBs and TEXT.
 *
 * @return the truncation value for BLOBs and TEXT.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean getBinaryTruncation()
        throws ContainerException;

/**
 * Get version date/time string.
 * @return container version date/time
 */
    public static final native String getVersion();

/**
 * Get very major version.
 * @return container very major version
 */
    public static final native int getVeryMajorVersion();

/**
 * Get major version.
 * @return container major version
 */
    public static final native int getMajorVersion();

/**
 * Get minor major version.
 * @return container minor version
 */
    public static final native int getMinorVersion();

/**
 * Get very minor version.
 * @return container very minor version
 */
    public static final native int getVeryMinorVersion();

/** ***************************** END PUBLIC INTERFACE ********************** */

	//
// ***************************** PRIVATE INTERFACE **************************
//
    /**
     * Creates an NativeServerMgr instance.
     */
    private NativeServerMgr()
    {

    }
	/**
	 * This class has no static initializer and loads no shared library. Its native methods,
	 * including the static version getters, can only link after NativeUtil or NativeProcess has
	 * loaded the libraries named in NativeLibrary; calling one earlier fails with
	 * UnsatisfiedLinkError.
	 */
	private static NativeServerMgr theNativeServerMgr = null;
}
