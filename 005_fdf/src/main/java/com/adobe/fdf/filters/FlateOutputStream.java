/*
 * Compresses the bytes written to it by handing each one to a FlateEncode that writes to the same
 * underlying stream, with settings taken from optional FilterParams keys. close sends the encoder
 * -1, a value that write never passes, because data bytes are masked to 0..255.
 */
package com.adobe.fdf.filters;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FlateOutputStream extends FilterOutputStream { 
    FlateEncode fl;

    public FlateOutputStream(OutputStream out, FilterParams p) {
        super(out);
        fl = new FlateEncode(out);
        int compression = -1;
        int strategy = 0;
        int windowBits = 15;
        int memLevel = 8;
        // Each key that is absent keeps its default, and a value that is present must be an
        // Integer or the cast throws ClassCastException.
        if(p != null) {
            if(p.containsKey("CompressionLevel"))
                compression = ((Integer)p.get("CompressionLevel")).intValue();
            if(p.containsKey("CompressionStrategy"))
                strategy = ((Integer)p.get("CompressionStrategy")).intValue();
            if(p.containsKey("WindowBits"))
                windowBits = ((Integer)p.get("WindowBits")).intValue();
            if(p.containsKey("MemoryLevel"))
                memLevel = ((Integer)p.get("MemoryLevel")).intValue();
        }
        fl.DeflateInit2(compression, windowBits, memLevel, strategy);
    }

    public FlateOutputStream(OutputStream out) {
        this(out, null);
    }

    public void write(int b) throws IOException {
        fl.write(b & 0xff);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        // len is clamped to the bytes left after off, so an array of length 10 with off 8 and len
        // 5 writes only 2 bytes.
        int maxWrite = b.length - off;
        if(maxWrite > len)
            maxWrite = len;
        while(maxWrite-- > 0)
            write(b[off++]);
    }

    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    public void close() throws IOException {
        fl.write(-1);
    }

    public long getTotalOut() {
        return fl.getTotalOut();
    }
}
