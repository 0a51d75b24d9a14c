package com.adobe.versioncue.wire.genericcall.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

/**
 * The answer of a generic call: the error code (0 for success) and the results by name. The wire
 * form is a version byte, the code and the map as an object.
 */
public class GenericCallResultDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int statusCode;

    private Map<String, Object> resultContainer;

    public GenericCallResultDTO()
    {
    }

    public GenericCallResultDTO(int statusCode, Map<String, Object> resultContainer)
    {
        this.statusCode = statusCode;
        this.resultContainer = resultContainer;
    }

    @SuppressWarnings("unchecked")
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.statusCode = in.readInt();
        this.resultContainer = (Map<String, Object>) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeInt(this.statusCode);
        out.writeObject(this.resultContainer);
    }
}
