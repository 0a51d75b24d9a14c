/*
 * Carries one read request in a fixed binary layout: the handle of an open stream, the byte offset
 * to read from and the number of bytes wanted.
 */
package com.adobe.versioncue.wire.file.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Data transfer object for parameters to service requests to
 * read from an open file handle.
 */
public class ReadParameterDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 317857767284260955L;
    
    /**
     * Written as the first byte of the serialized form and passed to checkVersion together with
     * the byte read back, so both sides agree on the layout.
     */
    private static final byte DTO_VERSION = 1;
    
    private int handle;
    private long off;
    private int len;

    /**
     * Default constructor.
     */
    public ReadParameterDTO()
    {
        super();
    }
    
    /**
     * Constructor for the ReadParameterDTO
     * @param handle
     * @param off
     * @param len
     */
    public ReadParameterDTO(int handle, long off, int len)
    {
        this.handle = handle;
        this.off = off;
        this.len = len;
    }

    public int getLen()
    {
        return len;
    }

    public void setLen(int len)
    {
        this.len = len;
    }

    public long getOff()
    {
        return off;
    }

    public void setOff(long off)
    {
        this.off = off;
    }

    public int getHandle()
    {
        return handle;
    }

    public void setHandle(int handle)
    {
        this.handle = handle;
    }

    @Override
    public long calculateNearlyUsedPackages()
    {
        return 1;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Fields must be read in the same order and widths as writeExternal writes them: version
        // byte, int handle, long offset, int length, 17 bytes in all.
        checkVersion(DTO_VERSION, in.readByte());
        handle = in.readInt();
        off = in.readLong();
        len = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeInt(handle);
        out.writeLong(off);
        out.writeInt(len);
    }
}
