package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.util.UnexpectedTypeException;

import java.math.BigDecimal;

/**
 * A real number object. It is written in decimal notation with a decimal
 * point (the file syntax has no exponents), so that it reads back as a real.
 */
public class FDFReal extends FDFNumber
{
    private static final int kMaxDecimals = 6;

    private double val;

    public FDFReal(double val) { this.val = val; }

    public int type() { return 3; }

    public double doubleValue() { return val; }

    public int integerValue() throws UnexpectedTypeException {
        if (val != Math.floor(val) || Math.abs(val) > Integer.MAX_VALUE)
            throw new UnexpectedTypeException();
        return (int) val;
    }

    public FDFObj copy() { return new FDFReal(val); }

    public String toString() {
        if (Double.isNaN(val) || Double.isInfinite(val))
            return "0.0";
        String s = new BigDecimal(val).setScale(kMaxDecimals, BigDecimal.ROUND_HALF_UP).toString();
        int end = s.length();
        while (s.charAt(end - 1) == '0' && s.charAt(end - 2) != '.')
            end--;
        return s.substring(0, end);
    }
}
