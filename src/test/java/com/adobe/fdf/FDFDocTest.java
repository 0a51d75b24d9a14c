/*
 * Exercises FDFDoc end to end. Documents are built in memory, written with Save, and read back by
 * a new FDFDoc or by ReviewComments; other cases parse hand-written FDF text directly. Each case
 * checks one kind of content that must survive the trip: an annotation, field values and their
 * scripts, a password-protected embedded FDF, and an appearance that goes out to a PDF file and
 * back. The cases share no state.
 */
package com.adobe.fdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.fdf.exceptions.FDFInvalidPasswordException;
import com.adobe.fdf.fdfobjects.FDFArray;
import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFInteger;
import com.adobe.fdf.fdfobjects.FDFName;
import com.adobe.fdf.fdfobjects.FDFObjStore;
import com.adobe.fdf.fdfobjects.FDFReal;
import com.adobe.fdf.fdfobjects.FDFString;
import com.adobe.review.ReviewComments;
import com.adobe.review.comment.Comment;
import com.adobe.review.comment.Line;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FDFDocTest {

    /**
     * JUnit makes a fresh folder before each case and deletes it afterwards; only the appearance
     * case writes into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The review job: a comment put in an FDF, saved and read back as a review comment. */
    @Test
    public void commentSurvivesSaveAndParse() throws Exception {
        FDFDoc doc = new FDFDoc();
        doc.SetFile("plan.pdf");
        // The store is the document's object model, so entries put into its FDF dictionary are
        // written by Save.
        FDFObjStore store = doc.getStore();

        FDFDict annot = new FDFDict();
        annot.put("Type", new FDFName("Annot"));
        annot.put("Subtype", new FDFName("Text"));
        annot.put("NM", new FDFString("c-1"));
        annot.put("T", new FDFString("Ann"));
        // The parentheses must be escaped in a literal string, and the euro sign lies outside
        // ISO-8859-1, so this value checks both the escaping and the text encoding.
        annot.put("Contents", new FDFString("Move the logo (left) \u20ac"));
        // Page 2 is the page the comment is looked up on below with getComment("c-1", 2).
        annot.put("Page", new FDFInteger(2));
        FDFArray rect = new FDFArray(4);
        rect.put(new FDFReal(10));
        // Rect is lower-left x, lower-left y, upper-right x, upper-right y, so the lower-right
        // point is (30, 20.5); the assertion on its y checks that the fraction is not truncated.
        rect.put(new FDFReal(20.5));
        rect.put(new FDFReal(30));
        rect.put(new FDFReal(40));
        annot.put("Rect", rect);
        // The annotation becomes a numbered object of the store, the way the hand-written files
        // below refer to theirs from Annots (2 0 R).
        annot.makeIndirect(store);
        FDFArray annots = new FDFArray(1);
        annots.put(annot);
        store.getFdfDict().put("Annots", annots);

        // The same saved bytes are parsed twice, once as an FDF document and once as review
        // comments.
        byte[] saved = doc.Save();

        assertEquals("plan.pdf", new FDFDoc(saved).GetFile());
        ReviewComments comments = new ReviewComments(new ByteArrayInputStream(saved));
        assertEquals("plan.pdf", comments.getDocumentURL());
        Comment comment = comments.getComment("c-1", 2);
        assertEquals("Ann", comment.getOwner());
        // Only containment is checked, so the comment's contents may hold more text around the
        // value; the first argument shows the actual contents if the check fails.
        assertTrue(comment.getContents(), comment.getContents().indexOf("Move the logo (left) \u20ac") >= 0);
        assertEquals(20.5, comment.getRect().getLowerRightPoint().getY(), 0.0001);
    }

    /** Field values, long ones in compressed streams, and the field tree survive a save. */
    @Test
    public void fieldValuesSurviveSave() throws Exception {
        FDFDoc doc = new FDFDoc();
        // 40000 characters make the value long enough to be stored in a compressed stream.
        char[] big = new char[40000];
        Arrays.fill(big, 'x');
        // Parentheses and a backslash need escaping in a literal string, and é is beyond ASCII.
        doc.SetValue("name.first", "Jo \u00e9 (x)\\");
        doc.SetValues("choices", new String[] {"a", "b\u4e2d"});
        doc.SetRichValue("notes", new String(big));

        FDFDoc back = new FDFDoc(doc.Save());

        assertEquals("Jo \u00e9 (x)\\", back.GetValue("name.first"));
        // The index is zero-based, so 1 picks the second choice, whose CJK character is beyond
        // ISO-8859-1.
        assertEquals("b\u4e2d", back.GetNthValue("choices", 1));
        assertEquals(new String(big), back.GetRichValue("notes"));
        // The three names are name.first, choices and notes, so the parent part of the dotted name
        // is not counted as a field of its own.
        assertEquals(3, back.GetFieldNames().length);
    }

    /** Format and keystroke scripts of one field are both kept. */
    @Test
    public void twoTriggersOfAFieldKeepBothActions() throws Exception {
        FDFDoc doc = new FDFDoc();
        doc.SetJavaScriptAction("amount", FDFActionTrigger.FDFFormat, "fmt();");
        // The second trigger on the same field must be added beside the first rather than
        // replacing the field's action dictionary.
        doc.SetJavaScriptAction("amount", FDFActionTrigger.FDFKeystroke, "key();");

        FDFObjStore store = new FDFDoc(doc.Save()).getStore();
        FDFDict field = store.getFdfDict().get("Fields").arrayValue().get(0).dictValue();
        FDFDict aa = field.get("AA").dictValue();
        // In the additional-actions dictionary, F holds the format script and K the keystroke
        // script.
        assertEquals("fmt();", aa.get("F").dictValue().get("JS").stringValue());
        assertEquals("key();", aa.get("K").dictValue().get("JS").stringValue());
    }

    /** A comment with a whole-number opacity and a popup without an Open entry, as FDF files hold them. */
    @Test
    public void commentWithIntegerOpacityAndClosedPopupParses() throws Exception {
        // The opacity CA is written as the integer 1 rather than a real, and popup object 3 has no
        // Open entry.
        String fdf = "%FDF-1.2\n1 0 obj\n<< /FDF << /F (plan.pdf) /Annots [2 0 R 3 0 R] >> >>\nendobj\n"
            + "2 0 obj\n<< /Type /Annot /Subtype /Text /NM (c-1) /T (Ann) /Contents (Fine) /Page 0"
            + " /Rect [10 20 30 40] /CA 1 /Popup 3 0 R >>\nendobj\n"
            + "3 0 obj\n<< /Type /Annot /Subtype /Popup /Parent 2 0 R /Rect [40 20 200 100] /Page 0 >>\nendobj\n"
            + "trailer\n<< /Root 1 0 R >>\n%%EOF\n";

        // ISO-8859-1 turns each character into exactly one byte, matching the file syntax.
        ReviewComments comments = new ReviewComments(new ByteArrayInputStream(fdf.getBytes("ISO-8859-1")));

        Comment comment = comments.getComment("c-1", 0);
        // The integer opacity has to be accepted as the number 1.0.
        assertEquals(1.0, comment.getOpacity(), 0.0);
        // A popup without an Open entry counts as closed.
        assertFalse(comment.isOpen());
    }

    /** The end points of a line comment keep their fractions. */
    @Test
    public void lineCommentKeepsFractionalEndPoints() throws Exception {
        // Rect holds whole numbers, while the line's end points in L carry fractions that must not
        // be rounded.
        String fdf = "%FDF-1.2\n1 0 obj\n<< /FDF << /Annots [2 0 R] >> >>\nendobj\n"
            + "2 0 obj\n<< /Type /Annot /Subtype /Line /NM (l-1) /Page 0 /Rect [10 20 31 41]"
            + " /L [10.5 20.25 30.75 40.5] >>\nendobj\ntrailer\n<< /Root 1 0 R >>\n%%EOF\n";

        Line line = (Line) new ReviewComments(new ByteArrayInputStream(fdf.getBytes("ISO-8859-1"))).getComment("l-1", 0);

        // getCommaDelimited gives "x,y", so the first pair of L, (10.5, 20.25), is the start
        // point.
        assertEquals("10.5,20.25", line.getStartPoint().getCommaDelimited());
        assertEquals("30.75,40.5", line.getEndPoint().getCommaDelimited());
    }

    /** An embedded FDF is LZW-compressed and RC4-encrypted; only its password opens it. */
    @Test
    public void embeddedFDFNeedsItsPassword() throws Exception {
        FDFDoc inner = new FDFDoc();
        inner.SetValue("secret", "42");
        FDFDoc outer = new FDFDoc();
        // The inner document is embedded with the password "pw".
        outer.EmbedFDF(inner, "pw");

        FDFDoc back = new FDFDoc(outer.Save());

        // Index 0 selects the first, and here the only, embedded FDF.
        assertEquals("42", back.OpenFromEmbedded(0, "pw").GetValue("secret"));
        try {
            // Opening with a different password must throw FDFInvalidPasswordException; fail is
            // reached only if no exception is thrown.
            back.OpenFromEmbedded(0, "wrong");
            fail("wrong password accepted");
        } catch (FDFInvalidPasswordException e) {
            // expected
        }
    }

    /** An appearance written out as a PDF file is read back through its cross-reference table. */
    @Test
    public void appearanceGoesThroughPDFFile() throws Exception {
        String content = "0 0 1 rg 0 0 50 50 re f";
        // Length comes from content.length(), which equals the byte count because the content is
        // ASCII and is encoded as ISO-8859-1. Field f's normal appearance N refers to object 3.
        String fdf = "%FDF-1.2\n1 0 obj\n<< /FDF << /Fields [ << /T (f) /AP << /N 3 0 R >> >> ] >> >>\nendobj\n"
            + "3 0 obj\n<< /Type /XObject /Subtype /Form /BBox [0 0 50 50] /Resources << /ProcSet [/PDF] >> /Length "
            + content.length() + " >>\nstream\n" + content + "\nendstream\nendobj\ntrailer\n<< /Root 1 0 R >>\n%%EOF\n";
        FDFDoc doc = new FDFDoc(fdf.getBytes("ISO-8859-1"));
        File pdf = new File(tmp.getRoot(), "ap.pdf");

        // The normal appearance of field f is written out as a PDF file at that path.
        doc.GetAP("f", FDFAppFace.FDFNormalAP, pdf.getPath());
        // The PDF file is read back as the normal appearance of a new field, g.
        doc.SetAP("g", FDFAppFace.FDFNormalAP, null, pdf.getPath(), 1);

        FDFObjStore store = new FDFDoc(doc.Save()).getStore();
        FDFArray fields = store.getFdfDict().get("Fields").arrayValue();
        // Field g comes after f in Fields, so index 1 holds the appearance that went through the
        // PDF file.
        FDFDict form = fields.get(1).dictValue().get("AP").dictValue().get("N").dictValue();
        assertEquals("Form", form.get("Subtype").nameValue());
        // The decoded stream must equal the original content bytes after the PDF write, the PDF
        // read, and the FDF save and parse.
        assertArrayEquals(content.getBytes("ISO-8859-1"), form.getFilteredStream());
    }
}
