/*
 * Parameter object that pairs a settings profile and a recipient list with a profile name and a
 * user name. Each constructor fills only some fields; recipients and the profile stay null unless
 * given. writeExternal and readExternal exchange a version byte, the profile, the recipients, the
 * profile name and the user name in that fixed order.
 */
package com.adobe.versioncue.wire.centralizedsettings.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

public class UserSettingsProfileDTO extends CheckParameterDTO {

	private static final long serialVersionUID = 3279836750940317248L;

	private static final byte DTO_VERSION = 1;

	private static final String EMPTY = "";
	
	private SettingsProfileDTO settingsProfile;
	/**
	 * Names default to the empty string because writeUTF throws NullPointerException on null;
	 * passing null to a constructor or setter makes writeExternal fail.
	 */
	private String profileName = EMPTY;
	private String userName = EMPTY;
	private List<String> recipients;

	public UserSettingsProfileDTO() {
		super();
	}

	public UserSettingsProfileDTO(String userName) {
		super();
		this.userName = userName;
	}

	public UserSettingsProfileDTO(String profileName, String userName) {
		super();
		this.profileName = profileName;
		this.userName = userName;
	}
	
	/**
	 * The profile-sharing constructor leaves both names empty.
	 */
	public UserSettingsProfileDTO(SettingsProfileDTO settingsProfile, List<String> recipients) {
		super();
		this.settingsProfile = settingsProfile;
		this.recipients = recipients;
	}

	public SettingsProfileDTO getSettingsProfile() {
		return settingsProfile;
	}

	public void setSettingsProfile(SettingsProfileDTO settingsProfile) {
		this.settingsProfile = settingsProfile;
	}

	public List<String> getRecipients() {
		return recipients;
	}

	/**
	 * Sets the same recipients list that getRecipients returns.
	 */
	public void setRecipientNs(List<String> recipients) {
		this.recipients = recipients;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public long calculateNearlyUsedPackages() {
		return 1;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		checkVersion(DTO_VERSION, in.readByte());

		settingsProfile = (SettingsProfileDTO)in.readObject();
		recipients = (List<String>)in.readObject();
		profileName = in.readUTF();
		userName = in.readUTF();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeByte(DTO_VERSION);

		// writeObject and readObject carry null values, so an unset profile or recipient list
		// reads back as null.
		out.writeObject(settingsProfile);
		out.writeObject(recipients);
		out.writeUTF(profileName);
		out.writeUTF(userName);
	}

}
