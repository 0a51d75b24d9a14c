/*
 * Data holder for a status record: an error code and sub code, module name, exception and message
 * texts, a category string and nested sub-objects, each with a plain getter and setter that does
 * no checks.
 */
package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;

public class SStatus3 extends SoapObject3 implements ISStatus2 {

    /**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes show in this object.
	 */
	public ISoapObject2 [] getSubobjects() {
        return subobjects;
    }

    public void setSubobjects(ISoapObject2 [] newSubobjects) {
        this.subobjects = newSubobjects;
    }

    public int getSuberrorcode() {
        return suberrorcode;
    }

    public void setSuberrorcode(int newSuberrorcode) {
        this.suberrorcode = newSuberrorcode;
    }

    public String getModulname() {
        return modulname;
    }

    public void setModulname(String newModulname) {
        this.modulname = newModulname;
    }

    public String getException() {
        return exception;
    }

    public void setException(String newException) {
        this.exception = newException;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public void setErrormessage(String newErrormessage) {
        this.errormessage = newErrormessage;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int newErrorcode) {
        this.errorcode = newErrorcode;
    }

    public SStatus3() {
        super();
    }

    private ISoapObject2 [] subobjects;
    /**
     * Zero until set; the deserializer calls the setter only when the element carries a value.
     */
    private int suberrorcode;
    private String modulname;
    private String exception;
    private String errormessage;
    private int errorcode;
    private String category;

	/**
	 * Category values; setCategory does not check against them, so any string, or null, can be
	 * stored.
	 */
	public static final String CATEGORY_WARNING = "warning";
	public static final String CATEGORY_UNKNOWN = "unknown";
	public static final String CATEGORY_OK = "ok";
	public static final String CATEGORY_INFO = "info";
	public static final String CATEGORY_ERROR = "error";

    /**
     * Only errorcode and category appear; with errorcode 5 and no category the result is
     * "{errorcode: 5 category: null}".
     */
    public String toString() {
        return "{errorcode: " + this.errorcode + " category: " + this.valueToString(this.category) + "}";
    }
}
