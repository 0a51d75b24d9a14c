package org.apache.axis.attachments;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

import javax.activation.DataHandler;

import org.apache.axis.AxisFault;
import org.apache.axis.Part;
import org.apache.axis.utils.Messages;

/**
 * The project's form of the Axis 1.1 reader of a DIME message: the first record is the SOAP part,
 * which this stream reads; each later record becomes an attachment part on the project's
 * {@link ManagedMemoryDataSource#createForIncoming}, read when a reference asks for it or when all
 * attachments are asked for.
 */
public class MultiPartDimeInputStream extends MultiPartInputStream {

    /** A content id that no record has, so that reading for it reads every record. */
    protected static final String[] READ_ALL = { " * \0 " };

    protected HashMap parts = new HashMap();

    protected LinkedList orderedParts = new LinkedList();

    protected boolean closed = false;

    /** Set once the SOAP part has been read to its end. */
    protected boolean eos = false;

    /** The record being read; null once the message has been read to its end. */
    protected DimeDelimitedInputStream dimeDelimitedStream;

    protected InputStream soapStream;

    protected String contentId;

    public MultiPartDimeInputStream(InputStream is) throws IOException {
        super(null);
        soapStream = dimeDelimitedStream = new DimeDelimitedInputStream(is);
        contentId = dimeDelimitedStream.getContentId();
    }

    public Part getAttachmentByReference(String[] id) throws AxisFault {
        Part ret = null;
        for (int i = id.length - 1; ret == null && i > -1; --i) {
            ret = (Part) parts.get(id[i]);
        }
        try {
            return ret != null ? ret : readTillFound(id);
        } catch (IOException e) {
            throw new AxisFault(e.getClass().getName() + e.getMessage());
        }
    }

    protected void addPart(String contentId, String locationId, AttachmentPart ap) {
        if (contentId != null && contentId.trim().length() != 0) {
            parts.put(contentId, ap);
        }
        orderedParts.add(ap);
    }

    protected void readAll() throws AxisFault {
        try {
            readTillFound(READ_ALL);
        } catch (Exception e) {
            throw AxisFault.makeFault(e);
        }
    }

    public Collection getAttachments() throws AxisFault {
        readAll();
        return new LinkedList(orderedParts);
    }

    /**
     * Reads the records up to the one whose content id is one of the given ones. The rest of the
     * SOAP part, if it has not been read yet, is kept in memory first.
     */
    protected Part readTillFound(String[] id) throws IOException {
        if (dimeDelimitedStream == null) {
            return null;
        }
        Part ret = null;
        try {
            if (soapStream == dimeDelimitedStream) {
                if (!eos) {
                    ByteArrayOutputStream soapdata = new ByteArrayOutputStream(1024 * 8);
                    byte[] buf = new byte[1024 * 16];
                    for (int n; (n = soapStream.read(buf)) > -1;) {
                        soapdata.write(buf, 0, n);
                    }
                    soapStream.close();
                    soapStream = new ByteArrayInputStream(soapdata.toByteArray());
                }
                dimeDelimitedStream = dimeDelimitedStream.getNextStream();
            }
            while (ret == null && dimeDelimitedStream != null) {
                String partId = dimeDelimitedStream.getContentId();
                String type = dimeDelimitedStream.getType();
                if (type != null && !dimeDelimitedStream.getDimeTypeNameFormat().equals(DimeTypeNameFormat.MIME)) {
                    type = "application/uri; uri=\"" + type + "\"";
                }
                AttachmentPart ap = new AttachmentPart(new DataHandler(
                    ManagedMemoryDataSource.createForIncoming(dimeDelimitedStream, type)));
                if (partId != null) {
                    ap.setMimeHeader("Content-Id", partId);
                }
                addPart(partId, "", ap);
                for (int i = id.length - 1; ret == null && i > -1; --i) {
                    if (id[i].equals(partId)) {
                        ret = ap;
                    }
                }
                dimeDelimitedStream = dimeDelimitedStream.getNextStream();
            }
        } catch (Exception e) {
            throw AxisFault.makeFault(e);
        }
        return ret;
    }

    /** DIME records have no content location. */
    public String getContentLocation() {
        return null;
    }

    public String getContentId() {
        return contentId;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (closed) {
            throw new IOException(Messages.getMessage("streamClosed"));
        }
        if (eos) {
            return -1;
        }
        int read = soapStream.read(b, off, len);
        eos = read < 0;
        return read;
    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public int read() throws IOException {
        byte[] b = new byte[1];
        return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
    }

    public void close() throws IOException {
        closed = true;
        soapStream.close();
    }
}
