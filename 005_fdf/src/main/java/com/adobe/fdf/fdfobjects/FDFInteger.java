/*
 * Holds one int under type code 2; it writes as Integer.toString gives it, and its integerValue
 * never throws, unlike that of a real.
 */
package com.adobe.fdf.fdfobjects;

/**
 * An integer object.
 */
public class FDFInteger extends FDFNumber
{
    private int val;

    public FDFInteger(int val) { this.val = val; }

    public int type() { return 2; }

    public int integerValue() { return val; }

    public double doubleValue() { return val; }

    public FDFObj copy() { return new FDFInteger(val); }

    public String toString() { return Integer.toString(val); }
}
