/*
 * Plugin singleton for the project API that builds localized error statuses tagged with this
 * plugin's ID. The static instance is set by the constructor or by setInstance. Both
 * createErrorStatus overloads read it through getInstance, so an instance must exist before they
 * are called.
 */
package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VCPlugin;

import java.util.Locale;

public class ProjectAPIPlugin extends VCPlugin {
	public static final String ID = "com.adobe.versioncue.controller.project.api";
	private static ProjectAPIPlugin instance;

	public static final ProjectAPIPlugin getInstance() {
		return instance;
	}

	public static final void setInstance( ProjectAPIPlugin plugin ) {
		instance = plugin;
	}

	public static final IStatus createErrorStatus( final Locale locale, final int code, final String message, final Object[] args )
	{
		// The message key and its args are localized for the given locale, then wrapped in an
		// ERROR status carrying the caller's code.
		final String msg = getInstance().getLocMessage( locale, message, args );
		return new Status( ID, IStatus.ERROR, code, msg );
	}

	public static final IStatus createErrorStatus( final Locale locale, final int code, final String message, final Object[] args, final Throwable t )
	{
		// Same as the overload above, but the throwable is kept in the status as its cause.
		final String msg = getInstance().getLocMessage( locale, message, args );
		return new Status( ID, IStatus.ERROR, code, msg, t );
	}

	public ProjectAPIPlugin() {	
		instance = this;
	}
}
