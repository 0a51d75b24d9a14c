/*
 * Makes a URLClassLoader that sends class and resource lookups to an OSGi bundle, and that lists
 * as its URLs the file locations of the classpath of that bundle and of every bundle it requires,
 * directly or indirectly. getURLs builds the list on first use and keeps it: getBundleClasspath
 * gathers the bundle ids through addRequiredBundles, which reads Require-Bundle headers via
 * getRequiredBundleIds. For each bundle found, addToClasspath turns the declared Bundle-ClassPath
 * entries and the dev classpath entries into file URLs. Bundles, headers or entries that fail are
 * skipped quietly, so the list may be partial.
 */
package com.adobe.versioncue.tomcat;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.internal.runtime.DevClassPathHelper;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.baseadaptor.BaseData;
import org.eclipse.osgi.baseadaptor.bundlefile.BundleFile;
import org.eclipse.osgi.framework.internal.core.BundleHost;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

public class BundleClassLoaderWrapper extends URLClassLoader {

	private Bundle bundle;
	/**
	 * Cache for getURLs. It stays null until the first call.
	 */
	private URL[] urls;

	public BundleClassLoaderWrapper(Bundle theBundle) {
		// Starts with no URLs of its own, so the overrides below do all lookups.
		super(new URL[] {});
		this.bundle = theBundle;
	}

	public Class loadClass(String className) throws ClassNotFoundException {
		// Loading goes straight to the bundle's own wiring. No parent loader is asked first.
		return this.bundle.loadClass(className);
	}

	public URL getResource(String resName) {
		return this.bundle.getResource(resName);
	}

	public URL[] getURLs() {
		// Computed once, so later calls return the same array even if bundles change.
		if (this.urls == null) {
			Collection urlSet = getBundleClasspath(this.bundle.getSymbolicName());
			this.urls = (URL[]) urlSet.toArray(new URL[urlSet.size()]);
		}
		return this.urls;
	}

	// ***** Private Methods *****

	private static Collection getBundleClasspath(String bundleId) {
		// The set starts with the bundle itself. Its iteration order is a HashSet's, not the
		// dependency order.
		Set bundleSet = addRequiredBundles(bundleId, new HashSet());
		// Sized for about two entries per bundle: the declared entries and the dev entries.
		ArrayList result = new ArrayList(bundleSet.size() * 2);
		for (Iterator it=bundleSet.iterator(); it.hasNext(); ) {
			String id = (String)it.next();
			try {
				Bundle bundle = Platform.getBundle(id);
				// Ids that are not installed give null and add nothing.
				if (bundle != null) {
					addToClasspath(bundle, getDeclaredBundleClasspath(bundle), result);
					addToClasspath(bundle, DevClassPathHelper.getDevClassPath(id), result);
				}
			} catch (BundleException e) {
				// ignore exception
			}
		}
		return result;
	}

	private static Set addRequiredBundles(String bundleId, Set bundleSet) {
		// A bundle already visited is skipped, so a dependency shared by several bundles
		// is walked once.
		if (bundleSet.contains(bundleId)) {
			return bundleSet;
		}
		bundleSet.add(bundleId);
		String[] requiredBundleIds = getRequiredBundleIds(bundleId);
		for (int i=0; i<requiredBundleIds.length; i++) {
			addRequiredBundles(requiredBundleIds[i], bundleSet);
		}
		return bundleSet;
	}

	private static String[] getRequiredBundleIds(String bundleId) {
		// Empty when the bundle is missing or has no Require-Bundle header, which ends the
		// recursion for that branch.
		String[] result = new String[0];
		try {
			Bundle bundle = Platform.getBundle(bundleId);
			if (bundle != null) {
				Dictionary headers = bundle.getHeaders();
				String requireBundle = (String)headers.get(Constants.REQUIRE_BUNDLE);
				ManifestElement[] requires = ManifestElement.parseHeader(Constants.REQUIRE_BUNDLE, requireBundle);
				if (requires != null) {
					result = new String[requires.length];
					for (int i=0; i<requires.length; i++) {
						// Keeps only the bundle name. Attributes such as version ranges are
						// dropped.
						result[i] = requires[i].getValue();
					}
				}
			}
		} catch (BundleException e) {
			// ignore exception
		}
		return result;
	}

	private static String[] getDeclaredBundleClasspath(Bundle bundle) throws BundleException {
		Dictionary headers = bundle.getHeaders();
		String bundleClasspath = (String)headers.get(Constants.BUNDLE_CLASSPATH);
		ManifestElement[] paths = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH, bundleClasspath);
		String[] result;
		// A missing or empty Bundle-ClassPath becomes the single entry null, which addToClasspath
		// reads as the bundle root.
		if (paths == null || paths.length == 0) {
			// return default entry
			result = new String[] { null };
		} else {
			result = new String[paths.length];
			for (int i=0; i<result.length; i++) {
				result[i] = paths[i].getValue();
			}
		}
		return result;
	}

	private static void addToClasspath(Bundle bundle, String[] paths, Collection result) {
		if (paths != null) {
			for (int i=0; i<paths.length; i++) {
				try {
					if (paths[i] == null) {
						// default entry: use the base file of the bundle itself
						BaseData abstractBundleData = (BaseData)((BundleHost)bundle).getBundleData();
						BundleFile bundleFile = abstractBundleData.getBundleFile();
						if (bundleFile != null) {
							URL url = bundleFile.getBaseFile().toURL();
							result.add(url);
						}
					} else {
						URL url = bundle.getEntry(paths[i]);
						if (url != null) {
							// FileLocator.toFileURL gives a file: URL and may extract the entry to
							// disk first. An IOException skips only this entry.
							result.add(FileLocator.toFileURL(url));
						}
					}
				} catch (IOException e) {
					// ignore exception
				}
			}
		}
	}
}
