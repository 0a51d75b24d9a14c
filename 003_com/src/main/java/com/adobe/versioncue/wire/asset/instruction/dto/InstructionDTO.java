package com.adobe.versioncue.wire.asset.instruction.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationTargetException;

/**
 * One instruction of the list that the asset services answer with. Its part of the wire form is
 * its version byte.
 */
public abstract class InstructionDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    /**
     * Hands this instruction to the visitor method of its kind.
     */
    public abstract void accept(IInstructionDTOVisitor visitor) throws InvocationTargetException;

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
    }
}
