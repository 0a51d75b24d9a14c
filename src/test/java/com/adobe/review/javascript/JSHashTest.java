package com.adobe.review.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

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
}
