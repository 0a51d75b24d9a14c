/*
 * Sends HTML mail over SMTP using the server, sender, account and default texts from the mail
 * plugin preferences. Every public entry point leads into the four-argument sendMails, which tries
 * each recipient through send. send opens one SMTP connection per recipient and builds the message
 * with getMessage, where patchMessageText fills recipient-specific placeholders in the body.
 * Failed recipients are collected and reported together after all have been tried.
 */
package com.adobe.versioncue.controller.internal.mail;

import com.adobe.versioncue.controller.mail.IMailService;
import com.adobe.versioncue.controller.mail.IRecipient;
import com.adobe.versioncue.controller.mail.MailException;
import com.adobe.versioncue.controller.mail.MailPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.utils.uuid.SimpleEncryption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.util.ByteArrayDataSource;

public class MailService implements IMailService
{
	/**
	 * Sends the configured default subject and text to every recipient.
	 */
	public void sendMails(List<IRecipient> recipients) throws MailException
	{
		IPreferences prefs = MailPlugin.getInstance().getPreferences();
		String mailSubject = prefs.getString("mailSubject");
		String mailText = prefs.getString("mailText");

		sendMails(mailSubject, recipients, mailText, null);
	}

	public void sendMails(String subject, List<IRecipient> recipients, String text, String profileURI) throws MailException
	{
		List<IRecipient> failedRecipients = new ArrayList<IRecipient>();

		IPreferences prefs = MailPlugin.getInstance().getPreferences();
		String mailServer = prefs.getString("mailServer");
		String sender = prefs.getString("mailSender");
		// A null subject or text falls back to the preference defaults, so callers may override
		// either one alone.
		if (subject == null)
		{
			subject = prefs.getString("mailSubject");
		}
		if (text == null)
		{
			text = prefs.getString("mailText");
		}

		// Without a mail server nothing is sent, and the exception is thrown before any recipient
		// is tried.
		if (mailServer == null || mailServer.length() == 0)
		{
			throw new MailException("No mail server configured");
		}

		String mailUser = prefs.getString("mailUser");
		// The stored password is decrypted by SimpleEncryption using the mail user name.
		String mailPassword = SimpleEncryption.decryptUTF8(prefs.getString("mailPassword"), mailUser);

		// A failure for one recipient does not stop the loop; for example, with three recipients
		// where the second fails, the first and third still get mail and the thrown MailException
		// lists only the second.
		for (IRecipient recipient : recipients)
		{
			try
			{
				send(mailServer, mailUser, mailPassword, sender, recipient, subject, text);
			}
			catch (MailException e)
			{
				failedRecipients.add(recipient);
			}
		}
		if (!failedRecipients.isEmpty())
		{
			throw new MailException("Mailing Error", failedRecipients);
		}
	}

	public void sendMail(String subject, String text, String userId, String senderName, IRecipient recipient,
			String profileId, String profileURI) throws MailException
	{
		// Delegates with a one-element list, so a failure surfaces as the aggregated MailException
		// holding that single recipient.
		sendMails(subject, Collections.singletonList(recipient), text, profileURI);
	}

	@SuppressWarnings("unchecked")
	public void send(String mailServer, String mailUser, String mailPassword, String mailSender,
			IRecipient recipient, String mailSubject, String mailText) throws MailException
	{
		// The session is built from the JVM system properties, so any mail settings set there
		// apply to every send.
		Properties props = System.getProperties();
		Session session = Session.getInstance(props, null);

		Message message;
		try
		{
			Transport transport = session.getTransport("smtp");
			try
			{
				transport.connect(mailServer, mailUser, mailPassword);

				message = getMessage(session, mailSender, recipient, mailSubject, mailText);
				message.saveChanges();
				transport.sendMessage(message, message.getAllRecipients());
			}
			finally
			{
				// The transport is closed even when building or sending the message fails.
				transport.close();
			}

			MailPlugin.getInstance().getLog().debug(null, "Sent mail to " + recipient.getEmailAddress());
		}
		catch (MessagingException e)
		{
			// Each messaging failure is logged and rethrown as a MailException carrying the
			// recipient, which sendMails catches to record that recipient as failed.
			MailPlugin.getInstance().getLog().error(e, "Failed to send mail to " + recipient.getEmailAddress());
			throw new MailException("Mailing Error", recipient, e);
		}
	}

	private Message getMessage(Session session, String sender, IRecipient recipient, String subject, String text)
			throws MessagingException
	{
		try
		{
			Message message = new MimeMessage(session);

			// The body is sent as text/html after placeholder substitution; an IOException from
			// building the data source is wrapped as MessagingException so that send handles it
			// like any other mail error.
			message.setDataHandler(new DataHandler(new ByteArrayDataSource(patchMessageText(text, recipient
					.getReplacementProperties()), "text/html")));
			message.setSubject(subject);
			// The sender address is parsed leniently, while the recipient address is parsed
			// strictly, so a malformed recipient fails that send.
			message.setFrom(new InternetAddress(sender, false));
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient.getEmailAddress(), true));

			return message;
		}
		catch (IOException e)
		{
			throw new MessagingException("Failed to prepare message body.", e);
		}
	}

	/**
	 * Replaces every literal occurrence of each key with its value; for example, key {user} with
	 * value u1 turns "Hi {user}" into "Hi u1". Keys are applied in the table's enumeration order,
	 * and a null table leaves the text unchanged.
	 */
	@SuppressWarnings("unchecked")
	private String patchMessageText(String message, Properties replacementProperites)
	{
		if (replacementProperites != null)
		{
			Enumeration e = replacementProperites.keys();
			while (e.hasMoreElements())
			{
				String key = (String) e.nextElement();
				String value = (String) replacementProperites.get(key);
				message = message.replace(key, value);
			}
		}
		return message;
	}
}
