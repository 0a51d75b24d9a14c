/*
 * Writes one DIME record for a SOAP part held as bytes or an attachment held as a data handler,
 * and computes how many bytes that write will take. A constructor sets the type name format, type
 * and id through init. write then sends a 12-byte header through sendHeader, followed by the
 * padded id, type and data. getTransmissionSize predicts the same byte count using the same
 * padding rule from dimePadding. Byte data may be split into chunks, each with its own header,
 * while handler data goes as one record whose length comes from getDataSize.
 */
package org.apache.axis.attachments;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;

/**
 * The project's form of the Axis 1.1 writer of one DIME record: the SOAP part (bytes) or an
 * attachment (a data handler). The length that the record header announces comes from the
 * project's {@link ManagedMemoryDataSource#getSize()}, as its data can be read only once.
 */
public class DimeBodyPart {

    /**
     * Message-begin and message-end bits of header byte 0; the caller passes them in position, and
     * sendHeader drops them where a chunk is not the first or not the last.
     */
    static final byte POSITION_FIRST = 0x04;

    static final byte POSITION_LAST = 0x02;

    /**
     * Chunk flag of header byte 0, set on each chunk that more chunks follow.
     */
    private static final byte CHUNK = 0x01;

    /**
     * Not written as it is: in the chunk argument of sendHeader it marks a follow-on chunk, which
     * gets no id, type or type name format.
     */
    private static final byte CHUNK_NEXT = 0x02;

    /**
     * Largest id or type length, as the header holds each in 16 bits.
     */
    private static final int MAX_LENGTH = (1 << 16) - 1;

    /**
     * Largest data length, as the header holds it in 32 bits; also the largest chunk size write
     * accepts.
     */
    static final long MAX_DWORD = 0xffffffffL;

    /**
     * Zero bytes written after id, type and data to pad each to a multiple of 4.
     */
    private static final byte[] pad = new byte[4];

    /** The "uri" parameter of an "application/uri" content type. */
    private static final Pattern URI_TYPE = Pattern.compile("(?i)^\\s*application/uri\\s*;.*?uri\\s*=\\s*\"?([^\";]*)\"?");

    protected Object data;

    protected DimeTypeNameFormat dtnf;

    protected byte[] type;

    protected byte[] id;

    public DimeBodyPart(byte[] data, DimeTypeNameFormat format, String type, String id) {
        // The array is cloned, so later changes by the caller do not reach the record.
        this.data = data.clone();
        init(format, type, id);
    }

    public DimeBodyPart(DataHandler dh, DimeTypeNameFormat format, String type, String id) {
        this.data = dh;
        // An empty or null type falls back to application/octet-stream, so init gets a type here.
        init(format, type == null || type.length() == 0 ? "application/octet-stream" : type, id);
    }

    /** The type is the handler's content type, or the URI that an "application/uri" type names. */
    public DimeBodyPart(DataHandler dh, String id) {
        this(dh, DimeTypeNameFormat.MIME, dh.getContentType(), id);
        Matcher uri = URI_TYPE.matcher(dh.getContentType() == null ? "" : dh.getContentType());
        if (uri.find()) {
            // Runs init again, replacing the MIME format and full content type set above with the
            // URI format and the bare URI.
            init(DimeTypeNameFormat.URI, uri.group(1).trim(), id);
        }
    }

    private void init(DimeTypeNameFormat format, String type, String id) {
        this.dtnf = format;
        this.type = type.getBytes();
        this.id = id.getBytes();
        // Checked after encoding, since the limit is on the byte length, which for non-ASCII text
        // can exceed the char length.
        if (this.type.length > MAX_LENGTH || this.id.length > MAX_LENGTH) {
            throw new IllegalArgumentException("DIME type or id longer than " + MAX_LENGTH + " bytes");
        }
    }

