package com.adobe.fdf.fdfobjects;

/**
 * The null object. A dictionary or array asked for an entry it does not
 * hold answers the shared null object, {@link #getFDFNull()}.
 */
public class FDFNull extends FDFObj
{
    private static final FDFNull theNull = new FDFNull();

    /* parsed null objects are separate instances, since they may be given an object ID */
    FDFNull() {}

    public static FDFNull getFDFNull() { return theNull; }

    public int type() { return 0; }

    public FDFObj copy() { return new FDFNull(); }

    public String toString() { return "null"; }
}
