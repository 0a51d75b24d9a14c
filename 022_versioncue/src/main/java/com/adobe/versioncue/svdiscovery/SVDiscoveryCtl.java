package com.adobe.versioncue.svdiscovery;

import com.adobe.versioncue.bonjour.BonjourException;
import com.adobe.versioncue.bonjour.BonjourNotAvailableException;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.preferences.IPreferencesChangeEvent;
import com.adobe.versioncue.core.preferences.IPreferencesChangeListener;
import com.adobe.versioncue.internal.svdiscovery.BroadcasterCS3;
import com.adobe.versioncue.service.Service;

/**
 * Activates the {@link IBroadcaster broadcaster}.
 */
public final class SVDiscoveryCtl implements IPreferencesChangeListener {

	/**
	 * A change to any of these rebuilds the broadcaster, and "configured" decides whether one
	 * exists at all.
	 */
	private static final String[] OBSERVED_PREFS =
		{ "name", "dataPort",
		  "shareProjects",
		  "reviewUrl", "configured" };

	/** The preferences. */
	private final IPreferences prefs = Core.getInstance().getServerPreferences();
	private IBroadcaster caster;


	/** Creates and activates the broadcaster if this server is configured.
	 * @throws BonjourException 
	 */
	public SVDiscoveryCtl() throws BonjourException {
		super();
		
		// A change event during construction waits on this lock in refresh until the first refresh
		// is done.
		synchronized (this) {
			prefs.addChangeListener(this);
			refresh();
		}
	}

	/** Disposes all listeners and auxiliary helper objects. */
	public synchronized void dispose() {
		prefs.removeChangeListener(this);
		disposeBroadcaster();
	}

	// //////////////////////// IPreferencesChangeListener implementation

	public void preferenceChange(IPreferencesChangeEvent[] events) {
		boolean needsRefresh = false;
		for (IPreferencesChangeEvent e : events) {
			if ("name".equals(e.getName())) {
				// A name change goes to the service status immediately, apart from the rebuild.
				Service.serviceStatus().setName(e.getValue().toString());
			}
			if (isObserved(e.getName()))
				needsRefresh = true;
		}
		
		// A batch of events causes at most one refresh. Bonjour failures are logged and not passed
		// to the caller.
		if (needsRefresh)
			try {
				refresh();
			} catch (BonjourNotAvailableException bnae) {
				SVDiscoveryPlugin.getInstance().logError(bnae);
			} catch (BonjourException ioe) {
				getLog().error(this, "mDNS error: " + ioe.getMessage(), ioe);
			}
	}

	/**
	 * Refreshes the broadcasting service according to the current settings.
	 */
	private synchronized void refresh() throws BonjourException {
		// Each refresh blocks the calling thread for about two seconds, both in the constructor
		// and for each preference change.
		disposeBroadcaster();
		sleep(2000);	// pause before registering again
		// When the server is not configured, caster stays null and nothing is broadcast.
		if (prefs.getBoolean("configured"))
			caster = new BroadcasterCS3();
	}

	private void sleep(int millis) {
		try {
			// An interrupt ends the pause early and the refresh goes on.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			// ignored
		}
	}
	
	private void disposeBroadcaster() {
		if (caster != null) {
			caster.dispose();
			// Clearing the field stops a later dispose from stopping the same service twice.
			caster = null;
		}
	}

	private boolean isObserved(String name) {
		for (String observed : OBSERVED_PREFS)
			if (name.equals(observed))
				return true;
		return false;
	}
	
	private ILog getLog() {
		return SVDiscoveryPlugin.getInstance().getLog();
	}
}
