/*
 * Checks how the send methods choose the sender, subject and text of each mail. The service's
 * lowest-level send is overridden so that it appends those three values to a list instead of
 * delivering anything. A class-level setup builds a plug-in whose preferences answer fixed strings
 * for the mail keys. Each test then compares the list, read in triples, with what the interface
 * promises.
 */
package com.adobe.versioncue.controller.internal.mail;

import static org.junit.Assert.assertEquals;

import com.adobe.versioncue.controller.mail.IMailService;
import com.adobe.versioncue.controller.mail.IRecipient;
import com.adobe.versioncue.controller.mail.MailPlugin;
import com.adobe.versioncue.controller.mail.RecipientFactory;
import com.adobe.versioncue.core.preferences.IPreferences;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The interface's send methods, called as documented: each mail goes from the configured sender,
 * with the caller's subject and text, or the preferences' where the caller gives none.
 */
public class MailServiceTest
{
	/** sender, subject and text of each mail, in the order they were handed to the transport */
	private final List<String> sent = new ArrayList<String>();

	/**
	 * Only the transport is replaced, so every other method of the service runs unchanged and ends
	 * in this send.
	 */
	private final IMailService service = new MailService()
	{
		public void send(String mailServer, String mailUser, String mailPassword, String mailSender,
				IRecipient recipient, String mailSubject, String mailText)
		{
			// Three entries per mail, in this order, so the expected list reads as consecutive
			// triples of sender, subject and text.
			sent.add(mailSender);
			sent.add(mailSubject);
			sent.add(mailText);
		}
	};

	/**
	 * The expected lists assume exactly one transport call per send call for this one recipient.
	 */
	private final List<IRecipient> recipients = Collections.singletonList(RecipientFactory.createRecipient("Ann",
			"ann@example.com", new Properties()));

	@BeforeClass
	public static void plugin()
	{
		// The instance is not stored: the test relies on constructing it being enough for the
		// service to read these preferences.
		new MailPlugin()
		{
			public IPreferences getPreferences()
			{
				return (IPreferences) Proxy.newProxyInstance(MailServiceTest.class.getClassLoader(),
						new Class[] { IPreferences.class }, new InvocationHandler()
						{
							public Object invoke(Object proxy, Method method, Object[] args)
							{
								// Only getString is answered; any other preference call fails with
								// the method's name, so a service that starts reading other
								// preference types shows up as an UnsupportedOperationException.
								if (method.getName().equals("getString"))
								{
									String key = (String) args[0];
									// Keys not listed here come back as empty strings, not null.
									return key.equals("mailServer") ? "smtp.example.com"
											: key.equals("mailSender") ? "server@example.com"
											: key.equals("mailSubject") ? "Default subject"
											: key.equals("mailText") ? "Default text" : "";
								}
								throw new UnsupportedOperationException(method.getName());
							}
						});
			}
		};
	}

	@Test
	public void subjectAndTextGoWhereTheInterfaceSaysFromTheConfiguredSender() throws Exception
	{
		service.sendMails("Subject", recipients, "Text", "http://example.com/profile");
		// Null subject and text must fall back to the preferences, giving the second triple
		// "Default subject", "Default text".
		service.sendMails(null, recipients, null, null);
		// The recipients-only overload takes both subject and text from the preferences, giving
		// the third triple.
		service.sendMails(recipients);

		assertEquals(Arrays.asList("server@example.com", "Subject", "Text",
				"server@example.com", "Default subject", "Default text",
				"server@example.com", "Default subject", "Default text"), sent);
	}

	@Test
	public void oneMailTakesSubjectAndTextAsTheInterfaceSays() throws Exception
	{
		// The server argument "Server" does not become the sender: the assertion expects the
		// preferences' mailSender, with the given subject and text passed through.
		service.sendMail("Subject", "Text", "ann", "Server", recipients.get(0), "profile", "http://example.com/profile");

		assertEquals(Arrays.asList("server@example.com", "Subject", "Text"), sent);
	}
}
