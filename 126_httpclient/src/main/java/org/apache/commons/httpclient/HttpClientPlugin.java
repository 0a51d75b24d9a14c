package org.apache.commons.httpclient;

import org.apache.commons.httpclient.params.DefaultHttpParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Sets the process-wide HTTP client defaults once, when this bundle starts.
 */
public class HttpClientPlugin extends Plugin {

	@Override
	public void start(BundleContext context) throws Exception {
		// Overrides of Plugin.start must call the superclass first.
		super.start(context);
	
		// Use UTF-8 as the default element charset for the HTTP client
		DefaultHttpParams.getDefaultParams().setParameter(HttpMethodParams.HTTP_ELEMENT_CHARSET, "UTF-8"); //$NON-NLS-1$
	}
}
