/*
 * Holds one search criterion as a plain data object: a value type, a list of operators with a
 * default one, a localized name and a namespace string. SSearchCriteria3Serialization writes these
 * fields out through the getters and fills a fresh instance through the setters when reading, so
 * each field pairs with one element name there. The setters keep the references they are given,
 * and toString builds a one-line summary from four of the five fields.
 */
package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.search.isobject.version3.ISLocalizedOperator3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchCriteria3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchValueType3;

/**
 * This is the implementation class for SSearchCriteria3.
 */
public class SSearchCriteria3 extends SoapObject3 implements
        ISSearchCriteria3 {
    /* ===== API Methods ===== */

    public ISSearchValueType3 getType() {
        return type;
    }

    public void setType(ISSearchValueType3 newType) {
        type = newType;
    }

    public ISLocalizedOperator3[] getOperators() {
        return operators;
    }

    /**
     * The array reference is kept as is, so later changes the caller makes to its elements show up
     * here too.
     */
    public void setOperators(ISLocalizedOperator3[] newOperators) {
        operators = newOperators;
    }

    public String getNspace() {
        return nspace;
    }

    public void setNspace(String newNspace) {
        nspace = newNspace;
    }

    public ISLocalizedObject3 getName() {
        return name;
    }

    public void setName(ISLocalizedObject3 newName) {
        name = newName;
    }

    public ISLocalizedOperator3 getDefaultoperator() {
        return defaultoperator;
    }

    public void setDefaultoperator(ISLocalizedOperator3 newDefaultoperator) {
        defaultoperator = newDefaultoperator;
    }

    /**
     * nspace is left out of this summary; the other four fields go through the inherited
     * formatting helpers.
     */
    public String toString() {
        String msg;
        msg = "{name: " + valueToString(name);
        msg += " type: " + valueToString(type);
        msg += " defaultoperator: " + valueToString(defaultoperator);
        msg += " operators: " + arrayToString(operators);
        msg += "}";
        return msg;
    }

    /* ===== Internal Members ===== */

    private ISSearchValueType3 type;
    private ISLocalizedOperator3[] operators;
    private String nspace;
    private ISLocalizedObject3 name;
    private ISLocalizedOperator3 defaultoperator;

}
