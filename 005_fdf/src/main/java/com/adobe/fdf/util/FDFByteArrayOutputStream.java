package com.adobe.fdf.util;

import com.adobe.fdf.fdfobjects.FDFObj;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The byte buffer into which FDF and PDF objects are serialized.
 * Strings are written as raw bytes, one byte per character (the
 * syntax of the files is 8-bit).
 */
public class FDFByteArrayOutputStream extends ByteArrayOutputStream
{
    public FDFByteArrayOutputStream(int size) {
        super(size);
    }

    /**
     * Writes the low 8 bits of each character of a string.
     *
     * @return this stream, so that writes can be chained
     */
    public FDFByteArrayOutputStream write(String s) {
        byte[] b = Util.rawBytesFromString(s);
        write(b, 0, b.length);
        return this;
    }

    /**
     * Writes the full serialized form of an object (for an indirect
     * object: its contents, not a reference to it).
     */
    public void write(FDFObj obj) throws IOException {
        obj.appendToByteArray(this);
    }
}
