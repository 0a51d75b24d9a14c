package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;

/**
 * SOAP object for a key with its localized display value.
 */
public class SLocalizedObject3 extends SoapObject3 implements ISLocalizedObject3 {

    /**
     * Both fields are null until set.
     */
    private String key;
    private String displayvalue;

    /**
     * Constructor
     *
     */
    public SLocalizedObject3() {
    }

    /**
     * Getter method
     *
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * Setter method
     *
     * @param key
     */
    public void setKey(String key) {
        this.key = key;
    }


    /**
     * Getter method
     *
     * @return displayvalue
     */
    public String getDisplayvalue() {
        return displayvalue;
    }

    /**
     * Setter method
     *
     * @param displayvalue
     */
    public void setDisplayvalue(String displayvalue) {
        this.displayvalue = displayvalue;
    }


    /**
     * Return a string representing this object's elements.
     * @return string representation of this object.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        
        // Fields are printed as they are. A null key or display value prints as "null", for
        // example "{key: null displayvalue: null}".
        buff.append("{key: " + key);
        buff.append(" displayvalue: " + displayvalue);
        buff.append("}");
        return buff.toString();
    }
}
