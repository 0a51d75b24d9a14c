package com.adobe.versioncue.wire.asset.section.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * One section of an update instruction. Its part of the wire form is its version byte.
 */
public abstract class SectionDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
    }
}
