package com.adobe.versioncue.controller.mail;

import com.adobe.versioncue.controller.internal.mail.Recipient;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Creates recipients.
 */
public class RecipientFactory {

	/**
	 * Creates a single recipient with an actual name and email address, and
	 * the associated Map which is used to substitute tokens. The Map() keys
	 * will be used to substitute string tokens in the email text before the
	 * message is sent.
	 * 
	 * @param name
	 *            The name of the recipient.
	 * @param emailAddress
	 *            The email address of the recipient.
	 * @param replacementProperties
	 *            Associated entity properties.
	 * @return The recipient object.
	 */
	public static IRecipient createRecipient(final String name,
			final String emailAddress, final Properties replacementProperties) {
		return new Recipient(name, emailAddress, replacementProperties);
	}

	/**
	 * Creates a list of recipients from a list of IUser objects. The returned
	 * list contains recipients that correspond to the users. Each map in each
	 * recipient is created from the replacementProperties and includes actual
	 * recipient specific values. Each value, whose KEY matches that in the
	 * replacementProperties is set to the property value of the recipient.
	 * This list, and each element is a separate object. Calling methods can
	 * add or remove elements without affecting the original lists.
	 * 
	 * @param users
	 *            A list of IUser objects which represent repository users.
	 * @param replacementProperties
	 *            A set of name value pairs used to substitute values in the
	 *            text of the email message.
	 * 
	 * @throws MailException
	 *             Is thrown when the user properties cannot be read or are
	 *             missing.
	 * @return A list of recipient objects.
	 */
	public static List<IRecipient> createRecipients(List<IUser> users,
			Properties replacementProperties) throws MailException {
		// An empty user list gives an empty recipient list. It does not throw.
		List<IRecipient> recipients = new ArrayList<IRecipient>();
		for (IUser user : users) {
			String userId = null;
			String userName = null;
			String emailAddress = null;
			try {
				userId = user.getSecurityIdentifier().toString();
				userName = user.getDisplayname();
				emailAddress = user.getEmail();
			} catch (ModelException e) {
				throw new MailException("Could not get user properties",
						new Recipient(userName, emailAddress, null), e);
			}
			// A missing value for any one user aborts the whole batch. No partial list is
			// returned.
			if (userId == null || userName == null || emailAddress == null) {
				throw new MailException("Could not get user properties",
						new Recipient(userName, emailAddress, null), null);
			}
			// Each user gets their own copy, so one user's values never leak into the next user's
			// map. replacementProperties must not be null.
			Properties userProperties = (Properties) replacementProperties
					.clone();
			// A key is filled in only if the caller already put it in the map. To have the user id
			// or name substituted, the caller must include that key with any placeholder value.
			if (userProperties.containsKey(IRecipient.USER_ID_KEY)) {
				userProperties.put(IRecipient.USER_ID_KEY, userId);
			}
			if (userProperties.containsKey(IRecipient.USER_NAME_KEY)) {
				userProperties.put(IRecipient.USER_NAME_KEY, userName);
			}
			// The recipient's name is the user's display name, not the user id.
			recipients.add(new Recipient(userName, emailAddress, userProperties));
		}
		return recipients;
	}
}
