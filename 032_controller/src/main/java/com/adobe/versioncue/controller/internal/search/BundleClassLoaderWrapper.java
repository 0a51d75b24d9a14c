package com.adobe.versioncue.controller.internal.search;

import java.net.URL;
import java.net.URLClassLoader;

import org.osgi.framework.Bundle;

/**
 * This wrapper class maps all ClassLoader requests to the given Bundle.
 */
public class BundleClassLoaderWrapper extends URLClassLoader {

	private Bundle bundle;
	
	/**
	 * @param bundle the Bundle to be fetch the resources from
	 */
	public BundleClassLoaderWrapper(Bundle bundle) {
		// The URL list is empty, so no resources come from URLs.
		super(new URL[0]);
		this.bundle = bundle;
	}

	/* (non-Javadoc)
	 * @see java.net.URLClassLoader#getResource(java.lang.String)
	 */
	public java.net.URL getResource(String name) {
		// Resources are looked up only in the bundle, never in a parent loader.
		return bundle.getResource(name);
	}
	
}
