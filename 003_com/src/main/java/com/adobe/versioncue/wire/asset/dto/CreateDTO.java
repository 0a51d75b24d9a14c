package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.AbstractParameter;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Base of the create calls; the type tells which one (6 and 10 a file, 7 a folder, 3 a project).
 * Its part of the wire form is its version byte, the AbstractParameter part, then the type.
 */
public abstract class CreateDTO extends AbstractParameter
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int type;

    public CreateDTO()
    {
    }

    public CreateDTO(int type, CustomParameterDTO customParameterDTO)
    {
        super(customParameterDTO);
        this.type = type;
    }

    public int getType()
    {
        return this.type;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.type = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeInt(this.type);
    }
}
