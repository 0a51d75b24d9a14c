package com.adobe.versioncue.ui.utils;

import com.adobe.versioncue.aum.AUM;
import com.adobe.versioncue.aum.IUpdateManager;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.utils.LocalMode;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.ui.UIConstants;
import com.adobe.versioncue.utils.uuid.SimpleEncryption;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class is used as root element for a view on some server information.
 * Method names must match the called property names for JSF!
 * 
 */
public class ServerInfo implements UIConstants 
{
	/** a buffer of the server's global (static) properties */
	private IServerGlobals serverGlobals = null;
		
	/** the buffer for the server's session properties */
	private Map sessionProperties = new HashMap();
	
	// Creation. 

	/**
	 * Default constructor.
	 */
	public ServerInfo()
	{
	} 
	
	/**
	 * Returns the VersionCue server URL.
	 *
	 * @return the VersionCue server URL
	 */
	public String getServerUrl()
	{
		try
		{
			IServerGlobals serverGlobal = getServerGlobals();
			return serverGlobal != null ? serverGlobal.getServerUrl() : "";
		}
		catch (ModelException e)
		{
			return "";
		}
	}
	
	/**
	 * Returns the name of the user that accessed VersionCue within this session.
	 * Returns "&lt;unknown user&gt;" if the user name cannot be retrieved.
	 *
	 * @return the current user's name
	 */
	public String getCurrentUser()
	{
		try
		{
			IUser user = getCurrentUserObj();
			return user != null ? user.getName() : "<unknown user>";
		}
		catch (ModelException e)
		{
			return "<unknown user>";
		}
	}
	
	/**
	 * Returns the current user stored in the session.
	 * @return the current user
	 */
	public IUser getCurrentUserObj()
	{
		return (IUser)ProcessContextFilter.getSession().getAttribute(DATA_CURRENT_USER);
	}
	
