/*
 * Feeds a fixed multipart/related message to MultiPartRelatedInputStream. It checks that the root
 * part named by start becomes the stream's own content, and that both attachments, one before the
 * root and one after it, are found by Content-Id or by Content-Location.
 */
package org.apache.axis.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.axis.Part;
import org.junit.Test;

/**
 * A MIME multipart/related request as a client sends it: text before the first boundary, an
 * attachment (base64) before the root part that the "start" parameter names, the SOAP part, then
 * a second attachment.
 */
public class MultiPartRelatedInputStreamTest {

    /**
     * The first attachment is base64, and the test expects hello from its data handler, so the
     * stream decodes it.
     */
    private static final String MESSAGE = "preamble\r\n--XyZ\r\nContent-Type: text/plain\r\nContent-Id: <first>\r\n"
        + "Content-Transfer-Encoding: base64\r\n\r\naGVsbG8=\r\n--XyZ\r\nContent-Type: text/xml\r\nContent-Id: <root>\r\n\r\n"
        + "<Envelope/>\r\n--XyZ\r\nContent-Type: text/plain\r\nContent-Location: second.txt\r\n\r\nworld\r\n--XyZ--\r\n";

    @Test
    public void rootPartIsReadAndAttachmentsAreFoundBeforeAndAfterIt() throws Exception {
        MultiPartRelatedInputStream in = new MultiPartRelatedInputStream(
            "multipart/related; type=\"text/xml\"; start=\"<root>\"; boundary=XyZ", new ByteArrayInputStream(MESSAGE.getBytes("US-ASCII")));
        // The start value is given with angle brackets but is read back without them.
        assertEquals("root", in.getContentId());
        assertEquals("hello", text(in.getAttachmentByReference(new String[] { "first" })));
        assertEquals("world", text(in.getAttachmentByReference(new String[] { "second.txt" })));
        assertNull(in.getAttachmentByReference(new String[] { "third" }));
        assertEquals("<Envelope/>", read(in));
        // After the root is read to its end, getAttachments holds both attachments, including the
        // one behind the root.
        assertEquals(2, in.getAttachments().size());
    }

    private static String text(Part part) throws Exception {
        return read(((AttachmentPart) part).getActivationDataHandler().getInputStream());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Reads byte by byte until the end of the stream; the parts hold only ASCII.
        for (int c; (c = in.read()) != -1;) {
            data.write(c);
        }
        return data.toString("US-ASCII");
    }
}
