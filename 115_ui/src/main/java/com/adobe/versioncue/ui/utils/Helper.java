package com.adobe.versioncue.ui.utils;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.ui.UIConstants;
import com.adobe.versioncue.ui.UIPlugin;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;

/**
 * The helper class. Some general used functions are encapsulated in
 * this construct.
 */
public final class Helper implements UIConstants
{
	// Class constants
	
	/** this is used for the percentage-logic, where a 1024th
	 * of 75% is good enough to switch to another unit */
	private static final double PERCENTSTEP = 0.75;
	/** the used units for the human readable filesize output */
	private static final String[] UNITS = 
	{ 
			"storageunit.bytes", 
			"storageunit.kilobytes",
			"storageunit.megabytes",
			"storageunit.gigabytes",
			"storageunit.terabytes",
			"storageunit.petabytes"
	};
		
	// Class variables
	
	/** the maximum supported power (5 -> PiB)*/
	static final int MAXPOWER = 5;	

	// constructors
	
	/**
	 * Hidden standard constructor.
	 */
	private Helper()
	{
	}
	
	// public methods

	/**
	 * Returns the named attribute from the request session.
	 * If the attribute is not yet set, it is initialized using the provide class type. 
	 *
	 * @param request is the HttpRequest
	 * @param name is the name of the attribute in the request
	 * @param attrClass is the class type of the attribute
	 * @return the attribute stored at the given session attribute (may be null)
	 */
	public static Object useAttribute(HttpServletRequest request, String name, Class attrClass)
	{
		return useAttribute(request.getSession(), name, attrClass);
	}
	
	/**
	 * Returns the named attribute from the request session.
	 * If the attribute is not yet set, it is initialized using the provide class type. 
	 * 
	 *
	 * @param  session is the HttpSession
	 * @param attrName is the name of the attribute
	 * @param attrClass is the class type of the attribute
	 * @return the attribute stored at the given session attribute (may be null)
	 */
	public static Object useAttribute(HttpSession session, String attrName, Class attrClass)
	{
		try
		{
			Object item = session.getAttribute(attrName);
			if (item == null && attrClass != null)
			{
				item = attrClass.newInstance();
				session.setAttribute(attrName, item);
			}
			
			return item;
		}
		catch (InstantiationException e)
		{
			throw new VersionCueRuntimeException(new Status("com.adobe.versioncue.ui", IStatus.ERROR, 99, "Helper.useAttribute() failed!", e));
		}
		catch (IllegalAccessException e)
		{
			throw new VersionCueRuntimeException(new Status("com.adobe.versioncue.ui", IStatus.ERROR, 99, "Helper.useAttribute() failed!", e));
		}
		
	}

	// ========================== Localization ================================

	/**
	 * Get a localized string by id
	 * @param id The id of the string in the properties file
	 * @param currentLocale the selected locale for the message
	 * @return The localized string
	 */
	public static String getLocalizedText(Locale currentLocale, String id)
	{
		return getLocalizedText(currentLocale, id, new Object[] {});
	}

	/**
	 * Get a localized string by id
	 * @param id The id of the string in the properties file
	 * @param arg The argument that is used in the string
	 * @param currentLocale the selected locale for the message
	 * @return The localized string
	 */
	public static String getLocalizedText(Locale currentLocale, String id, String arg)
	{
		return getLocalizedText(currentLocale, id, new Object[] { arg });
	}

	/**
	 * Get a localized string by id
	 * @param id The id of the string in the properties file
	 * @param arg The argument that is used in the string
	 * @param currentLocale the selected locale for the message
	 * @return The localized string
	 */
	public static String getLocalizedText(Locale currentLocale, String id, Object[] arg)
	{
		return UIPlugin.getInstance().getLocMessage(currentLocale, id, arg);
	}
	
