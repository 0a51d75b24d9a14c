package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.internal.webapp.VersionCueSSOValve;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Logs the current user off.
 */
public class LogoffActions extends BaseActions
{
	/**
	 * The backing bean name for these actions
	 */
	public final static String	BEAN_NAME	= "logoffActions";

	/*
	 * @see com.adobe.versioncue.faces.controller.BaseActions#getBeanName()
	 */
	public String getBeanName() {
		return BEAN_NAME;
	}

	// action methods

	public String logoff() {
		HttpSession session = (HttpSession) getExternalContext().getSession( false );
		VersionCueSSOValve.removeClientSession( (HttpServletRequest) getExternalContext().getRequest(), session );
		session.invalidate();

		return "logoff";
	}

}
