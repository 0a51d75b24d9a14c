package com.adobe.versioncue.serialization.helper;

import com.adobe.versioncue.serialization.ISerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.StreamCorruptedException;

/**
 * Writes a stream of unknown length in chunks: each chunk is an int length and that many bytes,
 * and a length of 0 ends the stream. A null stream is written as an empty one.
 */
public class StreamExternalizer
{
    private static final int CHUNK_SIZE = (int) ISerializer.FRAME_PACKAGE_SIZE;

    /**
     * Reads the stream to its end; it is not closed.
     */
    public static void writeInfiniteStream(ObjectOutput out, InputStream in) throws IOException
    {
        if (in != null)
        {
            byte[] buffer = new byte[CHUNK_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1)
            {
                if (read > 0)
                {
                    out.writeInt(read);
                    out.write(buffer, 0, read);
                }
            }
        }
        out.writeInt(0);
    }

    /**
     * Copies the chunks to out up to the end marker; out is not closed.
     */
    public static void readInfiniteStream(ObjectInput in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[CHUNK_SIZE];
        int length;
        while ((length = in.readInt()) != 0)
        {
            if (length < 0)
            {
                throw new StreamCorruptedException("invalid chunk length (" + length + ")");
            }
            if (length > buffer.length)
            {
                buffer = new byte[length];
            }
            in.readFully(buffer, 0, length);
            out.write(buffer, 0, length);
        }
    }
}
