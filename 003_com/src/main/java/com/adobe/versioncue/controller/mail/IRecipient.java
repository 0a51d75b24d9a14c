package com.adobe.versioncue.controller.mail;

import java.io.Externalizable;
import java.util.Properties;

/**
 * A recipient of an email. Recipients are used for generating emails by
 * replacing tokens in the body text of the mail. The tokens must start with a
 * $ symbol.
 */
public interface IRecipient extends Externalizable {

	/**
	 * These keys double as the tokens in the mail text, so each one keeps its leading $. The
	 * default template in MailPlugin uses the same spellings.
	 */
	public final static String USER_ID_KEY = "$userId"; //$NON-NLS-1$
	public final static String USER_NAME_KEY = "$userName"; //$NON-NLS-1$
	public final static String SENDER_NAME_KEY = "$senderName"; //$NON-NLS-1$
	
	/**
	 * @return the name of this recipient
	 */
	public String getName();
	
	/**
	 * Gets the properties used to replace tokens in the mail text.
	 * 
	 * @return Properties containing a mapping of property keys to values.
	 */
	public Properties getReplacementProperties();
	
	/**
	 * @return the email address of this recipient
	 */
	public String getEmailAddress();
	
}
