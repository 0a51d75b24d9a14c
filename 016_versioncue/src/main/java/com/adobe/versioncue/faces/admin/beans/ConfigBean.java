package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;

/**
 * Form state for the server settings. Visibility and autoUsers are kept as the strings
 * "true"/"false" and read as flags through isServerShared and isAutoUserCreation.
 */
public class ConfigBean extends BaseBean implements AdminConstants
{
    public static final String BEAN_NAME = "configBean";

	private String password;

	private String verifyPassword;

	private String serverName;

	private String visibility;

	private String autoUsers;

	public ConfigBean()
	{
		super();
		// If the server globals cannot be read, serverName stays null.
		try
		{
			serverName = ServerGlobalsFactory.get().getName();
		} catch (final ModelException e)
		{
		}
		visibility = "false";
		autoUsers = "false";
	}
    
    public String getBeanName()
    {
        return BEAN_NAME;
    }

	/**
	 * @return Returns the password.
	 */
	public String getPassword()
	{
		return password;
	}

	/**
	 * @param password
	 *            The password to set.
	 */
	public void setPassword(final String password)
	{
		this.password = password;
	}

	/**
	 * @return Returns the verifyPassword.
	 */
	public String getVerifyPassword()
	{
		return verifyPassword;
	}

	/**
	 * @param verifyPassword
	 *            The verifyPassword to set.
	 */
	public void setVerifyPassword(final String verifyPassword)
	{
		this.verifyPassword = verifyPassword;
	}

	/**
	 * @return Returns the serverName.
	 */
	public String getServerName()
	{
		return serverName;
	}

	/**
	 * @param serverName
	 *            The serverName to set.
	 */
	public void setServerName(final String serverName)
	{
		this.serverName = serverName;
	}

	/**
	 * @return Returns the visibility.
	 */
	public String getVisibility()
	{
		return visibility;
	}

	/**
	 * @param visibility
	 *            The visibility to set.
	 */
	public void setVisibility(final String visibility)
	{
		this.visibility = visibility;
	}

	/**
	 * @return Returns the autoUsers.
	 */
	public String getAutoUsers()
	{
		return autoUsers;
	}

	/**
	 * @param autoUserCreation
	 *            The autoUsers to set.
	 */
	public void setAutoUsers(final String autoUserCreation)
	{
		this.autoUsers = autoUserCreation;
	}

	public boolean isServerShared()
	{
		// Only the exact string "true" counts. A null value or any other text reads as false.
		return visibility != null && visibility.equals("true");
	}

	public boolean isAutoUserCreation()
	{
		// Same rule as isServerShared: only the exact string "true" counts, and null or any other
		// text reads as false.
		return autoUsers != null && autoUsers.equals("true");
	}

}
