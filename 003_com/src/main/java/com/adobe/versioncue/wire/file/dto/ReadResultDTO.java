package com.adobe.versioncue.wire.file.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;
import com.adobe.versioncue.serialization.helper.ByteBufferExternalizer;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;

/**
 * The answer of a read call: the status code (0 for success, -1 at the end of the content, -2 for
 * a bad handle, length or offset, or a read error) and the bytes read. The wire form is a version
 * byte, the status code and the buffer.
 */
public class ReadResultDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int statusCode;

    private ByteBuffer data;

    public ReadResultDTO()
    {
    }

    public ReadResultDTO(int statusCode, ByteBuffer data)
    {
        this.statusCode = statusCode;
        this.data = data;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.statusCode = in.readInt();
        this.data = ByteBufferExternalizer.readByteBuffer(in);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeInt(this.statusCode);
        ByteBufferExternalizer.writeByteBuffer(out, this.data);
    }
}
