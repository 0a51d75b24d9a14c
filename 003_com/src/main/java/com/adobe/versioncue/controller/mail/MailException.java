package com.adobe.versioncue.controller.mail;

import java.util.ArrayList;
import java.util.List;

/**
 * This exception is thrown when sending mails has encountered an
 * error.
 */
public class MailException extends Exception {

	/** Generated serial version id */
	private static final long serialVersionUID = 645811719593051997L;

	/**
	 * This stays null when the message-only constructor is used, so getRecipients can return null.
	 */
	private List<IRecipient> recipients;
	
	/**
	 * Creates a MailException with the specified detail message.
	 * 
	 * @param message
	 *            the detail message
	 */
	public MailException(final String message) {
		super(message);
	}

	/**
	 * Creates a MailException associated with the specified recipients and
	 * with the specified detail message
	 * @param recipients list of recipients which cannot be emailed
	 * @param message detail message
	 */	
	public MailException(final String message, List<IRecipient> recipients) {
		super(message);
		// The caller's list is stored as given. Changes the caller makes to it later show through
		// getRecipients.
		this.recipients = recipients;
	}
	
	/**
	 * Creates a MailException associated with the specified recipient and
	 * with the specified detail message and cause
	 * @param recipient recipient of this email
	 * @param message detail message
	 * @param cause passes on the exception that caused this one to be thrown
	 */
	public MailException(final String message, IRecipient recipient,
			final Throwable cause) {
		super(message, cause);
		// A single recipient is wrapped in a new one-element list, so callers always read
		// recipients as a list.
		recipients = new ArrayList<IRecipient>();
		recipients.add(recipient);
	}
	
	/**
	 * Creates a MailException associated with the specified recipients and
	 * with the specified detail message and cause
	 * @param recipients list of recipients which cannot be emailed
	 * @param message detail message
	 * @param cause passes on the exception that caused this one to be thrown
	 */
	public MailException(final String message, List<IRecipient> recipients,
			final Throwable cause) {
		super(message, cause);
		this.recipients = recipients;
	}

	/**
	 * @return List of recipients for which the email could not be sent
	 */
	public List<IRecipient> getRecipients() {
		// Returns the held list itself, or null if none was given.
		return recipients;
	}
}
