package com.adobe.versioncue.wire.search.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Describes the page of a search result that follows it: the result set ID, the size of the whole
 * result, whether it is sorted, and the time in milliseconds the result set is kept. The wire form
 * is a version byte, the ID as an object, then the size, the sorted flag and the timeout.
 */
public class ResultSetPageResultDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private Integer id;

    private int resultSetSize;

    private boolean sorted;

    private long timeout;

    public ResultSetPageResultDTO()
    {
    }

    public ResultSetPageResultDTO(Integer id, int resultSetSize, boolean sorted, long timeout)
    {
        this.id = id;
        this.resultSetSize = resultSetSize;
        this.sorted = sorted;
        this.timeout = timeout;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.id = (Integer) in.readObject();
        this.resultSetSize = in.readInt();
        this.sorted = in.readBoolean();
        this.timeout = in.readLong();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeObject(this.id);
        out.writeInt(this.resultSetSize);
        out.writeBoolean(this.sorted);
        out.writeLong(this.timeout);
    }
}
