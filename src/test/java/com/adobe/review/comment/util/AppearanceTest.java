/*
 * Checks that a stamp comment read from FDF carries its appearance as an attachment, a separate
 * FDF document that holds the appearance stream and the objects it refers to.
 */
package com.adobe.review.comment.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFIndirectObj;
import com.adobe.fdf.fdfobjects.FDFObjStore;
import com.adobe.review.ReviewComments;
import com.adobe.review.comment.Comment;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class AppearanceTest {

    /** A stamp's appearance, with the objects it refers to, is copied out into a document of its own. */
    @Test
    public void stampKeepsItsAppearance() throws Exception {
        String content = "BT /F1 12 Tf (OK) Tj ET";
        String fdf = "%FDF-1.2\n1 0 obj\n<< /FDF << /Annots [2 0 R] >> >>\nendobj\n"
            + "2 0 obj\n<< /Type /Annot /Subtype /Stamp /NM (s-1) /Page 0 /Rect [0 0 80 40] /AP << /N 3 0 R >> >>\nendobj\n"
            + "3 0 obj\n<< /BBox [0 0 80 40] /Resources << /Font << /F1 4 0 R >> >> /Length " + content.length()
            + " >>\nstream\n" + content + "\nendstream\nendobj\n"
            + "4 0 obj\n<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>\nendobj\n"
            + "trailer\n<< /Root 1 0 R >>\n%%EOF\n";

        // The stamp's normal appearance is object 3, and its font resource is object 4.
        Comment stamp = new ReviewComments(new ByteArrayInputStream(fdf.getBytes("ISO-8859-1"))).getComment("s-1", 0);

        // The attachment bytes are parsed as an object store of their own.
        FDFObjStore store = new FDFObjStore(new ByteArrayInputStream(stamp.getAttachment()));
        // The attachment's root dictionary refers to the copied appearance under the key "-".
        FDFDict n = (FDFDict) store.getIndirectObjResolution((FDFIndirectObj) store.getRootDict().get("-"));
        assertArrayEquals(content.getBytes("ISO-8859-1"), n.getFilteredStream());
        // Reaching the font through Resources shows that object 4 was copied along with the
        // stream.
        FDFDict font = n.get("Resources").dictValue().get("Font").dictValue().get("F1").dictValue();
        assertEquals("Helvetica", font.get("BaseFont").nameValue());
    }
}
