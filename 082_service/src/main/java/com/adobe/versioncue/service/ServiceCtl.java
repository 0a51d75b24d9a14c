/*
 * Groups service state codes, status key names and native control methods in a static-only class,
 * so any call here fails unless the native library has been loaded and bound.
 */
package com.adobe.versioncue.service;

public final class ServiceCtl {

	public static final int SRV_STATE_INACTIVE = 0;
	public static final int SRV_STATE_STARTING = 1;
	public static final int SRV_STATE_RUNNING = 2;
	public static final int SRV_STATE_STOPPING = 3;

	public static final String KEY_NAME = "Name";
	public static final String KEY_VERSION = "Version";
	public static final String KEY_PORT = "Port";
	public static final String KEY_GUID = "GUID";
	public static final String KEY_CONFIFURED = "configured";
	
	/**
	 * The private constructor blocks instantiation.
	 */
	private ServiceCtl() {
	}

	/**
	 * Java picks among these overloads by the value's compile-time type.
	 */
	static public native void setStatus(String name, int val);
	static public native void setStatus(String name, boolean val);
	static public native void setStatus(String name, String val);
	static public native void runLoop();
	static public native void shutdown();

	/**
	 * The state is a plain int, so nothing in Java limits it to the SRV_STATE values.
	 */
	static public native void broadcastServerState(int state, double v);

}
