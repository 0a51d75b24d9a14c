/*
 * Swaps the context's resources for a VCDirContext the first time they are requested. Application
 * listeners are collected, with duplicates skipped, until performAddApplicationListeners passes
 * them on to StandardContext.
 */
package com.adobe.versioncue.tomcat.internal;

import java.util.Hashtable;

import javax.naming.directory.DirContext;

import org.apache.catalina.core.StandardContext;
import org.apache.naming.resources.ProxyDirContext;

/**
 * Context that replaces its resources with a VCDirContext serving extension content
 * below a mount point. Application listeners are collected and only registered when
 * performAddApplicationListeners is called.
 */
public class ContextWrapper extends StandardContext {

	private static final long serialVersionUID = 1L;

	private final String mountPoint;
	
	private String[] applicationListeners = new String[0];
	
	public ContextWrapper(String theMountPoint) {
		super();
		this.mountPoint = theMountPoint;
	}

	/**
	 * Once super has built its ProxyDirContext, that context is replaced by a VCDirContext. The
	 * replacement keeps the same host and context names and the same inner directory context, and
	 * is cached in resources, so later calls return it directly.
	 */
	@Override
	public DirContext getResources() {
		DirContext result = super.getResources();
		if (result instanceof VCDirContext) {
			return result; 
		}
		if (result instanceof ProxyDirContext) {
			ProxyDirContext proxyDirContext = (ProxyDirContext) result;
			Hashtable<String, String> hashtable = new Hashtable<String, String>();
			hashtable.put("host", proxyDirContext.getHostName());
			hashtable.put("context", proxyDirContext.getContextName());
			hashtable.put(VCDirContext.MOUNT_POINT, this.mountPoint);
			this.resources = new VCDirContext(hashtable, proxyDirContext.getDirContext());
			return this.resources;
		}
		return result;
	}

	/**
	 * Copies into an array one element longer; returning early on a match keeps each listener name
	 * only once.
	 */
	@Override
	public void addApplicationListener(String theListener) {
		synchronized (this.applicationListeners) {
			String[] results = new String[this.applicationListeners.length + 1];
			for (int i = 0; i < this.applicationListeners.length; i++) {
				if (theListener.equals(this.applicationListeners[i])) {
					return;
				}
				results[i] = this.applicationListeners[i];
			}
			results[this.applicationListeners.length] = theListener;
			this.applicationListeners = results;
		}
	}
	
	/**
	 * Registers the collected listeners in the order they were added.
	 */
	public void performAddApplicationListeners() {
		for (int i = 0; i < this.applicationListeners.length; i++) {
			super.addApplicationListener(this.applicationListeners[i]);
		}
		this.applicationListeners = null;
	}
	
}
