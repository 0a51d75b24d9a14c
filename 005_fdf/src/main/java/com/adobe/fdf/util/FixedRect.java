package com.adobe.fdf.util;

import com.adobe.fdf.fdfobjects.FDFArray;
import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFNumber;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFReal;

/**
 * A rectangle in page coordinates (points), as in a PDF rectangle array
 * <code>[left bottom right top]</code>.
 */
public class FixedRect
{
    private float left, bottom, right, top;

    /** The empty rectangle at the origin. */
    public FixedRect() {
        this(0, 0, 0, 0);
    }

    public FixedRect(float left, float bottom, float right, float top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }

    /** The rectangle of a rectangle array (or a reference to one); entries that are not numbers count as 0. */
    public FixedRect(FDFObj rectArray) {
        FDFObj a = rectArray.objValue();
        if (a instanceof FDFArray) {
            FDFArray arr = (FDFArray) a;
            left = coordinate(arr, 0);
            bottom = coordinate(arr, 1);
            right = coordinate(arr, 2);
            top = coordinate(arr, 3);
        }
    }

    /** The rectangle of the rectangle array that a dictionary holds under a key. */
    public FixedRect(FDFDict dict, String key) {
        this(dict.get(key));
    }

    private static float coordinate(FDFArray arr, int i) {
        FDFObj v = arr.get(i).objValue();
        return (v instanceof FDFNumber) ? ((FDFNumber) v).floatValue() : 0;
    }

    public float left() { return left; }
    public float bottom() { return bottom; }
    public float width() { return right - left; }
    public float height() { return top - bottom; }

    /** This rectangle normalized (left below right, bottom below top) with whole-number coordinates. */
    public FixedRect toRect16() {
        return new FixedRect(Math.round(Math.min(left, right)), Math.round(Math.min(bottom, top)),
                             Math.round(Math.max(left, right)), Math.round(Math.max(bottom, top)));
    }

    /** Reduces this rectangle to its intersection with another; it is empty if they do not overlap. */
    public void intersect(FixedRect r) {
        left = Math.max(left, r.left);
        bottom = Math.max(bottom, r.bottom);
        right = Math.min(right, r.right);
        top = Math.min(top, r.top);
        if (right < left)
            right = left;
        if (top < bottom)
            top = bottom;
    }

    public FDFArray toFDFArray() {
        FDFArray arr = new FDFArray(4);
        arr.put(new FDFReal(left));
        arr.put(new FDFReal(bottom));
        arr.put(new FDFReal(right));
        arr.put(new FDFReal(top));
        return arr;
    }
}
