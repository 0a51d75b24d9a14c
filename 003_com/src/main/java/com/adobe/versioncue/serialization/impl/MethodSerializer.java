/*
 * Writes one remote method call to an output stream in a fixed order: a header block carrying the
 * method-serialization and serialization versions, a length-prefixed ASCII method name, then the
 * parameters, each preceded by PARAMETER_NEXT and closed by PARAMETER_END. Headers added through
 * addHeader collect in the shared HeaderSerializer and are only written when serializeMethod runs,
 * so they must be added before that call.
 */
package com.adobe.versioncue.serialization.impl;

import com.adobe.versioncue.serialization.IMethodSerializer;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.ISerializer;
import com.adobe.versioncue.serialization.SerializationException;
import com.adobe.versioncue.serialization.SerializationFactory;

import java.io.IOException;
import java.io.ObjectOutput;
import java.io.OutputStream;

/**
 * 
 * implementation for {@link IMethodSerializer}.
 * 
 */
public class MethodSerializer implements IMethodSerializer {

    public static final Integer METHODSERIALIZATION_VERSION = 1;

    public static final byte PARAMETER_NEXT = 1, PARAMETER_END = 0;

    private final HeaderSerializer headerSerializer;

    private final OutputStream outStream;

    /**
     * @param headerSerializer
     * @param outStream
     */
    public MethodSerializer( HeaderSerializer headerSerializer, OutputStream outStream ) {
        this.headerSerializer = headerSerializer;
        this.outStream = outStream;
    }

    public void addHeader( String key, Object value ) throws IOException {
        headerSerializer.addHeader(key, value);
    }

    public void serializeMethod( String methodName, IParameterIterator parameterIterator ) throws IOException {

        // The 255 limit keeps the length within the single unsigned byte that writeMethodName
        // writes before the name.
        if( methodName == null || methodName.length() > 255 ) {
            throw new SerializationException("methodName can't be null or length > 255 characters");
        }
        // methodserialisation version
        headerSerializer.addHeader("method.ser.vers", METHODSERIALIZATION_VERSION);
        // serialisation version
        ISerializer serializer = SerializationFactory.getSerializerWithoutHeader(outStream);
        // The serializer is created without a header of its own, so its version is recorded in
        // this method's header instead.
        Integer version = serializer.getVersion();
        headerSerializer.addHeader("ser.vers", version);
        headerSerializer.serializeHeader();

        writeMethodName(methodName);

        writeParameter(parameterIterator, serializer);

        outStream.flush();

    }

    private void writeParameter( IParameterIterator parameterIterator, ISerializer serializer ) throws IOException {
        ObjectOutput objectOutput = serializer.getObjectOutput();
        // A null iterator sends no parameters and null parameters are skipped without a marker; in
        // those cases the stream holds only the end byte.
        while( parameterIterator != null && parameterIterator.hasNext() ) {
            IParameter iParameter = parameterIterator.next();
            if( iParameter != null ) {
                objectOutput.writeByte(PARAMETER_NEXT);
                objectOutput.writeObject(iParameter);
            }
        }
        objectOutput.writeByte(PARAMETER_END);
        objectOutput.flush();

    }

    private void writeMethodName( String methodName ) throws IOException {
        // length byte followed by the ASCII method name
        byte[] bmn = methodName.getBytes("US-ASCII");
        // The masked length goes out as one unsigned byte, for example a 200-byte name writes 200
        // rather than a negative value.
        outStream.write(0xff & ((byte) bmn.length));
        outStream.write(bmn);
    }
}
