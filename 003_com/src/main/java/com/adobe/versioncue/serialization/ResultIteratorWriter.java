/*
 * Streams results through the serializer's object output as a marker-framed sequence: byte 1
 * precedes each result and byte 0 ends the sequence, the same framing MethodSerializer uses for
 * parameters.
 */
package com.adobe.versioncue.serialization;

import java.io.IOException;
import java.io.ObjectOutput;

public class ResultIteratorWriter implements IResultIteratorWriter<IResult> {
    private final ISerializer serializer;
    private final ObjectOutput objectOutput;
    private boolean closed = false;

    /**
     * 
     * @param serializer
     * @throws IOException
     */
    public ResultIteratorWriter( ISerializer serializer ) throws IOException {

        this.serializer = serializer;
        this.objectOutput = serializer.getObjectOutput();

    }

    public void close() throws IOException {
        if( !closed ) {
            // Setting the flag first makes repeated close calls write the end marker only once,
            // and later next calls are ignored.
            closed = true;
            objectOutput.writeByte(0);
            objectOutput.flush();
        }
    }

    public void next( IResult result ) throws IOException {
        if( !closed ) {
            objectOutput.writeByte(1);
            objectOutput.writeObject(result);
        }

    }

}
