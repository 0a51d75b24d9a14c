package com.adobe.fdf.fdfobjects;

/**
 * A boolean object.
 */
public class FDFBoolean extends FDFObj
{
    private static final FDFBoolean TRUE = new FDFBoolean(true);
    private static final FDFBoolean FALSE = new FDFBoolean(false);

    private boolean val;

    /* parsed booleans are separate instances, since they may be given an object ID */
    FDFBoolean(boolean val) { this.val = val; }

    public static FDFBoolean getFDFBoolean(boolean val) { return val ? TRUE : FALSE; }

    public int type() { return 1; }

    public boolean booleanValue() { return val; }

    public FDFObj copy() { return getFDFBoolean(val); }

    public String toString() { return val ? "true" : "false"; }
}
