package com.adobe.versioncue.wire.search.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The page of a search result that a search asks for; the ID is that of an earlier result set, or
 * null. The wire form is a version byte, the ID as an object, the index and the size.
 */
public class ResultSetPageDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private Integer id;

    private int index;

    private int size;

    public ResultSetPageDTO()
    {
    }

    public ResultSetPageDTO(Integer id, int index, int size)
    {
        this.id = id;
        this.index = index;
        this.size = size;
    }

    public Integer getId()
    {
        return this.id;
    }

    public int getIndex()
    {
        return this.index;
    }

    public int getSize()
    {
        return this.size;
    }

    public long calculateNearlyUsedPackages()
    {
        return 1;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.id = (Integer) in.readObject();
        this.index = in.readInt();
        this.size = in.readInt();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeObject(this.id);
        out.writeInt(this.index);
        out.writeInt(this.size);
    }
}
