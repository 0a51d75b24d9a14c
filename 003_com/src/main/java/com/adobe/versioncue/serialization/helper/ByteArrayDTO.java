package com.adobe.versioncue.serialization.helper;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * A byte array that is equal to another one with the same content, so that
 * {@link LinkReferenceExternalizer} writes repeated arrays only once. The external form is the
 * int length and the bytes.
 */
public class ByteArrayDTO implements Externalizable
{
    private static final long serialVersionUID = 1L;

    private byte[] value;

    public ByteArrayDTO()
    {
    }

    public ByteArrayDTO(byte[] value)
    {
        this.value = value;
    }

    public byte[] getValue()
    {
        return value;
    }

    public void readExternal(ObjectInput in) throws IOException
    {
        value = new byte[in.readInt()];
        in.readFully(value);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeInt(value.length);
        out.write(value);
    }

    public boolean equals(Object o)
    {
        return o instanceof ByteArrayDTO && Arrays.equals(value, ((ByteArrayDTO) o).value);
    }

    public int hashCode()
    {
        return Arrays.hashCode(value);
    }
}
