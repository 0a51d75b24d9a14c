package com.adobe.fdf.fdfobjects;

import java.io.UnsupportedEncodingException;

/**
 * A name object, such as <code>/Annot</code>.
 */
public class FDFName extends FDFObj
{
    private String name;

    public FDFName(String name) { this.name = name; }

    public int type() { return 5; }

    public String nameValue() { return name; }

    public FDFObj copy() { return new FDFName(name); }

    public String toString() { return toFileSyntax(name); }

    /**
     * The name in file syntax: a slash, then the UTF-8 bytes of the name as
     * 8-bit characters, with white space, delimiters, '#' and bytes outside
     * the printable ASCII range written as #xx.
     */
    static String toFileSyntax(String name) {
        byte[] b;
        try {
            b = name.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            b = name.getBytes();
        }
        StringBuffer buf = new StringBuffer(b.length + 1);
        buf.append('/');
        for (int i = 0; i < b.length; i++) {
            int c = b[i] & 0xFF;
            if (c < 0x21 || c > 0x7E || "#()<>[]{}/%".indexOf(c) >= 0) {
                buf.append('#');
                buf.append(Character.forDigit(c >> 4, 16));
                buf.append(Character.forDigit(c & 0x0F, 16));
            }
            else
                buf.append((char) c);
        }
        return buf.toString();
    }
}
