package com.adobe.review.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class JSHashTest {

    /** A comment without a rotation, e.g. a free text note read from XFDF, asks for a number it doesn't have. */
    @Test
    public void absentNumberIsNotANumber() {
        JSHash attributes = new JSHash("{type:'FreeText', page:1}");
        assertEquals(1, attributes.getIntValue("page"));
        try {
            attributes.getIntValue("rotate");
            fail("no rotate value");
        } catch (NumberFormatException e) {
            // declared for a value that is not a number
        }
    }

    /** A note whose text holds characters beyond ASCII keeps them, from the comment's source text and from a UTF-8 stream. */
    @Test
    public void textBeyondAsciiIsKept() throws Exception {
        String source = "{type:'Text', contents:'Gr\u00fc\u00dfe 5 \u20ac'}";
        assertEquals("'Gr\u00fc\u00dfe 5 \u20ac'", new JSHash(source).getValue("contents"));
        assertEquals("'Gr\u00fc\u00dfe 5 \u20ac'", JSParser.parseObject(new ByteArrayInputStream(source.getBytes("UTF-8"))).getValue("contents"));
    }
}