	/**
	 * 	Shortens a string to the wanted length. If the string is too long,
	 * 	it is cut off and ellipses are added ("..."). The size argument indicates
	 * 	the full size of the string (cut plus ellipses).
	 * 	@param txt is the string to shorten
	 * 	@param size is the maximum total size of the string
	 * 	@return the shortened string
	 */
	public static String getAbbreviation(String txt, int size)
	{
		if (txt != null)
		{
			if (txt.length() > size && size >= 3)
			{
				txt = txt.substring(0, size - 3) + "...";
			}
			else if (txt.length() > size)
			{
				txt = txt.substring(0, size);
			}
		}
		else
		{
			txt = "";
		}
		
		return txt;
	}
	
	/**
	 * 	Returns the trailing part of the string, preceeded by ellipsis.
	 * 	@param txt is the string
	 * 	@param size is the maximum total size of the string
	 * 	@return the shortened string
	 */
	public static String getPostfix(String txt, int size)
	{
		if (txt != null)
		{
			if (txt.length() > size && size >= 3)
			{
				txt = "..." + txt.substring(txt.length() - size + 3);
			}
			else if (txt.length() > size)
			{
				txt = txt.substring(txt.length() - size);
			}
		}
		else
		{
			txt = "";
		}
		
		return txt;
	}
	
	/** 
	 * Expects a 'fold' request parameter containing the name of a boolean
	 * (fold) bean property. It toggles the contents of this property.
	 */
	public static void actionFold(HttpServletRequest request, ActionForm form, ActionErrors errors) throws Exception
	{
		/*
		 * IE on Windows has a scrolling problem when something else
		 * is shown only very briefly, so wait a moment
		 */
		String uAgent = request.getHeader("User-Agent");
		if (uAgent != null && (uAgent.indexOf("MSIE") >= 0) && (uAgent.indexOf("Windows") >= 0))
			Thread.sleep(1000);
		
		String fold = request.getParameter("fold");
		actionFold(fold, form, errors);
	}

	/** 
	 * Toggles the boolean property name parsed by the parameter
	 */
	public static void actionFold(String fold, ActionForm form, ActionErrors errors) throws Exception
	{
		// fold
		if (fold != null && fold.length() > 0)
		{
			Object objFold = PropertyUtils.getSimpleProperty(form, fold);
			if (objFold instanceof Boolean)
			{
				boolean bFold = ((Boolean)objFold).booleanValue();
				PropertyUtils.setSimpleProperty(form, fold, Boolean.valueOf(!bFold));
			}
		}

		/*
		 * must always add something to eliminate think-time on client side:
		 * empty ActionError forces redirectAction (else server-side forward would be executed) 
		 */
		errors.add("", new ActionError(""));
	}

	/**
	 * Expects request parameters list (bean property name) and sortBy (by which field
	 * to sort) and sorts it with a generic comparator. 
	 */
	public static void actionSort(HttpServletRequest request, ActionForm form, ActionErrors errors) throws Exception
	{
		// the name of the list to be sorted by a generic comparator
		String list = request.getParameter("list");
		// the bean that is used as a sorting property for the generic comparator
		String sortBy = request.getParameter("sortBy");

		HttpSession session = request.getSession();
		actionSort(session, list, sortBy, form, errors);
	}
	
