package com.adobe.versioncue.aum;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.internal.aum.UpdateManager;

import org.osgi.framework.BundleContext;

/** AUM Bundle main class */
public class AUM extends VCPlugin
{
	public static final String ID = "com.adobe.versioncue.AUMComponent";

	/** AUM instance */
	private static AUM instance = null;

	/** Update Manager object */
	private static UpdateManager updateManager = null;

	public static AUM getInstance()
	{
		return instance;
	}

	public AUM()
	{
		// The static instance is set on construction, so getInstance returns null until the
		// framework creates this plugin.
		instance = this;
	}

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		updateManager = new UpdateManager();
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		super.stop(context);
		if (updateManager != null)
		{
			updateManager.shutdown();
			// Cleared after shutdown, so getUpdateManager returns null after stop, as it does
			// before start.
			updateManager = null;
		}
	}

	/**
	 * Get the updateManager for checking for updates and
	 * launching AUM
	 * @return IUpdateManager
	 */
	public IUpdateManager getUpdateManager() {
		return updateManager;
	}

}