    void write(OutputStream os, byte position, long maxchunk) throws IOException {
        if (maxchunk < 1 || maxchunk > MAX_DWORD) {
            throw new IllegalArgumentException("DIME chunk size out of range: " + maxchunk);
        }
        if (data instanceof byte[]) {
            byte[] bytes = (byte[]) data;
            byte chunknext = 0;
            int offset = 0;
            // A do-while, so an empty array still sends one record with length 0.
            do {
                int length = (int) Math.min(maxchunk, bytes.length - offset);
                // CHUNK is set while bytes remain after this chunk; 10 bytes with maxchunk 4 give
                // chunks of 4, 4 and 2, flagged CHUNK, CHUNK plus CHUNK_NEXT, and CHUNK_NEXT,
                // padded by 0, 0 and 2 bytes.
                sendHeader(os, position, length, (byte) ((length < bytes.length - offset ? CHUNK : 0) | chunknext));
                os.write(bytes, offset, length);
                os.write(pad, 0, dimePadding(length));
                offset += length;
                chunknext = CHUNK_NEXT;
            } while (offset < bytes.length);
        } else if (data instanceof DataHandler) {
            InputStream in = ((DataHandler) data).getInputStream();
            try {
                // The announced length is counted before the stream is read, so a source of
                // unknown size is read through once more by getDataSize.
                sendHeader(os, position, getDataSize(), (byte) 0);
                long sent = 0;
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) > -1; sent += n) {
                    os.write(buf, 0, n);
                }
                // Padding follows the bytes actually sent, not the announced length.
                os.write(pad, 0, dimePadding(sent));
            } finally {
                in.close();
            }
        }
    }

    void write(OutputStream os, byte position) throws IOException {
        write(os, position, MAX_DWORD);
    }

    /** The fixed header (a follow-on chunk repeats neither the id nor the type), then id and type. */
    protected void sendHeader(OutputStream os, byte position, long length, byte chunk) throws IOException {
        // Only the first record of a part has CHUNK_NEXT clear; only its header carries the format
        // and the id and type lengths.
        boolean first = (chunk & CHUNK_NEXT) == 0;
        byte[] header = new byte[12];
        // Version in the top five bits, then the position bits 0x6 masked: a chunk with more to
        // come loses message-end, a follow-on chunk loses message-begin, and the low bit is the
        // chunk flag. Position 0x06 with CHUNK gives low bits 0x05.
        header[0] = (byte) ((DimeMultiPart.CURRENT_VERSION << 3) & 0xf8
            | position & 0x6 & ((chunk & CHUNK) != 0 ? ~POSITION_LAST : ~0) & (first ? ~0 : ~POSITION_FIRST)
            | chunk & CHUNK);
        header[1] = first ? (byte) ((dtnf.toByte() << 4) & 0xf0) : 0;
        int idLength = first ? id.length : 0;
        int typeLength = first ? type.length : 0;
        header[4] = (byte) (idLength >>> 8);
        header[5] = (byte) idLength;
        header[6] = (byte) (typeLength >>> 8);
        header[7] = (byte) typeLength;
        // Bytes 8 to 11 hold the low 32 bits of the length, most significant first; bytes 2 and 3
        // stay zero.
        for (int i = 0; i < 4; i++) {
            header[8 + i] = (byte) (length >>> (24 - 8 * i));
        }
        os.write(header);
        if (first) {
            os.write(id);
            os.write(pad, 0, dimePadding(id.length));
            os.write(type);
            os.write(pad, 0, dimePadding(type.length));
        }
    }

    /**
     * Bytes needed to reach the next multiple of 4: 5 gives 3, 8 gives 0, 0 gives 0.
     */
    static final int dimePadding(long l) {
        return (int) ((4L - (l & 0x3L)) & 0x03L);
    }

    /**
     * Mirrors write for byte data: id and type once with padding, then a 12-byte header and
     * padding per chunk. Id 3, type 8 and data 10 bytes at chunkSize 4 give 22 + 12 + 2 × 12 + 2 =
     * 60, the same as chunks of 28, 16 and 16 bytes.
     */
    long getTransmissionSize(long chunkSize) {
        long dataSize = getDataSize();
        long size = id.length + dimePadding(id.length) + type.length + dimePadding(type.length) + dataSize;
        if (dataSize == 0) {
            // Empty data still costs one header, as write sends one record for it.
            return size + 12;
        }
        long fullChunks = dataSize / chunkSize;
        long lastChunkSize = dataSize % chunkSize;
        return size + (lastChunkSize != 0 ? 12 : 0) + fullChunks * (12 + dimePadding(chunkSize))
            + dimePadding(lastChunkSize);
    }

    long getTransmissionSize() {
        return getTransmissionSize(MAX_DWORD);
    }

    protected long getDataSize() {
        if (data instanceof byte[]) {
            return ((byte[]) data).length;
        }
        // -1 for data of neither kind.
        return data instanceof DataHandler ? getDataSize((DataHandler) data) : -1;
    }

    /**
     * The project's data sources know their size; a file is asked for its length; any other source
     * is read through once to count its bytes.
     */
    protected long getDataSize(DataHandler dh) {
        DataSource ds = dh.getDataSource();
        if (ds instanceof ManagedMemoryDataSource) {
            return ((ManagedMemoryDataSource) ds).getSize();
        }
        if (ds instanceof FileDataSource) {
            return ((FileDataSource) ds).getFile().length();
        }
        long size = 0;
        try {
            InputStream in = ds.getInputStream();
            try {
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) > -1;) {
                    size += n;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Wrapped unchecked, as this method declares no IOException.
            throw new IllegalStateException("Cannot count the bytes of the attachment data source", e);
        }
        return size;
    }
}
