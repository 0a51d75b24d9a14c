package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version3.ISKeyValuePair3;

/**
 * SOAP object for a key/value pair.
 */
public class SKeyValuePair3 extends SoapObject3 implements ISKeyValuePair3 {

    /**
     * The value may be any object. On the wire it needs a registered XML type; otherwise
     * serialization leaves it out.
     */
    private Object value;
    private String key;

    /**
     * Constructor
     *
     */
    public SKeyValuePair3() {
    }

    /**
     * Getter method
     *
     * @return value
     */
    public Object getValue() {
        return value;
    }

    /**
     * Setter method
     *
     * @param value
     */
    public void setValue(Object value) {
        this.value = value;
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
     * Return a string representing this object's elements.
     * @return string representation of this object.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        
        buff.append("{key: " + key);
        // The value is formatted through valueToString. A null key prints as "null".
        buff.append(" value: " + valueToString(value));
        buff.append("}");
        return buff.toString();
    }
}
