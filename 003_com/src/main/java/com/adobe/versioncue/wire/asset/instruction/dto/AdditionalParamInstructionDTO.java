package com.adobe.versioncue.wire.asset.instruction.dto;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationTargetException;

/**
 * Gives the client a value that belongs to the instructions that follow, such as the page of a
 * search result. The wire form is this class's version byte, the InstructionDTO part, the key and
 * the value as objects.
 */
public class AdditionalParamInstructionDTO extends InstructionDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String key;

    private Object value;

    public AdditionalParamInstructionDTO()
    {
    }

    public AdditionalParamInstructionDTO(String key, Object value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return this.key;
    }

    public Object getValue()
    {
        return this.value;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.key = (String) in.readObject();
        this.value = in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.key);
        out.writeObject(this.value);
    }

    @Override
    public void accept(IInstructionDTOVisitor visitor) throws InvocationTargetException
    {
        visitor.visitAdditionalParamInstruction(this);
    }
}
