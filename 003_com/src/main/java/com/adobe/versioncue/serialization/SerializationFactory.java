package com.adobe.versioncue.serialization;

import com.adobe.versioncue.serialization.impl.HeaderSerializer;
import com.adobe.versioncue.serialization.impl.Serializer;
import com.adobe.versioncue.serialization.impl.SerializerWithHeader;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Gives the {@link ISerializer} implementations.
 */
public class SerializationFactory {

    /**
     * The stream starts with the headers, the serialization version among them, then the objects.
     */
    public static ISerializer getSerializerWithHeader( OutputStream outStream ) throws IOException {
        return new SerializerWithHeader(new HeaderSerializer(outStream), outStream);
    }

    /**
     * The stream holds the objects alone.
     */
    public static ISerializer getSerializerWithoutHeader( OutputStream outStream ) throws IOException {
        return new Serializer(outStream);
    }
}
