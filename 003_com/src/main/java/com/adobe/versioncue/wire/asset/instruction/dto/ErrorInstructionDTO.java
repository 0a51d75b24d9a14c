package com.adobe.versioncue.wire.asset.instruction.dto;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationTargetException;

/**
 * Tells the client that a call, or one of its parameters, failed. The wire form is this class's
 * version byte, the InstructionDTO part, the status code and the message as an object, which may
 * be null.
 */
public class ErrorInstructionDTO extends InstructionDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int statusCode;

    private String message;

    public ErrorInstructionDTO()
    {
    }

    public ErrorInstructionDTO(int statusCode, String message)
    {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.statusCode = in.readInt();
        this.message = (String) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeInt(this.statusCode);
        out.writeObject(this.message);
    }

    @Override
    public void accept(IInstructionDTOVisitor visitor) throws InvocationTargetException
    {
        visitor.visitErrorInstruction(this);
    }
}
