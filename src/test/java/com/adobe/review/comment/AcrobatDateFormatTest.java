package com.adobe.review.comment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AcrobatDateFormatTest {

    /** A date given as a year only is the first of January, at midnight exactly. */
    @Test
    public void yearOnlyIsFirstOfJanuary() throws Exception {
        // 2006-01-01T00:00:00.000Z
        assertEquals(1136073600000L, new AcrobatDateFormat().parse("D:2006").getTime());
    }
}
