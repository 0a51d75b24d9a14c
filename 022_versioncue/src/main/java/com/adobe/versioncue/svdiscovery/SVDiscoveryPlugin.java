package com.adobe.versioncue.svdiscovery;

import com.adobe.versioncue.bonjour.BonjourNotAvailableException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.controller.server.api.ServerGlobalsException;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.service.IServiceStatus;
import com.adobe.versioncue.service.Service;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.osgi.framework.BundleContext;

public class SVDiscoveryPlugin extends VCPlugin {
	public static final String ID = "com.adobe.versioncue.SVDiscoveryComponent";

	/**
	 * Set by the constructor; getGUID throws NullPointerException until then.
	 */
	private static SVDiscoveryPlugin instance;
	private String uuid;
	private SVDiscoveryCtl ctl;


	/** Returns the singleton instance. */
	public static SVDiscoveryPlugin getInstance() {
		return instance;
	}

	public static String getGUID() {
		// Null until start has read the server globals; BroadcasterCS3 uses it as the service
		// name.
		return instance.uuid;
	}

	/** Create. */
	public SVDiscoveryPlugin() {
		super();
		instance = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		try {
			final int port = Core.getInstance().getServerPreferences().getInt("dataPort");
			final IServerGlobals globals = getServerGlobals();
			this.uuid = globals.getUuid();
			setServerStatus(port, uuid, globals.getName());
			// Created last so that uuid and the service status are set before the first
			// registration.
			ctl = new SVDiscoveryCtl();
		} catch (BonjourNotAvailableException bnae) {
			// A missing Bonjour does not fail the bundle start and leaves ctl null. Other
			// exceptions are logged and rethrown.
			logError(bnae);	
		} catch (Exception e) {
			getLog().debug(this, "Error initializing Service Discovery", e);
			throw e;
		}

	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// ctl is null if start failed or Bonjour was unavailable.
		if (ctl != null) {
			ctl.dispose();
			ctl = null;
		}
		super.stop(context);
	}

	void logError(BonjourNotAvailableException bnae) {
		getLog().error(this, "Apple Bonjour not available - server broadcasting disabled");
		getLog().info(this, "Bonjour error: ", bnae);
	}

	/**
	 * The host of the "reviewUrl" server preference, or null if it is empty or malformed.
	 */
	public String getFQDN() {
		final String url = Core.getInstance().getServerPreferences().getString("reviewUrl");
		if (url == null || url.length() == 0)
			return null;
		try {
			return new URL(url).getHost();
		} catch (MalformedURLException e) {
			return null;
		}
	}
	
	private IServerGlobals getServerGlobals() throws VersionCueException {
		final IServerGlobalsController globalsCtl =
			ControllerCore.getInstance().getController(IServerGlobalsController.class);
		// runs the lookup as the system user
		final IUser owner = UserFactory.findByName("system");
		try {
			return (IServerGlobals) Context.run(
					new IContextRunnable() {
						public Object run() throws InvocationTargetException {
							try {
								return globalsCtl.getServerGlobals();
							} catch (ServerGlobalsException e) {
								// run may only throw InvocationTargetException, so
								// ServerGlobalsException is wrapped here.
								throw new InvocationTargetException(e);
							}
						}
					}, owner, Locale.ENGLISH);
		}
		catch (InvocationTargetException e) {
			// The cast holds because run wraps only ServerGlobalsException.
			throw (ServerGlobalsException)e.getTargetException();
		}
	}
	
	
	private void setServerStatus(int port, String uuid, String name) {
		IServiceStatus status = Service.serviceStatus();
		status.setPort( port );
		status.setGuid( uuid );
		status.setName( name );
		status.setVersion( Core.getProductVersion() );
	}
}
