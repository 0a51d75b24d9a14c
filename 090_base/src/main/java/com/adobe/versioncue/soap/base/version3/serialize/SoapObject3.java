/*
 * Root of these SOAP data classes, giving subclasses null-tolerant helpers for building toString
 * text.
 */
package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;

public abstract class SoapObject3 implements ISoapObject2 {

    /**
     * Joins elements with ", " inside brackets: a null array gives "null", an empty one "[]", and
     * {"a", null} gives "[a, null]".
     */
    protected String arrayToString(Object [] objects) {
        String message = "";
        if (objects != null) {
            message += "[";
            for (int i = 0; i < objects.length; i++) {
                message += valueToString(objects[i]);
                if ((i + 1) != objects.length) {
                    message += ", ";
                }
            }
            message += "]";
        } else {
            message += "null";
        }

        return message;
    }

    protected String valueToString(Object value) {
        return value !=null ? value.toString() : "null";
    }
}
