/*
 * String-keyed map of values that serializes itself as a JavaScript object literal and can be
 * rebuilt from such text. The string constructor delegates to JSParser.parseObject and adopts the
 * parsed hash's map. toString writes name:value pairs with unquoted keys and values encoded as in
 * JSArray: Dates become new Date(millis) and strings go through JavaStringCoder. Typed getters
 * mirror JSArray's, keyed by name instead of index.
 */
package com.adobe.review.javascript;

import com.adobe.review.util.JavaStringCoder;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class JSHash {

	private HashMap children = null;
	
	public JSHash() {
		children = new HashMap();
	}
	
	public JSHash(String javascriptSerialization) {
		JSHash hash = JSParser.parseObject(javascriptSerialization);
		// Takes over the parsed instance's map rather than copying its entries; malformed text
		// surfaces as a RuntimeException from JSParser.
		this.children = hash.children;
	}
	
	public void setValue(String name, Object value) {
		// Setting a name that already exists replaces its value.
		this.children.put(name, value);
	}
	
	public void setValue(String name, int value) {
		this.children.put(name, new Integer(value));
	}
	
	public void setValue(String name, double value) {
		this.children.put(name, new Double(value));
	}
	
	public void setValue(String name, boolean value) {
		this.children.put(name, new Boolean(value));
	}	
	
	public void setValueIfDefined(String name, Object value) {
		if (value != null) {
			this.children.put(name, value);
		}
	}	
	
	public Object deleteValue(String name) {
		// Returns the removed value, or null when the name was absent.
		return children.remove(name);
	}
	
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		
		// HashMap keeps no fixed order, so keys can be written in a different order from the one
		// they were set in.
		Set attrNames = children.keySet();
		
		for (Iterator i = attrNames.iterator(); i.hasNext();) {
			String attrName = (String) i.next();
		
			String attrValue = getSerializedValue(attrName);
			// Keys are written as-is, without quoting or escaping; for example, key x with Integer
			// 3 yields x:3.
			buffer.append(attrName + ":" + attrValue);
			
			if (i.hasNext()) {
				buffer.append(",");
			}
		}
		buffer.append("}");
		return buffer.toString();
	}
	
	public String getSerializedValue(String attrName) {
		Object value = getValue(attrName);
		if (value instanceof Date) {
			Date date = (Date) value;
			return "(new Date(" + date.getTime() + "))";
		} else if (value instanceof String) {
		    return JavaStringCoder.encode((String) value);
		} else {
			return value.toString();
		}
	}
	
	public Object getValue(String attrName) {
		return this.children.get(attrName);
	}
	
	public Date getDateValue(String attrName) {
		Object value = this.getValue(attrName);
		if (value instanceof Date) {
			return (Date) value;
		} else {
			return null;
		}
	}
	
	public float getFloatValue(String attrName) throws NumberFormatException {
		return (float) getDoubleValue(attrName);
	}
	
	public double getDoubleValue(String attrName) throws NumberFormatException {
		Object value = this.getValue(attrName);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		} else if (value instanceof String) {
			return Double.parseDouble((String) value);
		} else {
			// A missing name also lands here, because its value is null, and is reported as type
			// null.
			throw new NumberFormatException("Value of type " + (value == null ? "null" : value.getClass().getName()) + " cannot be converted to a number");
		}
	}
	
	public int getIntValue(String attrName) throws NumberFormatException {
		return (int) getLongValue(attrName);
	}
	
	public long getLongValue(String attrName) throws NumberFormatException {
		Object value = this.getValue(attrName);
		if (value instanceof Number) {
			return ((Number) value).longValue();
		} else if (value instanceof String) {
			return Long.parseLong((String) value);
		} else {
			throw new NumberFormatException("Value of type " + (value == null ? "null" : value.getClass().getName()) + " cannot be converted to a number");
		}
	}
	
	/**
	 * Returns null both when the name is absent and when its value is not a JSArray.
	 */
	public JSArray getJSArrayValue(String attrName) {
		Object value = this.getValue(attrName);
		if (value instanceof JSArray) {
			return (JSArray) value;
		} else {
			return null;
		}
	}
	
}
