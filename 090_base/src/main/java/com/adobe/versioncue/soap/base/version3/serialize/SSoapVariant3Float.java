package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Float;

/**
 * the class for store a float value
 */
public class SSoapVariant3Float extends SSoapVariant3 implements ISSoapVariant2Float
{
	/** float value */
	private float value;

	public float getValue()
	{
		return value;
	}

	public void setValue(float var)
	{
		value = var;
	}

	/**
	 * constructor
	 */
	public SSoapVariant3Float()
	{
		super();
	}

	/**
	 * constructor
	 * @param var float value to store
	 */
	public SSoapVariant3Float(Float var)
	{
		// Unboxing a null var throws NullPointerException. The no-argument constructor leaves the
		// value at 0.0f.
		value = var.floatValue();
	}

	@Override
	public Object getObject()
	{
		// Boxes a new Float on every call.
		return new Float(value);
	}
}
