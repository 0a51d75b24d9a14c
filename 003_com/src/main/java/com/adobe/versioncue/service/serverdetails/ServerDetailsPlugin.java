/*
 * OSGi plugin that keeps a snapshot of the server's name, version, UUID and URL. On start it
 * fetches the server globals through the controller core inside a Context run with the default
 * locale and builds a ServerDetails from them; globalsChanged rebuilds the snapshot from the
 * event's source. Both the snapshot and the instance live in static fields, so getInstance and
 * getServerDetails return the values from the latest construction and update.
 */
package com.adobe.versioncue.service.serverdetails;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.controller.server.api.ServerGlobalsException;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.events.IServerGlobalsEvent;
import com.adobe.versioncue.model.server.events.IServerGlobalsListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.osgi.framework.BundleContext;

public class ServerDetailsPlugin extends VCPlugin implements IServerGlobalsListener {
	
	public static final String ID = "com.adobe.versioncue.service.serverdetails"; //$NON-NLS-1$

	
	private static ServerDetailsPlugin instance;	
	private static ServerDetails serverDetails;

	
	
	/**
	 * Creates an instance.
	 */
	public ServerDetailsPlugin() {
		// The static instance is set only here, so getInstance returns null until the framework
		// has created the plugin.
		instance = this;
	}
	

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);	
		
		IServerGlobals globals = getServerGlobals();
		setupServerDetails(globals);
		
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	
	public static ServerDetailsPlugin getInstance() {
		return instance;
	}
		
	private void setupServerDetails(IServerGlobals globals) throws VersionCueException{
		// The snapshot is replaced whole rather than changed in place, so callers holding an
		// earlier ServerDetails keep its old values.
		serverDetails = new ServerDetails(globals.getName(), globals.getVersion(), globals.getUuid(), globals.getServerUrl());
	}
	
	public ServerDetails getServerDetails() {
		return serverDetails;
	}
	
	public static class ServerDetails {
		private String name;
		private String serverVersion;
		private String serverGUID;
		private String serverUrl;
		
		public ServerDetails( String name, String serverVersion, String serverGUID, String serverUrl) {
			this.name = name;
			this.serverVersion = serverVersion;
			this.serverGUID = serverGUID;
			this.serverUrl = serverUrl;
		}

		public String getName() {
			return name;
		}

		public String getServerVersion() {
			return serverVersion;
		}

		public String getServerGUID() {
			return serverGUID;
		}
		
		public String getServerUrl() {
			return serverUrl;
		}

	}
	
	protected IServerGlobals getServerGlobals() throws VersionCueException {
		
		IContextRunnable runnable = new IContextRunnable() {
			
			public Object run() throws InvocationTargetException, OperationCanceledException{

				ControllerCore core = ControllerCore.getInstance();
				IServerGlobalsController globalsCtl = core.getController(IServerGlobalsController.class);
				IServerGlobals globals = null;
				try {
					globals = globalsCtl.getServerGlobals();
				} catch (ServerGlobalsException e) {
					// Wrapping the checked ServerGlobalsException lets it leave run, whose
					// signature allows only these exceptions; getServerGlobals unwraps it below.
					throw new InvocationTargetException(e);
				}
				return globals;
			}
		};
		
		try{
			return (IServerGlobals) Context.run(runnable, Locale.getDefault());
		} catch (InvocationTargetException e){
			// Unwraps the cause so callers see the original failure as a VersionCueException
			// instead of the wrapper.
			throw (VersionCueException)e.getCause();
		}
		
	}
	

	public void globalsChanged(IServerGlobalsEvent event) {
		
		IServerGlobals globals = event.getSource();
		try {
			setupServerDetails(globals);
		} catch (VersionCueException e) {
			// A failure while rebuilding is only logged, and the previous snapshot stays in place.
			this.getLog().error(this, e.getMessage());
		}
	}
	

}
