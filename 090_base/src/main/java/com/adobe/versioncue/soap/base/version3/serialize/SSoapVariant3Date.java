package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Date;

import java.util.Date;

/**
 * This is SSoapVariant3Date
 */
public class SSoapVariant3Date extends SSoapVariant3 implements ISSoapVariant2Date
{
	/** date object */
	private Date value;

	/**
	 * Returns the stored Date itself, not a copy, so changes made by a caller are visible here. It
	 * may be null.
	 */
	public Date getValue()
	{
		return value;
	}

	public void setValue(Date date)
	{
		value = date;
	}

	/**
	 * constructor
	 */
	public SSoapVariant3Date()
	{
		super();
	}

	/**
	 * constructor
	 * @param date date object to store
	 */
	public SSoapVariant3Date(Date date)
	{
		value = date;
	}

	@Override
	public Object getObject()
	{
		// Returns the same reference as getValue, or null if no date was set.
		return value;
	}	
}
