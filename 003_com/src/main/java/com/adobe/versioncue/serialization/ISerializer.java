package com.adobe.versioncue.serialization;

import java.io.IOException;
import java.io.ObjectOutput;

/**
 * Every {@link com.adobe.versioncue.serialization.IParameter} object that has been send as
 * {@link com.adobe.versioncue.serialization.IParameter} has to implement (resp. extends) the
 * {@link java.io.Externalizable} interface.<br/><br/> To collect all parameters of one remote call the
 * {@link com.adobe.versioncue.serialization.ISerializer} interface has been introduced.<br/><br/> This interface will
 * be used to add objects via {@link java.io.ObjectOutput#writeObject(Object)} to the stream, and flush the stream,
 * after the last object has been added.<br/> Furthermore it is also possible to add headers to the serialization
 * process. <br/> It's possible to use a {@link com.adobe.versioncue.serialization.ISerializer} object to write multiple
 * objects to the stream, as long as there is no call to the flush method.<br/><br/> Regarding Exception handling,
 * please see the {@link com.adobe.versioncue.serialization.IMethodSerializer} interface.<br/><br/> Please use
 * {@link com.adobe.versioncue.serialization.SerializationFactory} to receive an implementation for this interface.
 */
public interface ISerializer {

    /**
     * the key for the serialization version
     * 
     * @see com.adobe.versioncue.serialization.impl.Serializer
     */
    public static final String SERILIZATION_VERSION_KEY = "ser.vers";

    /**
     * 64*1024 bytes
     */
    public static final long FRAME_PACKAGE_SIZE = 64 * 1024;

    /**
     * Version of this serializer's format; MethodSerializer sends it as the "ser.vers" header so
     * the receiving side can check it.
     */
    public Integer getVersion();

    /**
     * to be called before the serialization process
     * 
     * @param key
     * @param value
     * @throws IOException
     */
    public void addHeader( String key, Object value ) throws IOException;

    /**
     * In SerializerWithHeader this call also writes the collected headers to the stream, so any
     * addHeader calls must come before it.
     */
    public ObjectOutput getObjectOutput() throws IOException;
}
