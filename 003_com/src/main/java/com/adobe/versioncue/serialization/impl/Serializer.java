package com.adobe.versioncue.serialization.impl;

import com.adobe.versioncue.serialization.ISerializer;
import com.adobe.versioncue.serialization.SerializationException;

import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Writes objects with Java serialization; externalizable objects write their own fields. Nothing
 * goes to the stream before the first call of {@link #getObjectOutput()}.
 */
public class Serializer implements ISerializer {

    public static final Integer VERSION = Integer.valueOf(1);

    private final OutputStream outStream;

    private ObjectOutputStream objectOutput;

    /**
     * @param outStream
     * @throws IOException
     */
    public Serializer( OutputStream outStream ) throws IOException {
        this.outStream = outStream;
    }

    public Integer getVersion() {
        return VERSION;
    }

    /**
     * This serializer writes no header block, so it takes no header.
     */
    public void addHeader( String key, Object value ) throws IOException {
        throw new SerializationException("no header can be added to a serializer without header (" + key + ")");
    }

    /**
     * The first call writes the stream header of the object stream; later calls give the same
     * output.
     */
    public ObjectOutput getObjectOutput() throws IOException {
        if( objectOutput == null ) {
            objectOutput = new ObjectOutputStream(outStream);
        }
        return objectOutput;
    }
}
