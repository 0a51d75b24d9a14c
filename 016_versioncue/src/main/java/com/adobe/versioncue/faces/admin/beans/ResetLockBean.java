package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;

/**
 * One row holding a user, a project, a URI and a status text.
 */
public class ResetLockBean extends BaseBean
{
	public static final String BEAN_NAME = "resetLockBean";
	
	/**
	 * This names the uriPath property, so the table sorts by the URI without its scheme.
	 */
	public static final String DEFAULT_COMPAREFIELD = "uriPath";
	private IUser user;
	private IProject project;
	private URI uri;
	private String status;

	public ResetLockBean()
	{
	}

	/**
	 * @return Returns the project.
	 */
	public IProject getProject()
	{
		return this.project;
	}
	
	public String getProjectName()
	{
		try
		{
			// project must be set before this is called. A ModelException yields an empty name
			// instead of failing the page.
			return this.project.getName();
		}
		catch (ModelException e)
		{
			return "";
		}
	}

	/**
	 * @param project The project to set.
	 */
	public void setProject(IProject project)
	{
		this.project = project;
	}

	/**
	 * @return Returns the status.
	 */
	public String getStatus()
	{
		return this.status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * @return Returns the uri.
	 */
	public URI getUri()
	{
		return this.uri;
	}

	public String getUriPath()
	{
		String path = this.uri.toString();
		return path.substring(path.indexOf("://") + 3);
	}
	
	/**
	 * @param uri The uri to set.
	 */
	public void setUri(URI uri)
	{
		this.uri = uri;
	}

	/**
	 * @return Returns the user.
	 */
	public IUser getUser()
	{
		return this.user;
	}

	/**
	 * @return The user's display name.
	 */
	public String getUserName()
	{
		try
		{
			// user must be set before this is called. A ModelException yields an empty name.
			return this.user.getDisplayname();
		}
		catch (ModelException e)
		{
			return "";
		}
	}
	/**
	 * @param user The user to set.
	 */
	public void setUser(IUser user)
	{
		this.user = user;
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.faces.beans.BaseBean#getBeanName()
	 */
	public String getBeanName()
	{
		return BEAN_NAME;
	}
}
