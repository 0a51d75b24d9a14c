package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Long;

/**
 * This is SSoapVariant3Long.
 */
public class SSoapVariant3Long extends SSoapVariant3 implements ISSoapVariant2Long
{
	/** long value */
	private long value;

	public long getValue()
	{
		return value;
	}

	public void setValue(long var)
	{
		value = var;
	}

	/**
	 * constructor
	 */
	public SSoapVariant3Long()
	{
		super();
	}

	/**
	 * constructor
	 * @param var long value to store
	 */
	public SSoapVariant3Long(Long var)
	{
		// Unboxing a null var throws NullPointerException. The no-argument constructor leaves the
		// value at 0.
		value = var.longValue();
	}

	@Override
	public Object getObject()
	{
		// Boxes the long on every call.
		return new Long(value);
	}
}
