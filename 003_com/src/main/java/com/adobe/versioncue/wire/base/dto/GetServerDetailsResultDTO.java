package com.adobe.versioncue.wire.base.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

/**
 * The answer of the server details call: a status code (0 for success) and the details by key,
 * null on failure. The wire form is a version byte, the int code and the map as an object.
 */
public class GetServerDetailsResultDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int statusCode;

    private HashMap<String, Object> serverDetails;

    public GetServerDetailsResultDTO()
    {
    }

    public GetServerDetailsResultDTO(int statusCode, HashMap<String, Object> serverDetails)
    {
        this.statusCode = statusCode;
        this.serverDetails = serverDetails;
    }

    @SuppressWarnings("unchecked")
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.statusCode = in.readInt();
        this.serverDetails = (HashMap<String, Object>) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeInt(this.statusCode);
        out.writeObject(this.serverDetails);
    }
}
