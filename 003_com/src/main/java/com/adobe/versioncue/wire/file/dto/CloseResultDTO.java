/*
 * Carries the status code of a close call. It is written after a version byte, and readExternal
 * must read the fields in the same order that writeExternal writes them.
 */
package com.adobe.versioncue.wire.file.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The answer of a close call. The wire form is a version byte and the status code.
 */
public class CloseResultDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int statusCode;

    public CloseResultDTO()
    {
    }

    public CloseResultDTO(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The version byte comes first, so the int read next lines up with what writeExternal
        // wrote.
        checkVersion(DTO_VERSION, in.readByte());
        this.statusCode = in.readInt();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeInt(this.statusCode);
    }
}
