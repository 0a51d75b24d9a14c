package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.util.UnexpectedTypeException;

/**
 * A number object: an {@link FDFInteger} or an {@link FDFReal}.
 */
public abstract class FDFNumber extends FDFObj
{
    /**
     * The value as an integer.
     *
     * @exception UnexpectedTypeException if the number has a fractional part
     */
    public abstract int integerValue() throws UnexpectedTypeException;
    public abstract double doubleValue();

    public float floatValue() { return (float) doubleValue(); }
}