	/**
	 * Returns the current user's name encrypted with the server start time,
	 * or null if there is no current user.
	 * @return the encrypted user name or null
	 */
	public String getCurrentUserLoginEnc()
	{
		IUser user = getCurrentUserObj();
		if(user != null)
		{
			try 
			{
				String name = user.getName();
				String key = String.valueOf(getStarttime().getTime());
				String encrypted = SimpleEncryption.encryptUTF8(name, key);
				return encrypted;			
			}
			catch (ModelException e) 
			{
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Returns true if the user is admin 
	 *
	 * @return true if the user is admin
	 */
	public boolean isCurrentUserSysAdmin()
	{
		try
		{
			IUser user = getCurrentUserObj();
			if(user == null)
				return false;
			return user.hasAdminRole();
		}
		catch (ModelException e)
		{
			return false;
		}
	}
	
	/**
	 * Returns the version of this VersionCue server product
	 *
	 * @return the version of this VersionCue server product
	 */
	public String getProductVersion()
	{
		return Core.getProductVersion();
	}
	
	/**
	 * Returns the operation system VersionCue is running on
	 *
	 * @return the operation system VersionCue is running on
	 */
	public String getServerOS()
	{
		String infostr = System.getProperty("os.name");
			infostr += " (" + System.getProperty("os.version");
			infostr += " / " + System.getProperty("os.arch");
			infostr += ")";
		return infostr;
	}
	
	/**
	 * Returns the Java VM version (VersionCue is running on)
	 * 
	 * @return the Java VM version (VersionCue is running on)
	 */
	public String getJavaVMVersion()
	{
		String javaVer = System.getProperty("java.version");
		return javaVer;
	}
	
	/**
	 * Returns the Locale the server is running on including the default locale.
	 *
	 * @return the Locale the server is running on including the default locale
	 */
	public String getServerLocale()
	{
		String infostr = Locale.getDefault().getDisplayName(); 
		if (!Locale.getDefault().equals(Locale.US))
		{
			infostr += " [" + Locale.getDefault().getDisplayName(Locale.US) + "]";
		}
		return infostr;
	}
	
	/**
	 * Returns the starttime of the server
	 *
	 * @return the starttime of the server
	 */
	public Date getStarttime() 
	{
		return Core.getStarttime();
	}
	
	/**
	 * Returns the uptime of the server
	 *
	 * @return the uptime of the server
	 */
	public String getUptime()
	{
		Date starttime = Core.getStarttime();
		String infostr = "";
		
		// do computation of uptime
		long diff = new Date().getTime() - starttime.getTime();
		diff = diff / 1000;
		long secs = diff % 60;
		diff = diff / 60;
		long mins = diff % 60;
		diff = diff / 60;
		long hrs = diff % 24;
		diff = diff / 24;
		if (diff > 1)
		{
			infostr += diff + " days ";
		}
		else if (diff == 1)
		{
			infostr += "1 day ";
		}
		if (hrs < 10)
			infostr += '0';
		infostr += hrs + ":";
		if (mins < 10)
			infostr += '0';
		infostr += mins + ":";
		if (secs < 10)
			infostr += '0'; 
		infostr += secs;

		return infostr;
	}	
	
	/**
	 * Returns the database of VersionCue including the version
	 *
	 * @return the database of VersionCue including the version
	 */
	public String getDatabase()
	{
		return PersistenceComponent.getDatabaseVersion();
	}
	
	/**
	 * Returns the name of the server
	 *
	 * @return the name of the server or an empty String if this server has no name
	 */
	public String getServerName()
	{
		try
		{
			return (getServerGlobals() != null ? getServerGlobals().getName() : "");
		}
		catch (ModelException e)
		{
			return "";
		}
	}	
	
	/**
	 * Returns the WebDAV URL of the server followed by the localized project name
	 *
	 * @return the WebDAV URL of the server followed by the localized project name
	 */
	public String getWebdavUrl()
	{
		try
		{
			String projectName = Helper.getLocalizedText(ProcessContextFilter.getContext().getLocale(), "com.adobe.versioncue.ui.Txt.WebdavProjectName");
			return (getServerGlobals() != null ? getServerGlobals().getWebDAVUrl() + projectName : "" );
		}
		catch (ModelException e)
		{
			return "";
		}
	}
	
	/**
	 * Returns true if this server includes the local server mode
	 *
	 * @return true if this server includes the local server mode
	 */
	public boolean isLocal()
	{
		return LocalMode.isLocal();
	}
	
	/**
	 * Returns if updates for this installation are available
	 *
	 * @return if updates for this installation are available
	 */
	public boolean isUpdatesAvailable() 
	{
		IUpdateManager mgr = AUM.getInstance().getUpdateManager();
		return (mgr != null && mgr.updatesAvailable());
	}
	
	/**
	 * Returns the session property of the given name. If the value of the property is null, returns
	 * the supplied default value.
	 * 
	 * @param name the name of the property that should be returned
	 * @param defaultValue the default value that is assigned if the value of the given session property is null
	 * @return the value of the property for the given name
	 */
	public Object getSessionProperty(String name, Object defaultValue)
	{
		Object value = sessionProperties.get(name);
		return value != null ? value : defaultValue;
	}
	
	/**
	 * Sets the value of a session property with the given name.
	 * @param name the name of the session property
	 * @param value the value of the session property
	 */
	public void setSessionProperty(String name, Object value)
	{
		sessionProperties.put(name, value);
	}

	/**
	 * Returns a session property as int, or the default value if the property is not set.
	 * 
	 * @param name the name of the session property
	 * @param defaultValue the value returned if the session property is not set
	 * @return the value of the session property
	 */
	public int getSessionPropertyInt(String name, int defaultValue)
	{
		Integer value = (Integer)getSessionProperty(name, null);
		return value != null ? value.intValue() : defaultValue;
	}
	
	/**
	 * Sets the integer value of a session property with the given name.
	 * 
	 * @param name the name of the session property
	 * @param value the value of the session property
	 */
	public void setSessionPropertyInt(String name, int value)
	{
		sessionProperties.put(name, new Integer(value));
	}
	
	private synchronized IServerGlobals getServerGlobals()
	{
		if (serverGlobals == null)
		{
			try
			{
				ControllerCore core = ControllerCore.getInstance();
				IServerGlobalsController serverCtl =
					core.getController(IServerGlobalsController.class);
				serverGlobals = serverCtl.getServerGlobals();
			}
			catch (VersionCueException e)
			{
				throw new VersionCueRuntimeException(e.getStatus());
			}
		}
		return serverGlobals;
	}
	
	/**
	 * Returns the current locale
	 * @return the current locale
	 */
	public Locale getLocale()
	{
		return ProcessContextFilter.getLocale();
	}
}
