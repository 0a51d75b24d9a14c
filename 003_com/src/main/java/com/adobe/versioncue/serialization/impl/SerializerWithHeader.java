/*
 * Extends Serializer so that a header block, seeded with the serialization version, is written
 * before any object data. Headers collect in the HeaderSerializer until getObjectOutput is called,
 * which writes them and then returns the underlying object output.
 */
package com.adobe.versioncue.serialization.impl;

import com.adobe.versioncue.serialization.ISerializer;

import java.io.IOException;
import java.io.ObjectOutput;
import java.io.OutputStream;

/**
 * 
 * implementation of {@link com.adobe.versioncue.serialization.ISerializer} to support the use of headers in the
 * serialization process <br/>
 */
public class SerializerWithHeader extends Serializer {

    private final HeaderSerializer headerSerializer;

    /**
     * 
     * @param headerSerializer
     * @param outStream
     * @throws IOException
     */
    public SerializerWithHeader( HeaderSerializer headerSerializer, OutputStream outStream ) throws IOException {
        super(outStream);
        this.headerSerializer = headerSerializer;
        this.headerSerializer.addHeader(ISerializer.SERILIZATION_VERSION_KEY, this.VERSION);
    }

    @Override
    public void addHeader( String key, Object value ) throws IOException {
        this.headerSerializer.addHeader(key, value);
    }

    @Override
    public ObjectOutput getObjectOutput() throws IOException {
        // Headers added before this call are written ahead of the object data that the returned
        // output carries.
        this.headerSerializer.serializeHeader();
        return super.getObjectOutput();
    }
}
