package com.adobe.versioncue.wire.file.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The answer of an open call: the status code (0 for success), the handle to read and close with,
 * the content size and the modification date in epoch milliseconds. The wire form is a version
 * byte and the four in that order.
 */
public class OpenResultDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int statusCode;

    private int handle;

    private long contentSize;

    private long modificationDate;

    public OpenResultDTO()
    {
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public void setHandle(int handle)
    {
        this.handle = handle;
    }

    public void setContentSize(long contentSize)
    {
        this.contentSize = contentSize;
    }

    public void setModificationDate(long modificationDate)
    {
        this.modificationDate = modificationDate;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.statusCode = in.readInt();
        this.handle = in.readInt();
        this.contentSize = in.readLong();
        this.modificationDate = in.readLong();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeInt(this.statusCode);
        out.writeInt(this.handle);
        out.writeLong(this.contentSize);
        out.writeLong(this.modificationDate);
    }
}
