package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Integer;

/**
 * the class for store an integer value
 */
public class SSoapVariant3Integer extends SSoapVariant3 implements ISSoapVariant2Integer
{
	/** integer value */
	private int value;

	public int getValue()
	{
		return value;
	}

	public void setValue(int var)
	{
		value = var;
	}

	/**
	 * constructor
	 */
	public SSoapVariant3Integer()
	{
		super();
	}

	/**
	 * constructor
	 * @param var integer object to store
	 */
	public SSoapVariant3Integer(Integer var)
	{
		// Unboxing a null var throws NullPointerException. The no-argument constructor leaves the
		// value at 0.
		value = var.intValue();
	}

	@Override
	public Object getObject()
	{
		// Boxes the int on every call.
		return new Integer(value);
	}
}
