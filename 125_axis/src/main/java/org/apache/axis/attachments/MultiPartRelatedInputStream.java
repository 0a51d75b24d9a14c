package org.apache.axis.attachments;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;

import javax.activation.DataHandler;
import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeUtility;

import org.apache.axis.AxisFault;
import org.apache.axis.Part;
import org.apache.axis.utils.Messages;

/**
 * The project's form of the Axis 1.1 reader of a MIME multipart/related message: the root part
 * (the "start" parameter, else the first part) is the SOAP part, which this stream reads; every
 * other part becomes an attachment part on the project's
 * {@link ManagedMemoryDataSource#createForIncoming}. Parts before the root are read at once, the
 * ones after it when a reference asks for them or when all attachments are asked for.
 */
public class MultiPartRelatedInputStream extends MultiPartInputStream {

    public static final String MIME_MULTIPART_RELATED = "multipart/related";

    /** A content id that no part has, so that reading for it reads every part. */
    protected static final String[] READ_ALL = { " * \0 " };

    private static final String[] PART_HEADERS = { "Content-Id", "Content-Location", "Content-Type" };

    protected HashMap parts = new HashMap();

    protected LinkedList orderedParts = new LinkedList();

    protected boolean closed = false;

    /** Set once the SOAP part has been read to its end. */
    protected boolean eos = false;

    /** The part being read; null once the message has been read to its end. */
    protected BoundaryDelimitedStream boundaryDelimitedStream;

    protected InputStream soapStream;

    /** The part of the SOAP part, while the stream has not gone beyond it. */
    protected InputStream soapStreamBDS;

    protected byte[] boundary;

    protected String contentLocation;

    protected String contentId;

    public MultiPartRelatedInputStream(String contentType, InputStream stream) throws AxisFault {
        super(null);
        try {
            ContentType ct = new ContentType(contentType);
            String root = strip(ct.getParameter("start"));
            if (ct.getParameter("boundary") != null) {
                // the first boundary, read byte by byte: whatever comes before it is skipped
                String boundaryStr = "--" + ct.getParameter("boundary");
                boundary = (boundaryStr + "\r\n").getBytes("US-ASCII");
                byte[] window = new byte[boundary.length];
                new DataInputStream(stream).readFully(window);
                while (!Arrays.equals(window, boundary)) {
                    System.arraycopy(window, 1, window, 0, window.length - 1);
                    if (stream.read(window, window.length - 1, 1) < 1) {
                        throw new AxisFault(Messages.getMessage("mimeErrorNoBoundary", new String(boundary)));
                    }
                }
                boundary = ("\r\n" + boundaryStr).getBytes("US-ASCII");
            } else {
                // no boundary given: the first line that starts with "--" is one
                do {
                    boundary = readLine(stream);
                    if (boundary == null) {
                        throw new AxisFault(Messages.getMessage("mimeErrorNoBoundary", "--"));
                    }
                } while (boundary.length <= 4 || boundary[2] != '-' || boundary[3] != '-');
            }
            boundaryDelimitedStream = new BoundaryDelimitedStream(stream, boundary, 1024);
            InternetHeaders headers;
            do {
                headers = new InternetHeaders(boundaryDelimitedStream);
                contentId = strip(headers.getHeader("Content-Id", null));
                contentLocation = strip(headers.getHeader("Content-Location", null));
                if (root != null && !root.equals(contentId)) {
                    addPart(headers, boundaryDelimitedStream);
                    boundaryDelimitedStream = boundaryDelimitedStream.getNextStream();
                }
            } while (boundaryDelimitedStream != null && root != null && !root.equals(contentId));
            if (boundaryDelimitedStream == null) {
                throw new AxisFault(Messages.getMessage("noRoot", root));
            }
            soapStreamBDS = boundaryDelimitedStream;
            soapStream = decoded(headers, boundaryDelimitedStream);
        } catch (MessagingException e) {
            throw new AxisFault(Messages.getMessage("mimeErrorParsing", e.getMessage()));
        } catch (IOException e) {
            throw new AxisFault(Messages.getMessage("readError", e.getMessage()));
        }
    }

