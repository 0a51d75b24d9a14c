/*
 * Serializable mail recipient carrying a name, an address and the placeholder table used to
 * personalise the message body; writeExternal and readExternal use the same field order: name,
 * address, then the Properties object.
 */
package com.adobe.versioncue.controller.internal.mail;

import com.adobe.versioncue.controller.mail.IRecipient;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Properties;

public class Recipient implements IRecipient
{
	private static final long serialVersionUID = -3488083330934554830L;
	private String name;
	private String emailAddress;
	private Properties replacementProperties;

	/**
	 * Externalizable needs this public no-argument constructor to create instances before
	 * readExternal fills their fields.
	 */
	public Recipient()
	{
		// deserialization
	}

	public Recipient(String name, String emailAddress, Properties replacementProperites)
	{
		this.name = name;
		this.emailAddress = emailAddress;
		this.replacementProperties = replacementProperites;
	}

	public String getName()
	{
		return name;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public Properties getReplacementProperties()
	{
		return replacementProperties;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		name = in.readUTF();
		emailAddress = in.readUTF();
		// Must read in the same order that writeExternal writes, or the fields would be
		// misaligned.
		replacementProperties = (Properties) in.readObject();
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		out.writeUTF(name);
		out.writeUTF(emailAddress);
		out.writeObject(replacementProperties);
	}
}
