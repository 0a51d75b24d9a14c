/*
 * Ordered list of values that serializes itself as a JavaScript array literal. Items come from a
 * comma-split string, from an FDF array (strings, names, numbers, and nested arrays converted
 * recursively into JSArray), or from addItem calls. toString encodes each item through
 * getSerializedValue, turning Dates into new Date(millis) expressions and strings into
 * JavaStringCoder output. The typed getters convert stored values back, parsing strings when a
 * number is requested.
 */
package com.adobe.review.javascript;

import com.adobe.fdf.fdfobjects.FDFArray;
import com.adobe.fdf.fdfobjects.FDFInteger;
import com.adobe.fdf.fdfobjects.FDFName;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFReal;
import com.adobe.fdf.fdfobjects.FDFString;
import com.adobe.review.util.JavaStringCoder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class JSArray {

	private ArrayList items = new ArrayList();
	
	public JSArray() {
		
	}
	
	/**
	 * Splits on every comma with no trimming or unquoting, so "a, b" yields "a" and " b";
	 * String.split drops trailing empty elements, so "a,b," gives two items.
	 */
	public JSArray(String commaDelimitedList) {
		String[] elements = commaDelimitedList.split(",");
		for (int count = 0; count < elements.length; count++) {
			items.add(elements[count]);
		}
	}
	
	public JSArray(FDFArray array) {
		int size = array.size();
		for (int count = 0; count < size; count++) {
			FDFObj obj = array.get(count);
			
			// The type checks are independent, and an FDF object matching none of them adds
			// nothing to the list.
			if (obj instanceof FDFString) {
				String value = ((FDFString) obj).stringValue();
				this.addItem(value);
			}
			
			if ((Object) obj instanceof FDFReal) {
				double value = ((FDFReal) (Object) obj).doubleValue();
				this.addItem(value);
			}
			
			if (obj instanceof FDFInteger) {
				int value = ((FDFInteger) obj).integerValue();
				this.addItem(value);
			}
			
			if (obj instanceof FDFName) {
				String value = ((FDFName) obj).nameValue();
				this.addItem(value);
			}
			
			if ((Object) obj instanceof FDFArray) {
				JSArray subArray = new JSArray((FDFArray) (Object) obj);
				this.addItem(subArray);
			}
		}
	}
	
	public void addItem(Object item) {
		this.items.add(item);
	}
	
	public void addItem(int item) {
		// Primitive overloads box the value so it later prints through its own toString, unquoted.
		this.items.add(new Integer(item));
	}
	
	public void addItem(double item) {
		this.items.add(new Double(item));
	}

	public void addItem(boolean item) {
		this.items.add(new Boolean(item));
	}
	
	
	/**
	 * A null item is skipped, so size counts only defined items.
	 */
	public void addItemIfDefined(Object item) {
		if (item != null) {
			this.items.add(item);
		}
	}
	
	
	/**
	 * Example: items "a", 3 and a nested JSArray holding 1.5 serialize as [<JavaStringCoder
	 * encoding of a>,3,[1.5]], with commas only between items.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for (Iterator i = items.iterator(); i.hasNext();) {
			Object item = i.next();
			String itemValue = getSerializedValue(item);
			buffer.append(itemValue);
			if (i.hasNext()) {
				buffer.append(",");
			}
		}
		buffer.append("]");
		return buffer.toString();
	}
	
	public String getSerializedValue(Object item) {
		if (item instanceof Date) {
			Date date = (Date) item;
			return "(new Date(" + date.getTime() + "))";
		} else if (item instanceof String) {
		    return JavaStringCoder.encode((String) item);
		} else {
			// Numbers, booleans, nested JSArray and JSHash values, and JSLiteral all use their own
			// toString, so a JSLiteral is emitted verbatim.
			return item.toString();
		}
	}
	
	public Object getValue(int elementNumber) {
		return this.items.get(elementNumber);
	}
	
	public Date getDateValue(int elementNumber) {
		Object value = this.getValue(elementNumber);
		if (value instanceof Date) {
			return (Date) value;
		} else {
			return null;
		}
	}
	
	/**
	 * Narrows the double result to float, so precision beyond float range is lost.
	 */
	public float getFloatValue(int elementNumber) throws NumberFormatException {
		return (float) getDoubleValue(elementNumber);
	}
	
	public double getDoubleValue(int elementNumber) throws NumberFormatException {
		Object value = this.getValue(elementNumber);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		} else if (value instanceof String) {
			// Strings are parsed, so "2.5" becomes 2.5; text that is not a number throws
			// NumberFormatException from parseDouble.
			return Double.parseDouble((String) value);
		} else {
			throw new NumberFormatException("Value of type " + value.getClass().getName() + " cannot be converted to a number");
		}
	}
	
	public int getIntValue(int elementNumber) throws NumberFormatException {
		// Casts the long to int, so values outside int range wrap; a Double 2.7 gives 2 through
		// longValue, while the string "2.7" fails in parseLong.
		return (int) getLongValue(elementNumber);
	}
	
	public long getLongValue(int elementNumber) throws NumberFormatException {
		Object value = this.getValue(elementNumber);
		if (value instanceof Number) {
			return ((Number) value).longValue();
		} else if (value instanceof String) {
			return Long.parseLong((String) value);
		} else {
			throw new NumberFormatException("Value of type " + value.getClass().getName() + " cannot be converted to a number");
		}
	}
	
	public JSArray getJSArrayValue(int elementNumber) {
		Object value = this.getValue(elementNumber);
		if (value instanceof JSArray) {
			return (JSArray) value;
		} else {
			return null;
		}
	}
	
	/**
	 * Unlike toString, this joins raw toString output with no brackets and no string encoding, and
	 * it prints Dates in Date.toString form.
	 */
	public String getCommaDelimited() {
		StringBuffer retVal = new StringBuffer();
		for (Iterator i = items.iterator(); i.hasNext();) {
			retVal.append(i.next());
			if (i.hasNext()) {
				retVal.append(",");
			}
		}
		return retVal.toString();
	}
	
	public int size() {
		return this.items.size();
	}
}
