/*
 * Supplies callers with the internal MailService behind the IMailService interface.
 */
package com.adobe.versioncue.controller.mail;

import com.adobe.versioncue.controller.internal.mail.MailService;

public class MailServiceFactory {
	
	/**
	 * Builds a fresh MailService on every call; nothing is cached.
	 */
	public static IMailService getMailService() {
		return new MailService();
	}
}
