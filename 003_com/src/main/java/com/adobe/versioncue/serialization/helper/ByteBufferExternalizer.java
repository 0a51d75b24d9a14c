package com.adobe.versioncue.serialization.helper;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;

/**
 * Writes the remaining bytes of a buffer as an int length (-1 for null) and the bytes.
 */
public class ByteBufferExternalizer
{
    /**
     * The buffer's position is left as it is.
     */
    public static void writeByteBuffer(ObjectOutput out, ByteBuffer buffer) throws IOException
    {
        if (buffer == null)
        {
            out.writeInt(-1);
            return;
        }
        byte[] b = new byte[buffer.remaining()];
        buffer.duplicate().get(b);
        out.writeInt(b.length);
        out.write(b);
    }

    /**
     * @return a buffer at position 0 whose limit is the length read, or null
     */
    public static ByteBuffer readByteBuffer(ObjectInput in) throws IOException
    {
        int length = in.readInt();
        if (length < 0)
        {
            return null;
        }
        byte[] b = new byte[length];
        in.readFully(b);
        return ByteBuffer.wrap(b);
    }
}
