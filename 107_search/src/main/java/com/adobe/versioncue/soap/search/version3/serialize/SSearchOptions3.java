/*
 * Holds three boolean search flags named includeversions, includedeleted and async, and implements
 * the version 2 options interface. SSearchOptions3Serialization reads and writes each flag through
 * its getter and setter, and toString lists all three.
 */
package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.search.isobject.version2.ISSearchOptions2;

/**
 * This is the implementation class for SSearchOptions3.
 */
public class SSearchOptions3 extends SoapObject3 implements
        ISSearchOptions2 {
    /* ===== API Methods ===== */

    public boolean getIncludeversions() {
        return includeversions;
    }

    public void setIncludeversions(boolean newIncludeversions) {
        includeversions = newIncludeversions;
    }

    public boolean getIncludedeleted() {
        return includedeleted;
    }

    public void setIncludedeleted(boolean newIncludedeleted) {
        includedeleted = newIncludedeleted;
    }

    public boolean getAsync() {
        return async;
    }

    public void setAsync(boolean newAsync) {
        async = newAsync;
    }

    /**
     * Prints each flag as true or false.
     */
    public String toString() {
        String msg;
        msg = "{includeversions: " + includeversions;
        msg += " includedeleted: " + includedeleted;
        msg += " async: " + async;
        msg += "}";
        return msg;
    }

    /* ===== Internal Members ===== */

    private boolean includeversions;
    /**
     * The fields are primitives, so a flag that is never set stays false.
     */
    private boolean includedeleted;

    /*
     * indicates that the results will be pushed asynchronousely.
     */
    private boolean async;

}
