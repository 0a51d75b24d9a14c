package com.adobe.versioncue.wire.search.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The search criteria of a project, or on failure the status code alone. The wire form is a
 * version byte, the status code (0 for success) and the criteria array as an object.
 */
public class GetCriteriaResultDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int statusCode;

    private SearchCriteriaDTO[] criteria;

    public GetCriteriaResultDTO()
    {
    }

    public GetCriteriaResultDTO(int statusCode, SearchCriteriaDTO[] criteria)
    {
        this.statusCode = statusCode;
        this.criteria = criteria;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.statusCode = in.readInt();
        this.criteria = (SearchCriteriaDTO[]) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeInt(this.statusCode);
        out.writeObject(this.criteria);
    }
}
