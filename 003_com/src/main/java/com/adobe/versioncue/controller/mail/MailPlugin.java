package com.adobe.versioncue.controller.mail;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;

/**
 * The MailPlugin is the main entry point of the MailPlugin and provides methods
 * for getting and setting plugin preferences.
 */
public class MailPlugin extends VCPlugin {

	/** Plugin ID of this plugin */
	public static final String ID = "com.adobe.versioncue.controller.mail"; //$NON-NLS-1$

	/** Stored and returned upon getInstance call */
	private static MailPlugin instance;

	/**
	 * Returns the instance of this plugin.
	 * 
	 * @return the instance of this plugin.
	 */
	public static final MailPlugin getInstance() {
		return instance;
	}

	/**
	 * Constructor which stores off the plugin instance.
	 */
	public MailPlugin() {
		super();
		// getInstance returns null until the plugin has been constructed. If it is constructed
		// again, the newest instance replaces the old one.
		instance = this;
	}

	/**
	 * @see VCPlugin#initializeDefaultPreferences(IPreferences)
	 */
	@Override
	public void initializeDefaultPreferences(IPreferences preferences) {
		super.initializeDefaultPreferences(preferences);

		preferences.setDefault(IMailService.MAIL_SUBJECT,
				"New Settings Profile Available"); //$NON-NLS-1$
		// This text is used whenever a send method is given a null text.
		preferences.setDefault(IMailService.MAIL_TEXT, getMailText());
	}
	
	/**
	 * $userName, $userId and $senderName must match the key constants in IRecipient. If either
	 * side is renamed, substitution for that token breaks.
	 */
	private String getMailText() {
		StringBuffer result = new StringBuffer();
		result.append("<html><body>"); //$NON-NLS-1$
		result.append("<p>Hello $userName,<br/><br/>"); //$NON-NLS-1$
		result.append("A new settings profile is ready to deploy for your Adobe Creative Suite. "); //$NON-NLS-1$
		result.append("Please click on the following link: <br/><br/>"); //$NON-NLS-1$
		result.append("<a href=\"http://localhost:6667/services/settings/deployProfile.swf?si=$userId&sp=$profileId\">Deploy Profile</a><br/><br/>"); //$NON-NLS-1$
		result.append("Regards\n$senderName</p></body></html>"); //$NON-NLS-1$
		return result.toString();
	}

}
