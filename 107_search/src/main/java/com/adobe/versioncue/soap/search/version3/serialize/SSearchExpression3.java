/*
 * Holds one search expression: a criterion name, a comparator string and a value of any type.
 * SSearchExpression3Serialization writes and reads these three fields through the getters and
 * setters, and toString gives a one-line summary.
 */
package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchExpression3;

/**
 * This is the implementation class for SSearchExpression3.
 */
public class SSearchExpression3 extends SoapObject3 implements
        ISSearchExpression3 {
    /* ===== API Methods ===== */

    public Object getValue() {
        return this.value;
    }

    /**
     * Any object is accepted; the deserializer passes the decoded value through without a cast.
     */
    public void setValue(Object newValue) {
        this.value = newValue;
    }

    public String getCriterianame() {
        return criterianame;
    }

    public void setCriterianame(String newCriterianame) {
        criterianame = newCriterianame;
    }

    public String getComparator() {
        return comparator;
    }

    public void setComparator(String newComparator) {
        comparator = newComparator;
    }

    public String toString() {
        String msg;
        // criterianame and comparator are appended directly, so a null one shows as the text null.
        msg = "{criterianame: " + criterianame;
        msg += " comparator: " + comparator;
        msg += " value: " + valueToString(value);
        msg += "}";
        return msg;
    }

    /* ===== Internal Members ===== */

    private Object value;
    private String criterianame;
    private String comparator;

}
