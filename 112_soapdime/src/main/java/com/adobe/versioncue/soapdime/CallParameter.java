package com.adobe.versioncue.soapdime;

import java.util.Vector;

import org.apache.axis.message.RPCParam;

/**
 * This object is used to call a method in a class, where parameter types have
 * to be inspected before calling up the method.
 * 
 */
public class CallParameter {

	/**
	 * types, indicates parameter types corresponding to Object array.
	 */
	private Class[] types;

	/**
	 * values, indicates parameter values.
	 */
	private Object[] values;

	/**
	 * Returns parameter types.
	 * 
	 * @return Class[] method parameter types.
	 */
	public Class[] getTypes() {
		return types;
	}

	/**
	 * Returns parameter values.
	 * 
	 * @return Object[] method parameter values.
	 */
	public Object[] getValues() {
		return values;
	}

	/**
	 * Sets parameter values.
	 * 
	 * @param params
	 *            RPCParam's parameters.
	 */
	public void set(Vector params) {
		// A null vector gives empty arrays; each type is the runtime class of its value, or null
		// where the value is null, so both arrays always have the same length.
		int length = (params != null) ? params.size() : 0;
		values = new Object[length];
		types = new Class[length];
		RPCParam param;
		for (int i = 0; i < length; i++) {
			param = (RPCParam) params.elementAt(i);
			values[i] = param.getValue();
			types[i] = (values[i] != null) ? values[i].getClass() : null;
		}
	}

	/**
	 * Sets parameter values.
	 * 
	 * @param params
	 *            parameter values
	 */
	public void set(Object[] params) {
		int length = (params != null) ? params.length : 0;
		// The caller's array is kept, not copied, so later changes to it show through getValues; a
		// null array leaves values null while types becomes empty.
		values = params;
		types = new Class[length];
		for (int i = 0; i < length; i++) {
			types[i] = (params[i] != null) ? params[i].getClass() : null;
		}
	}

	/**
	 * Return parameters String.
	 * 
	 * @return String parameters as String.
	 */
	public String toString() {
		// Lists only the types, e.g. a String and a null give "Params :class
		// java.lang.String,null".
		StringBuffer sb = new StringBuffer("Params :");
		if (types != null && types.length != 0) {
			for (int i = 0; i < types.length; i++) {
				sb.append(types[i] != null ? types[i].toString() : "null");
				if ((i + 1) < types.length) {
					sb.append(",");
				}
			}
		} else {
			sb.append("empty");
		}
		return sb.toString();
	}
}
