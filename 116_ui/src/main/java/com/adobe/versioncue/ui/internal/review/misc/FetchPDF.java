/*
 * Streams a review PDF to the client, either whole or as the byte ranges named in an HTTP "Range:
 * bytes=" header. The file comes from the review document of the request's comments store. A
 * header without the "bytes=" prefix gets the whole file. Otherwise the text after the prefix is
 * split on commas into Range objects, each clamped to the file size. One range is answered as a
 * single 206 body. Several ranges are answered as a multipart body, whose Content-Length
 * getSizeOfResponse computes before any byte is written. On any failure the method falls back to
 * sending the whole file.
 */
package com.adobe.versioncue.ui.internal.review.misc;

import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSDocument;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.servlet.BaseServlet;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.ui.internal.review.VCDocument;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FetchPDF extends BaseServlet {
    static final Logger logger = Logger.getLogger(com.adobe.versioncue.ui.internal.review.misc.FetchPDF.class.getName());

    final static String CRLF = "\r\n";
    static final boolean LOG_DEBUG_STATEMENTS = false; // set to "true" to get debugging

    /**
     * Serves the review PDF, either whole or as the byte ranges requested in the "Range" header.
     * If serving the ranges fails, the whole file is sent instead.
     */
    public void doAuthenticatedGet(HttpServletRequest request, HttpServletResponse response, DMSConnection dmsConnection) throws IOException, ServletException {
        logger.info("*** START OF REQUEST ***");
		
        // Opened only on the range paths. The catch and the finally both close it, and the catch
        // sets it to null so the finally does not close it again.
        RandomAccessFile rfile = null;
        File file = null;
        int size = 0;
        try {
            file = getFileForRandomAccess(request, dmsConnection);
            if (file == null || !file.exists()) {
                doFileNotFoundResponse(request, response);
                return;
            }

            // The length is cast to int, so a file longer than Integer.MAX_VALUE bytes wraps to a
            // wrong size here.
            size = (int) file.length();
            response.setDateHeader("Last-Modified", file.lastModified());

            String rangeHeader = request.getHeader("Range");

            // An absent or empty header, or any unit other than "bytes=", is answered with the
            // full file and status 200.
            boolean sendWholeFile = (rangeHeader == null || rangeHeader.equals("") || !rangeHeader.startsWith("bytes="));
            if (sendWholeFile) {
                try {
                    sendFile(file, size, response);
                } catch (Exception x) {
                    logger.log(Level.INFO, "Unable to send file. Exception:", x);
                }
            } else {
				// Drops the six characters of "bytes=". For example, "bytes=0-99,200-" becomes
				// "0-99,200-".
				rangeHeader = rangeHeader.substring(6);

                // Bad syntax, such as "500-100" or a non-number, throws. The outer catch then
                // sends the whole file instead.
                Range[] ranges = parseRange(rangeHeader, size);
                if (ranges.length == 1) {
                    Range range = ranges[0];
                    rfile = new RandomAccessFile(file, "r");

                    ServletOutputStream out = response.getOutputStream();

                    logger.info("Singleton Range:" + range);

                    // Reads the range into range.content, which supplies the Content-Length below.
                    // range.write then seeks and reads the same bytes from the file again for the
                    // body.
                    range.readContent(rfile);
					
                    response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
                    response.setHeader("Connection", "Keep-Alive");
                    response.setContentType("application/pdf");
                    response.setContentLength(range.content.length);
                    // For range 0-99 of a 1000-byte file this gives "bytes 0-99/1000".
                    response.setHeader("Content-Range", "bytes " + range.toString() + "/" + String.valueOf(size));
                    if (byteRangeRequestsEnabled()) {
                        response.setHeader("Accept-Ranges", "bytes");
                    }
                    range.write(out, rfile);

                } else {

                    // Each part starts with this string, and the footer adds a trailing "--" to
                    // it.
                    String boundary = ("--[0123456789012345678901234567890123456789]");

                    rfile = new RandomAccessFile(file, "r");

                    response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
                    response.setHeader("Connection", "Keep-Alive");
                    // The Content-Type parameter omits the first two characters of the boundary
                    // string, because each part delimiter is "--" followed by that parameter.
                    response.setContentType("multipart/x-byteranges; boundary=" + boundary.substring(2));

                    // This must match what the loop below prints byte for byte: the CRLF between
                    // parts, each part header, each range's bytes, and the footer.
                    response.setContentLength(getSizeOfResponse(ranges, boundary, rfile));
                    if (byteRangeRequestsEnabled()) {
                        response.setHeader("Accept-Ranges", "bytes");
                    }

                    ServletOutputStream out = response.getOutputStream();

                    for (int i = 0; i < ranges.length; i++) {
                        Range range = ranges[i];
                        if (range.lastByte != -1) {
                            if (i > 0) {
                                out.print(CRLF);
                            }
                            out.print(range.getRangeHeader(boundary));
                            range.write(out, rfile);
                        }
                    }

                    // The footer ends the multipart body with the closing delimiter (boundary plus
                    // "--") and two CRLFs.
                    String footer = getFooter(boundary);
                    out.print(footer);
                    out.flush();
                    out.close();
                }
            }
        } catch (Exception x) { // catch all
            logger.log(Level.WARNING, "Exception while serving PDF", x);
            try {
                if (rfile != null) {
                    rfile.close();
                    rfile = null;
                }
                // Still try sending out the whole file:
                if (file == null) {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                } else {
                    // Headers or bytes may already have been sent by the failed range path when
                    // this runs.
                    sendFile(file, size, response);
                }
            } catch (Exception x2) {
                logger.log(Level.INFO, "Unable to send whole file", x2);
            }
        } finally {
            try {
                if (rfile != null) {
                    rfile.close();
                }
            } catch (IOException x) {
                logger.log(Level.INFO, "Exception while closing file handle", x);
            }
        }
    }

    /**
     * Get the file to be reviewed for the given request. Only review documents
     * backed by a VCDocument are supported.
     */
    public File getFileForRandomAccess(HttpServletRequest request, DMSConnection dmsConnection) throws ReviewException {
        // Find document to serve
        DMSCommentsStore dmsCommentsStore = getCommentsStore(request, dmsConnection);
        // If the review document is not a VCDocument, the ReviewException below reaches the
        // caller's catch-all, which then answers 500 because no file was obtained.
        DMSDocument dmsDocument = dmsCommentsStore.getReviewDocument();
        if (!(dmsDocument instanceof VCDocument)) {
            throw new ReviewException ("getFileForRandomAccess() needs to be updated to run outside of Beam.");
        }
        VCDocument beamDocument = (VCDocument) dmsDocument;
        File file = beamDocument.getFile();
        return file;
    }

    private String getFooter(String boundary) {
        // Example: with boundary B, this yields CRLF, B, "--", CRLF, CRLF.
        String result = CRLF + boundary + "--" + CRLF + CRLF;
        return result;
    }

    /**
     * Mirrors the part loop in doAuthenticatedGet. For two parts 0-99 and 200-299 it totals 2 +
     * both header lengths + 100 + 100 + the footer length. Header lengths count chars, which equal
     * bytes only while the headers stay ASCII.
     */
    private int getSizeOfResponse(Range[] ranges, String boundary, RandomAccessFile rfile) throws Exception {
        int tally = 0;
        for (int i = 0; i < ranges.length; i++) {
            // CRLF separating consecutive parts
            if (i > 0) {
                tally += 2;
            }

            Range range = ranges[i];

            String header = range.getRangeHeader(boundary);
            int headerSize = header.length();
            tally += headerSize;
            tally += range.getSize();
        }
        tally += getFooter(boundary).length();
        return tally;
    }

    /**
     * Sends status 200 with the whole file, copied in 4096-byte chunks. An IOException while
     * copying is logged with the bytes sent so far and is not rethrown.
     */
    private void sendFile(File file, int size, HttpServletResponse response) throws Exception {
        response.setStatus(HttpServletResponse.SC_OK);
        response.setHeader("Connection", "Keep-Alive");
        if (byteRangeRequestsEnabled()) {
            response.setHeader("Accept-Ranges", "bytes");
        }
        response.setContentType("application/pdf");

        response.setContentLength(size);

        int total = 0;
        OutputStream out = null;
        InputStream input = null;
        try {
            input = new VCFileInputStream(file);
            if (input != null) {
                out = response.getOutputStream();
                byte[] buf = new byte[4096];
                int rc = 0;
                // read returns -1 at end of file, which ends the loop. The bytes added to total
                // are what the log line reports.
                while ((rc = input.read(buf, 0, buf.length)) > 0) {
                    total += rc;
                    out.write(buf, 0, rc);
                }
                input.close();
            } else {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, file.getName());
            }
        } catch (IOException x) {
            logger.info("***Sent/Size " + String.valueOf(total) + "/" + String.valueOf(size) + "***- Client closes the connection as part of the byte-range serving handshake.");
        } finally {
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * Each comma-separated token becomes one Range, in request order. Duplicate or overlapping
     * ranges are kept as given.
     */
    private Range[] parseRange(String range, int finalByte) throws ReviewException {
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(range.trim(), ",");
        while (st.hasMoreElements()) {
            v.addElement(new Range(st.nextToken(), finalByte));
        }
        Range[] r = new Range[v.size()];
        r = (Range[]) v.toArray(r);
        return r;
    }

    /**
     * The local value is the literal "true", so this returns true. It would return false only for
     * "false", "no" (either ignoring case) or "0".
     */
    private boolean byteRangeRequestsEnabled() {
        String byteServingEnabled = "true";
        if (byteServingEnabled == null) {
            return true;
        } else {
            if (byteServingEnabled.equalsIgnoreCase("false") || byteServingEnabled.equalsIgnoreCase("no") || byteServingEnabled.equals("0")) {
                return false;
            } else {
                return true;
            }
        }
    }

    public void doFileNotFoundResponse(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setStatus(HttpServletResponse.SC_NOT_FOUND);
        String body = "Adobe LiveCycle Review Connector - File Not Found";
        byte body_bytes[];
        try {
            // The body length is measured in the response's character encoding, falling back to
            // the platform default when that encoding is unsupported, so it matches what the
            // writer emits.
            body_bytes = body.getBytes(response.getCharacterEncoding());
        } catch (UnsupportedEncodingException e) {
            body_bytes = body.getBytes();
        }
        response.setContentLength(body_bytes.length);
        Writer out = response.getWriter();
        out.write(body);
    }

    /**
     * One inclusive byte range firstByte..lastByte of a file of fileSize bytes.
     */
    private class Range {

        private int firstByte;

        private int lastByte;

        private int fileSize; // "/totalSize" in "128-256/totalSize"

        /**
         * Filled only by readContent and used only for the single-range Content-Length.
         */
        private byte[] content;

        /**
         * Simple byte range.
         *
         * @param first first byte to send.
         * @param last  last byte to send.
         * @param size  size of entire requested file in bytes.
         */
        public Range(int first, int last, int size) {
            this.fileSize = size;
            this.firstByte = first;
            this.lastByte = last;
        }

        /**
         * Seeks and reads getSize() bytes each time it is called. A short file makes readFully
         * throw, and the exception is logged and rethrown.
         */
        public void write(ServletOutputStream out, RandomAccessFile rfile) throws Exception {
            try {
                rfile.seek (firstByte);
                byte[] b = new byte[getSize()];
                rfile.readFully(b);
                out.write(b);
            } catch (Exception x) {
                logger.log(Level.SEVERE, "Unable to read/write range: "+toString() + " : " +x);
                throw x;
            }
        }

        /**
         * Parses one token such as "100-199", "500-" or "-200" against a file of size bytes. The
         * result is clamped so that lastByte never exceeds size - 1.
         */
        public Range(String range, int size) throws ReviewException {
            this.fileSize = size;
            int i = range.indexOf('-');
            if (i == 0) {
                // Suffix form: "-200" of a 1000-byte file gives 800-999. "-2000" gives 0-999,
                // because Math.max keeps the start at zero.
                this.firstByte = Math.max(0, size - Integer.parseInt(range.substring(1).trim()));
                this.lastByte = size - 1;
            } else if (i == (range.length() - 1)) {
                // Open-ended form: "500-" of a 1000-byte file gives 500-999.
                this.firstByte = Integer.parseInt(range.substring(0, i).trim());
                this.lastByte = size - 1;
            } else {
                this.firstByte = Integer.parseInt(range.substring(0, i).trim());
                this.lastByte = Integer.parseInt(range.substring(i + 1).trim());
            }
            // Example: "900-1200" of a 1000-byte file becomes 900-999.
            if (this.lastByte > size - 1) {
                this.lastByte = size - 1;
            }
            // A start past the clamped end throws. For example, "1200-" of a 1000-byte file gives
            // 1200-999, and a 0-byte file turns any token into x-(-1).
            if ((this.firstByte > 0 && this.lastByte < 0) || (this.firstByte < 0 && this.lastByte > 0) || (this.firstByte > this.lastByte)) {
                throw new ReviewException("Invalid byte-range: " + toString());
            }
        }

        /**
         * Builds the per-part header: the boundary, a Content-Type line and "Content-Range: bytes
         * first-last/fileSize", followed by a blank line.
         */
        public String getRangeHeader(String boundary) {
            String result = boundary + CRLF
                    + "Content-Type: application/pdf" + CRLF
                    + "Content-Range: bytes " + toString() + "/" + String.valueOf(this.fileSize) + CRLF + CRLF;
            return result;
        }

        /**
         * Inclusive count: 0-99 gives 100.
         */
        public int getSize() {
            return lastByte - firstByte + 1;
        }

        public void readContent(RandomAccessFile file) throws Exception {

            // Last minus first, and the buffer below adds one to it, so range 0-99 reads 100
            // bytes, the same as getSize().
            int numberOfBytesToRead = ( (this.getLastByte() - this.getFirstByte()));

            this.content = new byte[ numberOfBytesToRead + 1 ];

            // seek to desired filePosition
            file.seek( this.getFirstByte() );

            file.readFully( this.content );
        }

        public int getFirstByte() {
            return firstByte;
        }

        public int getLastByte() {
            return lastByte;
        }

        @Override
        public String toString() {
            String result = String.valueOf(firstByte) + "-" + String.valueOf(lastByte);
            return result;
        }

        public byte[] getContent() {
            return content;
        }

    }

}
