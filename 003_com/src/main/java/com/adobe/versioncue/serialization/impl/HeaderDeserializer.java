/*
 * Reads a header block from an input stream. The factory checks a leading version byte against
 * HEADER_VERSION, then deserializeHeader reads type-tagged entries through HeaderType until a zero
 * byte and stores them by key for getHeader lookups. Until deserializeHeader has run the map is
 * empty, so lookups return null.
 */
package com.adobe.versioncue.serialization.impl;

import com.adobe.versioncue.serialization.SerializationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This Class is responsible to deserialize the header of the inputstream. 
 * 
 */
public class HeaderDeserializer {

    public static byte HEADER_VERSION = 0;

    private static final byte HEADER_END = 0;

    private Map<String,HeaderType> header = new HashMap<String,HeaderType>();

    private final InputStream inStream;

    public static HeaderDeserializer getHeaderDeserializer( InputStream inStream ) throws IOException {
        final byte version = readHeaderVersion(inStream);
        // The -1 that read() returns at end of stream is still -1 after the byte cast, so an empty
        // stream is reported as an I/O error rather than as a version mismatch.
        if( version == -1 ) {
            throw new IOException("unexpected end of stream");
        } else if( HEADER_VERSION != version ) {
            throw new SerializationException("unknown header version");
        }
        return new HeaderDeserializer(inStream);
    }

    private static byte readHeaderVersion( InputStream inStream ) throws IOException {
        return (byte) inStream.read();
    }

    private HeaderDeserializer( InputStream inStream ) {
        this.inStream = inStream;
    }

    /**
     * 
     * @param key
     * @return
     * @throws IOException
     */
    public Object getHeader( String key ) throws IOException {
        HeaderType ht = header.get(key);
        return ht != null ? ht.getValue() : null;
    }

    /**
     * must be called before {@link #getHeader(String)}
     * 
     * @throws IOException
     */
    public void deserializeHeader() throws IOException {
        byte type = 0;
        int read;
        // Each non-zero byte is an entry type tag; an entry whose key repeats an earlier one
        // replaces it in the map.
        while( (read = inStream.read()) != HEADER_END ) {
            if( read == -1 ) {
                throw new IOException("unexpected end of stream");
            }
            type = (byte) read;
            HeaderType ht = HeaderType.createType(inStream, type);
            header.put(ht.getKey(), ht);
        }
    }
}
