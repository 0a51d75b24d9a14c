package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.util.FDFByteArrayOutputStream;
import com.adobe.fdf.util.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * A string object.
 */
public class FDFString extends FDFObj
{
    public static final int CP_PDFDOCENCODING = 0;
    public static final int CP_UNICODE = 1;
    public static final int CP_JAPANESE = 2;
    public static final int CP_SIMPLIFIED_CHINESE = 3;
    public static final int CP_TRADITIONAL_CHINESE = 4;
    public static final int CP_KOREAN = 5;

    /**
     * The set of canonical encoding names for the code pages.
     */
    public static final String [] canonicalEncodingNames = { "ISO8859_1", "UnicodeBig", "SJIS", "GBK", "Cp950", "Cp949" };

    /**
     * Create a PDF string object, given an array of bytes.
     *
     * @param val The contents of the string as bytes
     * @param isHex true if the PDF string should be rendered as a hex string, false if literal
     */
    public FDFString(byte[] val, boolean isHex) {
        this.val = val;
        this.isHex = isHex;
    }

    /**
     * Create a PDF string, given a Java String.
     *
     * @param s The contents of the string as a Java String
     */
    public FDFString(String s) {
        val = StringToFDFBytes(s);
    }

    public FDFString(byte[] b) {
        isLiteral = true;
        val = b;
    }

    public FDFObj copy() {
        FDFString s = new FDFString(val.clone(), isHex);
        s.isLiteral = isLiteral;
        return s;
    }

    /**
     * Convert a Java String to a series of bytes in the PDF encoding.
     * It first tries using PDFDocEncoding, and if that fails, tries
     * using UTF16.
     *
     * @param s The Java String to be converted
     * @return the byte array in the correct PDF encoding
     */
    public static byte[] StringToFDFBytes(String s) {
        boolean canDoPDF = true;
        int len = s.length();
        for (int i = 0; i < len; i++) {
            if (s.charAt(i) > 255) {
                canDoPDF = false;
                break;
            }
        }

        try {
            if (canDoPDF)
                return s.getBytes(canonicalEncodingNames[CP_PDFDOCENCODING]);
            else
                return s.getBytes(canonicalEncodingNames[CP_UNICODE]);
        }
        catch (UnsupportedEncodingException e) {}
        return null;
    }

    public int type() { return 4; }

    public int hashCode() { return Arrays.hashCode(val); }

    public void makeHex() { isHex = true; }

    public byte[] bytesValue() { return val; }

    public boolean equals(Object o) {
        if (!(o instanceof FDFString))
            return false;

        byte[] oBytes = ((FDFString) o).bytesValue();
        if (oBytes.length != val.length)
            return false;

        for (int i = 0; i < val.length; i++)
            if (val[i] != oBytes[i])
                return false;

        return true;
    }

    private String FDFBytesToString(int encoding) {
        byte high = 0, low = 0;
        if (val.length > 0)
            high = val[0];
        if (val.length > 1)
            low = val[1];
        StringBuffer buf = null;

        // check for UTF-16BE with BOM
        if (high == kFE && low == kFF) { 
            buf = new StringBuffer((val.length-2)/2);
            for (int i = 2; i + 1 < val.length; i += 2) {
                high = val[i];
                low = val[i+1];
                char ch = (char) ((high << 8) | (low & 0xff));
                buf.append(ch);
            }

            // weak attempt at removing escapes (ESC, two lowercase, two uppercase letters, ESC).
            for (int i = 0; i < buf.length()-5; i++) {
                if (buf.charAt(i) == '\u001b' && buf.charAt(i+5) == '\u001b') {
                    char c = buf.charAt(i+1);
                    if (c >= 'a' && c <= 'z') {
                        c = buf.charAt(i+2);
                        if (c >= 'a' && c <= 'z') {
                            c = buf.charAt(i+3);
                            if (c >= 'A' && c <= 'Z') {
                                c = buf.charAt(i+4);
                                if (c >= 'A' && c <= 'Z') {
                                    for (int j = i+6; j < buf.length(); j++)
                                        buf.setCharAt(j-6, buf.charAt(j));
                                    buf.setLength(buf.length()-6);
                                }
                            }
                        }
                    }
                }
            }
            return buf.toString();
        }
        else
            if (encoding == CP_PDFDOCENCODING) {
                return Util.native2PDFDoc(val);
            }
            else {
                try {
                    return new String(val, canonicalEncodingNames[encoding]);
                }
                catch (UnsupportedEncodingException e) {
                    return Util.native2PDFDoc(val);
                }
            }
    }

