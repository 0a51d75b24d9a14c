package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Double;

/**
 * The class for store a double value
 */
public class SSoapVariant3Double extends SSoapVariant3 implements ISSoapVariant2Double
{
	/** double value */
	private double value;

	public double getValue()
	{
		return value;
	}

	public void setValue(double var)
	{
		value = var;
	}

	/**
	 * constructor
	 */
	public SSoapVariant3Double()
	{
		super();
	}

	/**
	 * constructor
	 * @param var double value to store
	 */
	public SSoapVariant3Double(Double var)
	{
		// Unboxing a null var throws NullPointerException. The no-argument constructor leaves the
		// value at 0.0.
		value = var.doubleValue();
	}

	@Override
	public Object getObject()
	{
		// Boxes a new Double on every call.
		return new Double(value);
	}
}
