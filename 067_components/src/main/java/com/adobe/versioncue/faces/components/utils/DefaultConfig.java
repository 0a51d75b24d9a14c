package com.adobe.versioncue.faces.components.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds component defaults loaded from a properties file. The file is named by the
 * "vccomponent-defaults" context init parameter.
 */
public class DefaultConfig
{
	private static final String FILE_CONTEXT_PARAMETER = "vccomponent-defaults";

	/**
	 * One instance per class loader. It is created either by initialize or lazily on the first
	 * property lookup.
	 */
	private static DefaultConfig instance = null;

	private Properties properties = new Properties();

	private static final Log LOG = LogFactory.getLog(DefaultConfig.class);

	private DefaultConfig()
	{
		// singleton
	}

	/**
	 * Get the value for the key "property", or null if not present.
	 * 
	 * @param property the property to retrieve
	 */
	public static String getProperty(String property)
	{
		return getInstance().properties.getProperty(property);
	}

	/**
	 * Get the value for the key "property" using a default value if not present.
	 * 
	 * @param property the property to retrieve
	 * @param defaultValue value to return if the property is not found
	 */
	public static String getProperty(String property, String defaultValue)
	{
		return getInstance().properties.getProperty(property, defaultValue);
	}
	
	public static String[] getPropertyList(String property)
	{
		String configStr = DefaultConfig.getProperty(property);
		if (null != configStr)
		{
			// Splits on runs of spaces and commas, e.g. "10, 20 ,50" gives {"10","20","50"}. A
			// leading separator yields an empty first element: " 10" gives {"", "10"}.
			return configStr.split("[ ,]+");
		}
		LOG.warn("The list property '" + property + "'is not defined in the vccomponents-defaults!");
		// A missing key gives an empty array, never null.
		return new String[0];
	}
	
	/**
	 * Initialize the default config from the servlet context.
	 * @param context context to retrieve init-param from
	 */
	public static void initialize(ServletContext context)
	{
		// Each call replaces the instance. A missing or empty parameter leaves the properties
		// empty, so every lookup returns null or its default.
		instance = new DefaultConfig();
		String file = context.getInitParameter(FILE_CONTEXT_PARAMETER);
		try
		{
			if ((null != file) && (file.length() > 0))
			{
				instance.load(context.getResourceAsStream(file));
			}
		}
		catch (IOException e)
		{
			LOG.error("Could not load vccomponents default properties from '" + file + "'");
		}
	}
	
	/**
	 * Loads the properties from the stream and closes it; a null stream is not closed.
	 */
	private void load(InputStream in) throws IOException
	{
		try
		{
			properties.load(in);
		}
		finally
		{
			if (null != in)
			{
				in.close();
			}
		}
	}
	
	/**
	 * Lazy setup needs a current FacesContext. It is used only if initialize was not called before
	 * the first lookup.
	 */
	private static synchronized DefaultConfig getInstance()
	{
		if (null == instance)
		{
			instance = new DefaultConfig();
			ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
			String file = context.getInitParameter(FILE_CONTEXT_PARAMETER);
			try
			{
				if ((null != file) && (file.length() > 0))
				{
					instance.load(context.getResourceAsStream(file));
				}
			}
			catch (IOException e)
			{
				LOG.error("Could not load vccomponents default properties from '" + file + "'");
			}
		}
		return instance;
	}
}