    private String createHexString() {
        StringBuffer buf = new StringBuffer(val.length * 2);
        for (int i = 0; i < val.length; i++) {
            int b = val[i];
            if (b < 0) b += 256;
            buf.append(Util.toHex(b / 16));
            buf.append(Util.toHex(b % 16));
        }
        return buf.toString();
    }

    public void appendToByteArray(FDFByteArrayOutputStream bytes) throws IOException {
        if (!isHex) {
            bytes.write('(');
            writeEscapedBytes(bytes);
            bytes.write(')');
        }
        else {
            bytes.write('<');
            bytes.write(createHexString());
            bytes.write('>');
        }
    }

    /**
     * Returns the Java String that the PDF string represents.
     *
     * @param encoding        An integer value representing the encoding the string is in. The value is  
     *                        one of the constants CP_ in this class.  CP_PDFDOCENCODING is the default.
     * @return                A Java string converted from the PDF string  
     */    
    public String stringValue(int encoding) {
        if (stringVal == null || (!isHex && stringValEncoding != encoding)) {
            if (isHex == false)
                stringVal = FDFBytesToString(encoding);
            else
                stringVal = createHexString();
            stringValEncoding = encoding;
        }
        return stringVal;
    }

    /**
     * Returns the Java String that the PDF string represents.
     *
     * @return          A Java string converted from the PDF string. 
     *                  PDFDocEncoding will be used.
     */    
    public String stringValue() {
        return stringValue(CP_PDFDOCENCODING);
    }

    private void writeEscapedBytes(FDFByteArrayOutputStream bytes) {
        int maxlen = 72;
        int thisLine = 0;

        if (isLiteral) {
            bytes.write(val, 0, val.length);
            return;
        }

        int len = val.length;
        for (int i = 0; i < len; ) {
            int c = val[i++];
            switch ( c ) {
                case '\n':
                    bytes.write('\\');
                    bytes.write('n');
                    break;
                case '\r':
                    bytes.write('\\');
                    bytes.write('r');
                    break;
                case '\t':
                    bytes.write('\\');
                    bytes.write('t');
                    break;
                case '\b':
                    bytes.write('\\');
                    bytes.write('b');
                    break;
                case '\f':
                    bytes.write('\\');
                    bytes.write('f');
                    break;
                case '('  :
                    bytes.write('\\');
                    bytes.write('(');
                    break;
                case ')'  :
                    bytes.write('\\');
                    bytes.write(')');
                    break;
                case '\\' :
                    bytes.write('\\');
                    bytes.write('\\');
                    break;
                default:
                    if (c < 128 && c > 0) {
                        bytes.write((byte)c);
                        thisLine--;
                    }
                    else {
                        bytes.write('\\');
                        bytes.write((byte) ('0' + ( ((c >> 6) & 3 ))));
                        bytes.write((byte) ('0' + ( ((c >> 3) & 7 ))));
                        bytes.write((byte) ('0' + ( (c & 7))));
                        thisLine += 2;
                    }
                    break;
            }

            thisLine += 2; // count the backslash and the char.
            if (thisLine >= maxlen) {
                bytes.write('\\');
                bytes.write(Util.CRString());
                thisLine = 0;
            }
        }
    }

    private byte [] val;
    private boolean isLiteral = false;
    private String stringVal;
    private int stringValEncoding;
    private boolean isHex = false;

    private static final byte kFF = (byte) 0xFF;
    private static final byte kFE = (byte) 0xFE;
}
