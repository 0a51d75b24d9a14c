package com.adobe.versioncue.wire.base.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Base of the call parameters that may carry custom parameters. Its part of the wire form is a
 * version byte and the custom parameter as an object, which may be null.
 */
public abstract class AbstractParameter extends CheckParameterDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private CustomParameterDTO customParameterDTO;

    public AbstractParameter()
    {
    }

    public AbstractParameter(CustomParameterDTO customParameterDTO)
    {
        this.customParameterDTO = customParameterDTO;
    }

    public CustomParameterDTO getCustomParameterDTO()
    {
        return this.customParameterDTO;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.customParameterDTO = (CustomParameterDTO) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeObject(this.customParameterDTO);
    }
}
