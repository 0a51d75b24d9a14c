package com.adobe.fdf.util;

import com.adobe.fdf.fdfobjects.FDFArray;
import com.adobe.fdf.fdfobjects.FDFReal;

/**
 * A transformation matrix <code>[a b c d e f]</code>, which maps a point
 * (x, y) to (a*x + c*y + e, b*x + d*y + f). Each operation is applied after
 * the ones before it.
 */
public class FixedMatrix
{
    private double a, b, c, d, e, f;

    private FixedMatrix(double a, double b, double c, double d, double e, double f) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f;
    }

    public static FixedMatrix getIdentity() {
        return new FixedMatrix(1, 0, 0, 1, 0, 0);
    }

    /* this = this followed by m */
    private void concat(FixedMatrix m) {
        double na = a * m.a + b * m.c;
        double nb = a * m.b + b * m.d;
        double nc = c * m.a + d * m.c;
        double nd = c * m.b + d * m.d;
        double ne = e * m.a + f * m.c + m.e;
        double nf = e * m.b + f * m.d + m.f;
        a = na; b = nb; c = nc; d = nd; e = ne; f = nf;
    }

    public void translate(float tx, float ty) {
        concat(new FixedMatrix(1, 0, 0, 1, tx, ty));
    }

    /** Rotates clockwise by a number of degrees, as the Rotate entry of a page does. */
    public void rotate(int degrees) {
        double cos, sin;
        switch (((degrees % 360) + 360) % 360) {
            case 0:   cos = 1;  sin = 0;  break;
            case 90:  cos = 0;  sin = 1;  break;
            case 180: cos = -1; sin = 0;  break;
            case 270: cos = 0;  sin = -1; break;
            default:
                cos = Math.cos(Math.toRadians(degrees));
                sin = Math.sin(Math.toRadians(degrees));
                break;
        }
        concat(new FixedMatrix(cos, -sin, sin, cos, 0, 0));
    }

    public FDFArray toFDFArray() {
        FDFArray arr = new FDFArray(6);
        arr.put(new FDFReal(a));
        arr.put(new FDFReal(b));
        arr.put(new FDFReal(c));
        arr.put(new FDFReal(d));
        arr.put(new FDFReal(e));
        arr.put(new FDFReal(f));
        return arr;
    }
}
