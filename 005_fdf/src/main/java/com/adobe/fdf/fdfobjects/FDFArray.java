package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.util.FDFByteArrayOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * An array object.
 */
public class FDFArray extends FDFObj
{
    private ArrayList elems;

    public FDFArray() { elems = new ArrayList(); }

    public FDFArray(int capacity) { elems = new ArrayList(capacity); }

    public int type() { return 7; }

    public FDFArray arrayValue() { return this; }

    public int size() { return elems.size(); }

    /** The element at an index, or the null object if the index is out of range. */
    public FDFObj get(int index) {
        if (index < 0 || index >= elems.size())
            return FDFNull.getFDFNull();
        return (FDFObj) elems.get(index);
    }

    /** Appends an element. */
    public void put(FDFObj obj) { elems.add(obj); }

    /** Sets the element at an index, filling any gap before it with nulls. */
    public void put(FDFObj obj, int index) {
        while (elems.size() <= index)
            elems.add(FDFNull.getFDFNull());
        elems.set(index, obj);
    }

    public FDFObj copy() {
        FDFArray c = new FDFArray(elems.size());
        for (int i = 0; i < elems.size(); i++) {
            FDFObj e = get(i);
            c.put(e.isIndirect() ? e : e.copy());
        }
        return c;
    }

    FDFObj copyTree(FDFObjStore src, FDFObjStore dst, Map copied) {
        FDFArray c = new FDFArray(elems.size());
        copied.put(this, c);
        for (int i = 0; i < elems.size(); i++)
            c.put(copyEntry(get(i), src, dst, copied));
        return c;
    }

    public void appendToByteArray(FDFByteArrayOutputStream bytes) throws IOException {
        bytes.write("[");
        for (int i = 0; i < elems.size(); i++) {
            if (i > 0)
                bytes.write(" ");
            get(i).appendEntry(bytes);
        }
        bytes.write("]");
    }
}
