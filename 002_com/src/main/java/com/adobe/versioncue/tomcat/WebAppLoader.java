package com.adobe.versioncue.tomcat;

import org.apache.catalina.loader.WebappLoader;

/**
 * Loader of a contributed web application. The web application's class loader delegates to the
 * given class loader of the contributing bundle, whose classpath (see
 * BundleClassLoaderWrapper.getURLs) Tomcat also hands to the JSP compiler.
 */
public class WebAppLoader extends WebappLoader {

	public WebAppLoader(ClassLoader bundleClassLoader) {
		super(bundleClassLoader);
		// classes of the bundle win over copies in WEB-INF, so one class is never loaded twice
		setDelegate(true);
	}
}