    /** A line with the CR LF before it, or null at the end of the stream. */
    private byte[] readLine(InputStream is) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream(1024);
        line.write('\r');
        line.write('\n');
        int next = -1;
        for (int c = is.read(); c != -1; c = next != -1 ? next : is.read()) {
            next = -1;
            if (c == '\r') {
                next = is.read();
                if (next == '\n') {
                    return line.toByteArray();
                }
                if (next == -1) {
                    return null;
                }
            }
            line.write(c);
        }
        return null;
    }

    private static String strip(String value) {
        if (value == null) {
            return null;
        }
        value = value.trim();
        value = value.startsWith("<") ? value.substring(1) : value;
        return (value.endsWith(">") ? value.substring(0, value.length() - 1) : value).trim();
    }

    private static InputStream decoded(InternetHeaders headers, InputStream in) throws MessagingException {
        String encoding = headers.getHeader("Content-Transfer-Encoding", null);
        return encoding == null || encoding.trim().length() == 0 ? in : MimeUtility.decode(in, encoding.trim());
    }

    /** The part that the headers describe, its data read from the given stream. */
    private AttachmentPart addPart(InternetHeaders headers, InputStream in) throws IOException, MessagingException {
        String id = strip(headers.getHeader("Content-Id", null));
        String location = strip(headers.getHeader("Content-Location", null));
        String type = headers.getHeader("Content-Type", null);
        AttachmentPart ap = new AttachmentPart(new DataHandler(ManagedMemoryDataSource.createForIncoming(
            decoded(headers, in), type == null ? null : type.trim())));
        if (id != null) {
            ap.setMimeHeader("Content-Id", id);
        }
        if (location != null) {
            ap.setMimeHeader("Content-Location", location);
        }
        for (Enumeration en = headers.getNonMatchingHeaders(PART_HEADERS); en.hasMoreElements();) {
            Header header = (Header) en.nextElement();
            if (header.getName() != null && header.getName().trim().length() != 0 && header.getValue() != null) {
                ap.addMimeHeader(header.getName().trim(), header.getValue());
            }
        }
        addPart(id, location, ap);
        return ap;
    }

    public Part getAttachmentByReference(String[] id) throws AxisFault {
        Part ret = null;
        for (int i = id.length - 1; ret == null && i > -1; --i) {
            ret = (Part) parts.get(id[i]);
        }
        return ret != null ? ret : readTillFound(id);
    }

    protected void addPart(String contentId, String locationId, AttachmentPart ap) {
        if (contentId != null && contentId.trim().length() != 0) {
            parts.put(contentId, ap);
        }
        if (locationId != null && locationId.trim().length() != 0) {
            parts.put(locationId, ap);
        }
        orderedParts.add(ap);
    }

    protected void readAll() throws AxisFault {
        readTillFound(READ_ALL);
    }

    public Collection getAttachments() throws AxisFault {
        readAll();
        return orderedParts;
    }

    /**
     * Reads the parts up to the one whose content id or location is one of the given ones. The
     * rest of the SOAP part, if it has not been read yet, is kept in memory first.
     */
    protected Part readTillFound(String[] id) throws AxisFault {
        if (boundaryDelimitedStream == null) {
            return null;
        }
        Part ret = null;
        try {
            if (soapStreamBDS == boundaryDelimitedStream) {
                if (!eos) {
                    ByteArrayOutputStream soapdata = new ByteArrayOutputStream(1024 * 8);
                    byte[] buf = new byte[1024 * 16];
                    for (int n; (n = soapStream.read(buf)) > -1;) {
                        soapdata.write(buf, 0, n);
                    }
                    soapStream = new ByteArrayInputStream(soapdata.toByteArray());
                }
                boundaryDelimitedStream = boundaryDelimitedStream.getNextStream();
            }
            while (ret == null && boundaryDelimitedStream != null) {
                AttachmentPart ap = addPart(new InternetHeaders(boundaryDelimitedStream), boundaryDelimitedStream);
                for (int i = id.length - 1; ret == null && i > -1; --i) {
                    if (id[i].equals(ap.getContentId()) || id[i].equals(ap.getContentLocation())) {
                        ret = ap;
                    }
                }
                boundaryDelimitedStream = boundaryDelimitedStream.getNextStream();
            }
        } catch (Exception e) {
            throw AxisFault.makeFault(e);
        }
        return ret;
    }

    public String getContentLocation() {
        return contentLocation;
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
