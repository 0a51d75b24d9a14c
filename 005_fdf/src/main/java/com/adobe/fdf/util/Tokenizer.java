package com.adobe.fdf.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Splits FDF/PDF file data into tokens, following the lexical conventions of
 * the PDF file format: white space, comments (skipped), names, literal and
 * hexadecimal strings, numbers, the delimiters of dictionaries and arrays,
 * and keywords (everything else: obj, R, true, stream, trailer, ...).
 * <p>
 * The current token is read with {@link #type()} and the value accessors;
 * {@link #nextToken()} advances, {@link #pushBack()} returns the current
 * token so that the following {@link #nextToken()} gives it again.
 */
public class Tokenizer
{
    /* Token types */
    public static final int EOF = 0;
    public static final int NAME = 1;
    public static final int STRING = 2;
    public static final int INTEGER = 3;
    public static final int REAL = 4;
    public static final int DELIMITER = 5;  /* << >> [ ] { } */
    public static final int KEYWORD = 6;

    private static final int NONE = -2;

    private InputStream in;
    private int peeked = NONE;

    private int type = EOF;
    private String literal = "";
    private byte[] bytes;
    private int intVal;
    private double realVal;

    /* tokens handed back by pushBack(), the last one first */
    private ArrayList pushedBack = new ArrayList();
    private Object[] previous;

    public Tokenizer(InputStream in) {
        this.in = in;
    }

    public int type() { return type; }

    /** The text of the current token; for a name, the name without its slash. */
    public String literalValue() { return literal; }

    public int integerValue() { return intVal; }

    /** The value of a number token, integer or real. */
    public double realValue() { return realVal; }

    /** The bytes of a string token. */
    public byte[] bytesValue() { return bytes; }

    /** Hands the current token back, so that the next call of nextToken() gives it again. */
    public void pushBack() {
        pushedBack.add(current());
    }

    /** Hands back the current token and the one before it, which nextToken() then gives again in order. */
    public void pushBackTwo() {
        pushBack();
        pushedBack.add(previous);
    }

    private Object[] current() {
        return new Object[] { new Integer(type), literal, bytes, new Integer(intVal), new Double(realVal) };
    }

    /** Advances to the next token. At the end of the data the type is EOF. */
    public void nextToken() throws IOException {
        previous = current();
        if (!pushedBack.isEmpty()) {
            Object[] t = (Object[]) pushedBack.remove(pushedBack.size() - 1);
            type = ((Integer) t[0]).intValue();
            literal = (String) t[1];
            bytes = (byte[]) t[2];
            intVal = ((Integer) t[3]).intValue();
            realVal = ((Double) t[4]).doubleValue();
            return;
        }
        bytes = null;
        int c = skipWhiteSpaceAndComments();
        if (c < 0) {
            type = EOF;
            literal = "";
            return;
        }
        switch (c) {
            case '/':
                readName();
                break;
            case '(':
                readLiteralString();
                break;
            case '<': {
                int c2 = read();
                if (c2 == '<')
                    setDelimiter("<<");
                else {
                    unread(c2);
                    readHexString();
                }
                break;
            }
            case '>': {
                int c2 = read();
                if (c2 != '>')
                    throw new IOException("unexpected '>'");
                setDelimiter(">>");
                break;
            }
            case '[': case ']': case '{': case '}':
                setDelimiter(String.valueOf((char) c));
                break;
            case ')':
                throw new IOException("unexpected ')'");
            default:
                readRegular(c);
                break;
        }
    }

    /**
     * Reads the data of a stream whose "stream" keyword is the current
     * token: skips the end of line after the keyword and reads
     * <code>length</code> bytes, or, if the length is negative (unknown),
     * everything up to the "endstream" keyword.
     */
    public byte[] readStreamData(int length) throws IOException {
        int c = read();
        if (c == '\r') {
            c = read();
            if (c != '\n')
                unread(c);
        }
        else if (c != '\n')
            unread(c);

        if (length >= 0) {
            byte[] data = new byte[length];
            int n = 0;
            if (peeked != NONE && length > 0) {
                data[n++] = (byte) peeked;
                peeked = NONE;
            }
            while (n < length) {
                int r = in.read(data, n, length - n);
                if (r < 0)
                    throw new IOException("unexpected end of stream data");
                n += r;
            }
            return data;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] end = Util.rawBytesFromString("endstream");
        int matched = 0;
        while (matched < end.length) {
            c = read();
            if (c < 0)
                throw new IOException("missing endstream");
            out.write(c);
            if (c == (end[matched] & 0xFF))
                matched++;
            else
                matched = (c == (end[0] & 0xFF)) ? 1 : 0;
        }
        byte[] all = out.toByteArray();
        int len = all.length - end.length;
        /* the end of line before "endstream" is not part of the data */
        if (len > 0 && all[len - 1] == '\n')
            len--;
        if (len > 0 && all[len - 1] == '\r')
            len--;
        byte[] data = new byte[len];
        System.arraycopy(all, 0, data, 0, len);
        /* the keyword was consumed with the data: it is the next token */
        type = KEYWORD;
        literal = "endstream";
        pushBack();
        return data;
    }

    /* ----------------------------------------------------------------- */

    private int read() throws IOException {
        if (peeked != NONE) {
            int c = peeked;
            peeked = NONE;
            return c;
        }
        return in.read();
    }

    private void unread(int c) {
        peeked = c;
    }

    private static boolean isWhiteSpace(int c) {
        return c == 0 || c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ';
    }

    private static boolean isDelimiter(int c) {
        return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']'
            || c == '{' || c == '}' || c == '/' || c == '%';
    }

    private int skipWhiteSpaceAndComments() throws IOException {
        for (;;) {
            int c = read();
            if (c == '%') {
                do {
                    c = read();
                } while (c >= 0 && c != '\r' && c != '\n');
            }
            if (c < 0 || !isWhiteSpace(c))
                return c;
        }
    }

    private void setDelimiter(String d) {
        type = DELIMITER;
        literal = d;
    }

    private static int hexValue(int c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }

    private void readName() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (;;) {
            int c = read();
            if (c < 0)
                break;
            if (isWhiteSpace(c) || isDelimiter(c)) {
                unread(c);
                break;
            }
            if (c == '#') {
                int h1 = read();
                int h2 = read();
                if (hexValue(h1) < 0 || hexValue(h2) < 0)
                    throw new IOException("bad #xx escape in name");
                c = hexValue(h1) * 16 + hexValue(h2);
            }
            out.write(c);
        }
        type = NAME;
        literal = new String(out.toByteArray(), "UTF-8");
    }

    private void readLiteralString() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int depth = 1;
        for (;;) {
            int c = read();
            if (c < 0)
                throw new IOException("unterminated string");
            if (c == '(')
                depth++;
            else if (c == ')') {
                if (--depth == 0)
                    break;
            }
            else if (c == '\r') {
                /* an end of line in a string stands for a line feed */
                int c2 = read();
                if (c2 != '\n')
                    unread(c2);
                c = '\n';
            }
            else if (c == '\\') {
                c = read();
                switch (c) {
                    case 'n': c = '\n'; break;
                    case 'r': c = '\r'; break;
                    case 't': c = '\t'; break;
                    case 'b': c = '\b'; break;
                    case 'f': c = '\f'; break;
                    case '(': case ')': case '\\': break;
                    case '\r': {
                        int c2 = read();
                        if (c2 != '\n')
                            unread(c2);
                        continue;           /* line continuation */
                    }
                    case '\n':
                        continue;           /* line continuation */
                    default:
                        if (c >= '0' && c <= '7') {
                            int v = c - '0';
                            for (int i = 0; i < 2; i++) {
                                int d = read();
                                if (d >= '0' && d <= '7')
                                    v = v * 8 + (d - '0');
                                else {
                                    unread(d);
                                    break;
                                }
                            }
                            c = v & 0xFF;
                        }
                        else if (c < 0)
                            throw new IOException("unterminated string");
                        /* any other escaped character stands for itself */
                        break;
                }
            }
            out.write(c);
        }
        type = STRING;
        bytes = out.toByteArray();
        literal = "";
    }

    private void readHexString() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int high = -1;
        for (;;) {
            int c = read();
            if (c < 0)
                throw new IOException("unterminated hex string");
            if (c == '>')
                break;
            if (isWhiteSpace(c))
                continue;
            int v = hexValue(c);
            if (v < 0)
                throw new IOException("bad character in hex string");
            if (high < 0)
                high = v;
            else {
                out.write(high * 16 + v);
                high = -1;
            }
        }
        /* an odd final digit is followed by an implied 0 */
        if (high >= 0)
            out.write(high * 16);
        type = STRING;
        bytes = out.toByteArray();
        literal = "";
    }

    private void readRegular(int first) throws IOException {
        StringBuffer buf = new StringBuffer();
        int c = first;
        while (c >= 0 && !isWhiteSpace(c) && !isDelimiter(c)) {
            buf.append((char) c);
            c = read();
        }
        unread(c);
        literal = buf.toString();
        type = KEYWORD;
        if (isNumber(literal)) {
            realVal = Double.parseDouble(literal);
            if (literal.indexOf('.') < 0 && Math.abs(realVal) <= Integer.MAX_VALUE) {
                type = INTEGER;
                intVal = (int) realVal;
            }
            else
                type = REAL;
        }
    }

    /* [+-] digits [. digits], with at least one digit */
    private static boolean isNumber(String s) {
        int i = 0, n = s.length();
        if (i < n && (s.charAt(i) == '+' || s.charAt(i) == '-'))
            i++;
        boolean digits = false, dot = false;
        for (; i < n; i++) {
            char ch = s.charAt(i);
            if (ch >= '0' && ch <= '9')
                digits = true;
            else if (ch == '.' && !dot)
                dot = true;
            else
                return false;
        }
        return digits;
    }
}
