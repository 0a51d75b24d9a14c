package com.adobe.versioncue.controller.mail;

import java.util.List;

/**
 * Sends emails to selected recipients.
 *  <ul>
 *   <li>mailServer: The SMTP mail server name or IP address.</li>
 *   <li>mailUser: Optional user name, if SMTP server requires user authentication.</li>
 *   <li>mailPassword: Optional password for username auth.</li>
 *   <li>mailSender: optional sender address.</li>
 *   <li>mailSubject: default mail subject. Can be overriden by caller of methods.</li>
 *   <li>mailText: default mail text. Can be overriden by caller of methods.</li>
 *  </ul>
 */
public interface IMailService {

	/**
	 * Looks up preference with this name to determine the address of the SMTP server.
	 */
	public final static String MAIL_SERVER = "mailServer"; //$NON-NLS-1$

	/**
	 * Looks up preference with this name to determine the username
	 * for SMTP server authentication.
	 */
	public final static String MAIL_USER = "mailUser"; //$NON-NLS-1$

	/**
	 * Looks up preference with this name to determine the password
	 * for SMTP server authentication.
	 */
	public final static String MAIL_PASSWORD = "mailPassword"; //$NON-NLS-1$

	/**
	 * Looks up preference with this name to determine the email address to send
	 * from.
	 */
	public final static String MAIL_SENDER = "mailSender"; //$NON-NLS-1$

	/**
	 * This property contains the contents of the subject line the emails. This
	 * will be used in the send methods that do not explicitly provide a
	 * separate subject parameter.
	 */
	public final static String MAIL_SUBJECT = "mailSubject"; //$NON-NLS-1$

	/**
	 * This property contains the contents of the body of the emails. This will
	 * be used in the send methods that do not explicitly provide a separate
	 * text parameter.
	 */
	public final static String MAIL_TEXT = "mailText"; //$NON-NLS-1$

	/**
	 * Sends message to a group of recipients. The message contains tokens,
	 * which will be replaced with appropriate entity values. The message
	 * sent to the recipient is created by replacing all occurrences of the
	 * token in the text parameter with actual values determined by the Map
	 * in the recipient object.
	 * 
	 * @param subject
	 *            The subject line of the message. May be null in which case
	 *            the value of the {@link IMailService#MAIL_SUBJECT} preference
	 *            is used.
	 * @param recipients
	 *            A list of recipients.
	 * @param text
	 *            The text of the message. May be null in which case the value
	 *            of the {@link IMailService#MAIL_TEXT} preference is used.
	 * @param profileURI
	 *            The URI of the profile that the user should be encouraged to
	 *            apply to his/her Creative Suite environment.
	 * @throws MailException
	 *             Thrown if email addresses are invalid or some other error
	 *             occurs.
	 */
	public void sendMails(String subject, List<IRecipient> recipients,
			String text, String profileURI) throws MailException;

	/**
	 * Sends message to a group of recipients. The message contains tokens,
	 * which will be replaced with appropriate entity values. The message
	 * sent to the recipient is created by replacing all occurrences of the
	 * token with actual values determined by the Map in the recipient object.
	 * The message's subject line and text are default values determined by the
	 * {@link IMailService#MAIL_SUBJECT} and {@link IMailService#MAIL_TEXT}
	 * preferences.
	 * 
	 * @param recipients
	 *            A list of recipients.
	 * @throws MailException
	 *             Thrown if email addresses are invalid or some other error
	 *             occurs.
	 */
	public void sendMails(List<IRecipient> recipients) throws MailException;

	/**
	 * Sends email to one recipient.
	 * 
	 * @param subject
	 *            The subject line of the message. May be null in which case
	 *            the value of the {@link IMailService#MAIL_SUBJECT} preference
	 *            is used.
	 * @param text
	 *            The text of the message. May be null in which case the value
	 *            of the {@link IMailService#MAIL_TEXT} preference is used.
	 * @param userId
	 *            The URI of the user
	 * @param senderName
	 *            The sender name
	 * @param recipient
	 *            Recipient of the email.
	 * @param profileId
	 *            The id of the profile that the user should be encouraged to
	 *            apply to his/her Creative Suite environment.
	 * @param profileURI
	 *            The URI of the profile that the user should be encouraged to
	 *            apply to his/her Creative Suite environment.
	 * @throws MailException
	 *             Thrown if email addresses are invalid or some other error
	 *             occurs.
	 */
	public void sendMail(String subject, String text, String userId,
			String senderName, IRecipient recipient, String profileId, String profileURI) throws MailException;
}
