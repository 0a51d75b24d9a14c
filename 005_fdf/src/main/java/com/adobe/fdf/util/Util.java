package com.adobe.fdf.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers shared by the FDF objects and documents: line ends, raw byte
 * conversion and PDFDocEncoding.
 */
public class Util
{
    private static final String CR = "\r";
    private static final String EOL = "\r\n";
    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * PDFDocEncoding differs from ISO Latin-1 in these ranges:
     * codes 0x18 to 0x1F and 0x80 to 0xA0 (0x9F is undefined).
     */
    private static final char[] pdfDoc18 = {
        '\u02D8', '\u02C7', '\u02C6', '\u02D9', '\u02DD', '\u02DB', '\u02DA', '\u02DC'
    };
    private static final char[] pdfDoc80 = {
        '\u2022', '\u2020', '\u2021', '\u2026', '\u2014', '\u2013', '\u0192', '\u2044',
        '\u2039', '\u203A', '\u2212', '\u2030', '\u201E', '\u201C', '\u201D', '\u2018',
        '\u2019', '\u201A', '\u2122', '\uFB01', '\uFB02', '\u0141', '\u0152', '\u0160',
        '\u0178', '\u017D', '\u0131', '\u0142', '\u0153', '\u0161', '\u017E', '\uFFFD',
        '\u20AC'
    };

    /** The line end written between the parts of a saved file. */
    public static String CRString() {
        return CR;
    }

    /** The line end written after the binary marker comment. */
    public static String EOLString() {
        return EOL;
    }

    /** The hexadecimal digit (0-9, A-F) for a value from 0 to 15. */
    public static char toHex(int nibble) {
        return hexDigits[nibble & 0x0F];
    }

    /** Reads a stream to its end. */
    public static byte[] readStreamIntoByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf, 0, buf.length)) > 0)
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The low 8 bits of each character of a string. */
    public static byte[] rawBytesFromString(String s) {
        if (s == null)
            return null;
        byte[] b = new byte[s.length()];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) s.charAt(i);
        return b;
    }

    /** Converts bytes in PDFDocEncoding to a Java String. */
    public static String native2PDFDoc(byte[] b) {
        StringBuffer buf = new StringBuffer(b.length);
        for (int i = 0; i < b.length; i++) {
            int c = b[i] & 0xFF;
            if (c >= 0x18 && c <= 0x1F)
                buf.append(pdfDoc18[c - 0x18]);
            else if (c >= 0x80 && c <= 0xA0)
                buf.append(pdfDoc80[c - 0x80]);
            else
                buf.append((char) c);
        }
        return buf.toString();
    }
}
