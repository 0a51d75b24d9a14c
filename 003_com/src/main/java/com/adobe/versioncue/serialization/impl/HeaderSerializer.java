package com.adobe.versioncue.serialization.impl;

import com.adobe.versioncue.serialization.SerializationException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects headers and writes them as one block: the header version byte, the entries (see
 * {@link HeaderType}) and a 0 byte. {@link HeaderDeserializer} reads the block.
 */
public class HeaderSerializer {

    private static final byte HEADER_END = 0;

    private final Map<String,HeaderType> header = new LinkedHashMap<String,HeaderType>();

    private final OutputStream outStream;

    private boolean serialized = false;

    public HeaderSerializer( OutputStream outStream ) {
        this.outStream = outStream;
    }

    /**
     * A later value for the same key replaces the earlier one.
     * 
     * @throws SerializationException once the block is written, or for a value of another type
     *             than String and Integer
     */
    public void addHeader( String key, Object value ) throws IOException {
        if( serialized ) {
            throw new SerializationException("header already written, " + key + " can't be added");
        }
        header.put(key, HeaderType.createType(key, value));
    }

    /**
     * Writes the block the first time it is called and nothing after that.
     */
    public void serializeHeader() throws IOException {
        if( serialized ) {
            return;
        }
        serialized = true;
        outStream.write(HeaderDeserializer.HEADER_VERSION);
        for( Iterator<HeaderType> iter = header.values().iterator(); iter.hasNext(); ) {
            iter.next().write(outStream);
        }
        outStream.write(HEADER_END);
    }
}
