/*
 * Checks that Tokenizer with FDFObj.read parses the FDF object syntax, and that
 * FDFByteArrayOutputStream writes objects so they read back the same. It covers strings, names,
 * numbers, keywords, indirect references and streams. The helpers turn text into a token stream
 * and an object back into ISO-8859-1 text.
 */
package com.adobe.fdf.fdfobjects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.fdf.util.FDFByteArrayOutputStream;
import com.adobe.fdf.util.Tokenizer;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/** The file syntax that FDFDoc reads and writes. */
public class FDFObjReadTest {

    private static Tokenizer tokens(String text) throws Exception {
        return new Tokenizer(new ByteArrayInputStream(text.getBytes("ISO-8859-1")));
    }

    private static FDFObj read(String text) throws Exception {
        return FDFObj.read(tokens(text), true);
    }

    private static String write(FDFObj obj) throws Exception {
        FDFByteArrayOutputStream bytes = new FDFByteArrayOutputStream(64);
        bytes.write(obj);
        // ISO-8859-1 maps each byte to one character, so the written bytes appear unchanged in the
        // string.
        return new String(bytes.toByteArray(), "ISO-8859-1");
    }

    @Test
    public void stringEscapesAndHexStrings() throws Exception {
        // The first string holds escaped parentheses, \n, the octal escape \101 (65, an A), a
        // backslash before CR LF that drops the line break, balanced parentheses kept without
        // escapes, and \q, which keeps only the q. In the hex string the final lone digit 2 is
        // read as 20, the trailing space expected below. The % comment runs to the end of the line
        // and adds no element, which the size of 3 confirms.
        FDFArray a = read("[(a\\(b\\)c\\n\\101\\\r\nd (nested) \\q) <48656C6C6F2> % comment\n ()]").arrayValue();
        assertArrayEquals("a(b)c\nAd (nested) q".getBytes("ISO-8859-1"), a.get(0).bytesValue());
        assertArrayEquals("Hello ".getBytes("ISO-8859-1"), a.get(1).bytesValue());
        assertEquals(0, a.get(2).bytesValue().length);
        assertEquals(3, a.size());

        // The é, the carriage return, the parentheses and the backslash must all be escaped on
        // writing and restored on reading.
        String odd = "t\u00e9\r(\\)";
        FDFObj back = read(write(new FDFString(odd)));
        assertEquals(odd, back.stringValue());
    }

    @Test
    public void namesNumbersAndKeywords() throws Exception {
        // #2F in a name stands for a slash, -.5 has no leading digit, +7 has a sign, and a null
        // value removes its key instead of storing an entry.
        FDFDict d = read("<</Type/application#2Fvnd.fdf/N -.5/I +7/B true/Z null/A[1 2]>>").dictValue();
        assertEquals("application/vnd.fdf", d.get("Type").nameValue());
        assertEquals(-0.5, d.get("N").doubleValue(), 0);
        assertEquals(3, d.get("N").type());
        assertEquals(7, d.get("I").integerValue());
        assertTrue(d.get("B").booleanValue());
        assertTrue(!d.hasKey("Z"));
        // The written text encodes the slash in the name as #2f, drops the null entry, and prints
        // -.5 as -0.5 and +7 as 7.
        assertEquals("<</Type /application#2fvnd.fdf/N -0.5/I 7/B true/A [1 2]>>", write(d));
        assertEquals(1.0, read(write(new FDFReal(1))).doubleValue(), 0);
        // A real that holds a whole number must still read back with the same type code as the
        // parsed -.5.
        assertEquals(3, read(write(new FDFReal(1))).type());
    }

    @Test
    public void referencesNeedTheRKeyword() throws Exception {
        FDFObj ref = read("12 0 R");
        assertTrue(ref instanceof FDFIndirectObj);
        assertEquals(12, ((FDFIndirectObj) ref).getRefID());

        Tokenizer t = tokens("12 0 obj");
        // Without a following R, only the 12 is read, and 0 and obj stay in the tokenizer as the
        // next tokens.
        assertEquals(12, FDFObj.read(t, true).integerValue());
        t.nextToken();
        assertEquals(0, t.integerValue());
        t.nextToken();
        assertEquals("obj", t.literalValue());

        // 1 0 R becomes one element and 2 and 3 stay separate, giving three elements.
        FDFArray a = read("[1 0 R 2 3]").arrayValue();
        assertEquals(3, a.size());
        assertTrue(a.get(0) instanceof FDFIndirectObj);
    }

    @Test
    public void streamsWithDirectOrIndirectLength() throws Exception {
        // Exactly five bytes follow the CR LF after stream, and endstream comes directly after
        // them with no line break.
        FDFObj direct = read("<</Length 5>>\r\nstream\r\nab\ncdendstream");
        assertArrayEquals("ab\ncd".getBytes(), direct.dictValue().getFilteredStream());

        // The length 9 0 R cannot be resolved here, so the data is read up to endstream, leaving
        // endobj as the next token.
        Tokenizer t = tokens("<</Length 9 0 R>>\nstream\nxyz\nendstream\nendobj");
        FDFObj indirect = FDFObj.read(t, true);
        assertArrayEquals("xyz".getBytes(), indirect.dictValue().getFilteredStream());
        t.nextToken();
        assertEquals("endobj", t.literalValue());
    }
}