	/**
	 * Sorts the named list of the parsed attributes using the given sortBy parameter.
	 * The list parameter is interpreted as a an attribute of the given session as well
	 * as a property key in the given action form. The sortBy parameter specifies with what
	 * property of the comparing objects this list is sorted. 
	 * @throws Exception if sorting fails
	 * @param session the HTTP-session
	 * @param list the attribute name or property name
	 * @param sortBy the attribute name used to sort the list
	 * @param form a struts ActionForm object 
	 * @param errors a struts ActionErrors object
	 */
	public static void actionSort(HttpSession session, String list, String sortBy, ActionForm form, ActionErrors errors) throws Exception
	{
		// check if we have a sorted list
		Object objList = null;
		try
		{
			objList = PropertyUtils.getSimpleProperty(form, list);
		}
		catch(Exception e)
		{
			objList = session.getAttribute(list);
		}
					
		// get objects and comparator
		// check if the list is already sorted by this bean
		if (objList != null 
			&& objList instanceof SortedList
			&& sortBy != null && sortBy.length() > 0) 
		{
			SortedList ones = (SortedList) objList;
			// only if we have a nontrivial list
			if (ones.size() > 0)
			{
				boolean reverse = false;
				
				if (ones.getComparator() != null 
					&& ones.getComparator() instanceof GenericComparator) 
				{
					GenericComparator c = (GenericComparator) ones.getComparator();					
					if (sortBy.equals(c.getCompareField()))
					{
						reverse = !c.isReversed();
					}
				}
				Comparator cNew = new GenericComparator(ones.get(0).getClass(), sortBy, reverse);
				ones.setComparator(cNew);
			}
		}

		/*
		 * must always add something to eliminate think-time on client side:
		 * empty ActionError forces redirectAction (else server-side forward would be executed) 
		 */
		if(errors != null)
			errors.add("", new ActionError(""));
	}

	/**
	 * This method can be used when names of objects need to be unique. 
	 * It works by writing a number to the end of the object's name.
	 * If the name already contains a number, the number is
	 * incremented; otherwise, "2" is appended to the name.
	 * @param name The name that is extended by the number 
	 * @return The name including the added number 
	 */
	public static String getNumberedName(String name)
	{		
		if (name == null) 
		{
			name = "";
		}
		int pos = name.length() - 1;
		String number;
		StringBuffer numberStr = new StringBuffer(4);
		
		while(pos >= 0 && '0' <= name.charAt(pos) && name.charAt(pos) <= '9')
		{
			numberStr.append(name.charAt(pos--));
		}
		
		if (numberStr.length() == 0)
		{
			number = "2";
		}
		else
		{
			numberStr = numberStr.reverse();
			number = new BigInteger(numberStr.toString()).add(BigInteger.ONE).toString();
		}
		
		name = name.substring(0, pos + 1) + number;
		
		return name;
	}
	
	/**
	 * This method returns a representation of the
	 * given file size in bytes into a nicely 
	 * rounded and localized file size string including
	 * the order of magnitude.  
	 * @param currentLocale the selected locale for the message
	 * @param size The file size in bytes (1 KB = 1024 Bytes)
	 * @return The representation of the filesize (max. 3 numbers)
	 */
	public static String getHRFileSize(Locale currentLocale, long size)
	{
		// sanity check
		currentLocale = (currentLocale != null ? currentLocale : Locale.getDefault());
		
		// get a format on the given locale with two places after comma
		DecimalFormat df = (DecimalFormat)NumberFormat.getInstance(currentLocale);
		df.setMaximumFractionDigits(2);
		
		// build up border limit for switching to the next unit:
		//			border = size / PERCENTSTEP, computed as double and cast to long
		long border = (long)(size / PERCENTSTEP);
		long divisor = 1024 * 1024 * 1024;  								// GiB
		divisor *= 1024 * 1024;												// PiB
		for (int power = MAXPOWER; power >= 0; power--)
		{
			// search for right divisor
			if (border >= divisor)
			{
				// set fraction digits for next step (if any)
				if (power == 0)
				{
					df.setGroupingUsed(false);
				}
				else if (power <= 2)
				{
					df.setMaximumFractionDigits(1);
				}
				// create human-readable version
				double newSize = (double)size / divisor;
				return df.format(newSize) + " " + getLocalizedUnit(currentLocale, power);
			}
			// no -> check next lower divisor
			divisor = divisor >> 10;
		}
		return ("0 " + getLocalizedUnit(currentLocale, 0));
	}
	
	/**
	 * Returns the correct unit depending on the value of the given power parameter.
	 * @param currentLocale the selected locale for the message
	 * @param power the correct unit power
	 * @return the correct unit power
	 */
	private static String getLocalizedUnit(Locale currentLocale, int power)
	{
		return UIPlugin.getInstance().getLocMessage(currentLocale, UNITS[power]);		
	}
}
