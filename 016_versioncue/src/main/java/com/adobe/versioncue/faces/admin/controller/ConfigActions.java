package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.controller.server.api.parameter.ServerGlobalsParameter;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.FindByNameParameter;
import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.beans.ConfigBean;
import com.adobe.versioncue.faces.admin.utils.AdminSSOValve;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.internal.boot.component.Platform;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.service.Service;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Configuration wizard action.
 */
public class ConfigActions extends BaseActions
{

	/** The bean name constant. */
	public final static String	BEAN_NAME	= "configActions";

	/*
	 * @see com.adobe.versioncue.faces.controller.BaseActions#getBeanName()
	 */
	@Override
	public String getBeanName() {
		return BEAN_NAME;
	}

	// action methods

	/**
	 * Configuration wizard save action.
	 * 
	 * @return success or failure
	 */
	public String save() {
		if ( this.isConfigured() ) {
			return "failure";
		}

		Context context = Context.currentContext();
		if ( context == null ) {
			return "failure";
		}

		IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
		ConfigBean configBean = (ConfigBean) ActionUtils.getContextExpression( "configBean" );

		try {
			// login the system user
			context.set( IUser.class, UserFactory.findByName( "system" ) );

			// set the system password
			IUserController userCtl = ControllerCore.getInstance().getController(
					IUserController.class );
			IUser system = userCtl.findByName( monitor, new FindByNameParameter( "system", null ) );
			Map<String, String> changes = new HashMap<String, String>( 1 );
			changes.put( "password", configBean.getPassword() );
			userCtl.save( monitor, new SaveParameter( system, changes, null ) );

			// set the server globals
			globalsCtl().setServerGlobals( createGlobalsParameter( configBean ) );

			// set server to configured
			Service.serviceStatus().setConfigured( true );
		} catch ( VersionCueException ose ) {
			return "failure";
		}

		configBean.setPassword( null );
		configBean.setVerifyPassword( null );

		// set wizard completed
		Core.getInstance().getServerPreferences().setValue( "configured", true );

		// force a logout to clear the system credentials
		context.remove( IUser.class );
		HttpServletRequest request = (HttpServletRequest) getExternalContext().getRequest();
		HttpSession session = (HttpSession) getExternalContext().getSession( false );
		AdminSSOValve.removeClientSession( request, session );
		session.invalidate();

		return "success";
	}

	/**
	 * Shuts the platform down if the server has not been configured.
	 * 
	 * @return always false
	 */
	@SuppressWarnings( "boxing" )
	public boolean isShutdown() {
		if ( isConfigured() ) {
			return false;
		}

		Platform.shutdown();

		return false;
	}

	/**
	 * Determine if the server is configured.
	 * 
	 * @return true if configured
	 */
	public boolean isConfigured() {
		return Core.getInstance().getServerPreferences().getBoolean( "configured" );
	}

	/**
	 * Create the globals parameter from the provided backing bean.
	 * 
	 * @param configBean the config backing bean
	 * @return the globals parameter
	 * @throws VersionCueException
	 */
	private ServerGlobalsParameter createGlobalsParameter( ConfigBean configBean ) throws VersionCueException {
		IServerGlobals globals = globalsCtl().getServerGlobals();

		ServerGlobalsParameter parameter = new ServerGlobalsParameter( null );
		parameter.setName( configBean.getServerName() );
		parameter.setShareProjects( configBean.isServerShared() );
		parameter.setAuthorizedAccessOnly( !configBean.isAutoUserCreation() );
		parameter.setCompressLogs( globals.isCompressLogs() );
		parameter.setFtpProxy( globals.getFtpProxy() );
		parameter.setFtpProxyPort( globals.getFtpProxyPort() );
		parameter.setHttpProxy( globals.getHttpProxy() );
		parameter.setHttpProxyPort( globals.getHttpProxyPort() );
		parameter.setLogfilesize( new Long( globals.getLogSizeAsKB() ) );
		parameter.setLogLevel( globals.getLogLevel() );

		return parameter;
	}

	/**
	 * Get the server globals controller.
	 * 
	 * @return the controller
	 */
	private IServerGlobalsController globalsCtl() {
		return ControllerCore.getInstance().getController( IServerGlobalsController.class );
	}

}
