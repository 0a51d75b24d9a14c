package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;

import java.util.List;

/**
 * A <code>SResult</code> can be returned by the service containing information 
 * about the processing status of a call request and additional processing 
 * data like a URI for the created object.
 *
 */
public class SResult3 extends SSerializableStatus3 implements ISResult2 {

    /**
     * No included child status in SResult.status.statusList
     */
    public static final byte INCL_NONE_CHILD = (byte) 0; // 00

    /**
     * Included child OK status in SResult.status.statusList
     */
    public static final byte INCL_CHILD_OK = (byte) 2; // 10

    /**
     * Included child FAILED status in SResult.status.statusList
     */
    public static final byte INCL_CHILD_FAILED = (byte) 1; // 01

    /**
     * Included all (OK and FAILED) child status in SResult.status.statusList
     */
    public static final byte INCL_ALL_CHILD = (byte) 3; // 11


    /**
     * Raw list. The deserializer assigns whatever List the value element produced.
     */
    private List value;


    /**
     * Some additional data related to the call.
     */
    public List getValue() {
        return value;
    } // getValue


    /**
     * Some additional data related to the call.
     */
    public void setValue(List newValue) {
        value = newValue;
    } // setValue

    

    /**
     * A value that was never set is written as null.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("{status: ");
        result.append(valueToString(getStatus()));
        result.append(" value: ");
        result.append(value == null ? "null" : arrayToString(value.toArray()));
        result.append("}");
        return result.toString();
    }


}
